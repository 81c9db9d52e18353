/*
 * Empty marker interface; IntentKey implements it and adds no methods.
 */
package com.belnelia.registration.net;

public interface DataKey {
}
