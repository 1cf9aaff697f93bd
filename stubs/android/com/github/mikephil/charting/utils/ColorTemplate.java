// Stand-in for MPAndroidChart's ColorTemplate: a ready colour set for slices.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;

public class ColorTemplate {
	public static final int[] VORDIPLOM_COLORS = { 0xFFC0FF8C, 0xFFFFF78C, 0xFFFFD08C, 0xFF8CEAFF, 0xFFFF8C9D };

	public static ArrayList<Integer> createColors(int[] colors) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int c : colors) list.add(c);
		return list;
	}
}
