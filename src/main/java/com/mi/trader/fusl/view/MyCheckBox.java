/*
 * A CheckBox subclass that adds nothing; its only constructor is the one used when inflating from
 * XML.
 */
package com.mi.trader.fusl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MyCheckBox extends CheckBox {

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
