// Stand-in for emilsjolander's StickyScrollView: a plain ScrollView.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Views tagged sticky just scroll away here, unlike the library's StickyScrollView, which pins
 * them at the top.
 */
public class StickyScrollView extends ScrollView {
	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
