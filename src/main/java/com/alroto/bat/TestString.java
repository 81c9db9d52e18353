package com.alroto.bat;

/**
 * Empty class that declares no fields or methods.
 */
public class TestString {
}
