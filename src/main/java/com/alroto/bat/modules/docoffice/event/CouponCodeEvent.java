/*
 * Empty marker class with no fields or methods, carrying no data.
 */
package com.alroto.bat.modules.docoffice.event;

public class CouponCodeEvent {
}
