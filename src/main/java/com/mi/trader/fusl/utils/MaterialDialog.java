/*
 * Declares an empty public class with no fields or methods.
 */
package com.mi.trader.fusl.utils;

public class MaterialDialog {
}
