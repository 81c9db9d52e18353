/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.alroto.bat.modules.center.bean;

public class ZallaroResponseBean {
}
