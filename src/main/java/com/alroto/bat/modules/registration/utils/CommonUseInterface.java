/*
 * Declares a single callback method that takes one untyped Object argument.
 */
package com.alroto.bat.modules.registration.utils;

public interface CommonUseInterface {

    void CommonMethod(Object obj);
}
