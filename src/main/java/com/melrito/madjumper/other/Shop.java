/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.melrito.madjumper.other;

public class Shop {
}
