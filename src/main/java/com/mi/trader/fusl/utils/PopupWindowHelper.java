package com.mi.trader.fusl.utils;

/**
 * 弹出窗口，点击外部消失
 */
public class PopupWindowHelper {
}
