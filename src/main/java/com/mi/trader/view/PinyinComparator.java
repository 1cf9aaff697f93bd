/*
 * Orders entities by their sort letters in plain String order but puts every "#" after all others,
 * so A, #, B sorts to A, B, #. Sort letters must not be null.
 */
package com.mi.trader.view;

import com.mi.trader.entity.RealTimeEntity;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后
 */
public class PinyinComparator implements Comparator<RealTimeEntity> {

	@Override
	public int compare(RealTimeEntity o1, RealTimeEntity o2) {
		if ("#".equals(o1.getSortLetters())) {
			return "#".equals(o2.getSortLetters()) ? 0 : 1;
		} else if ("#".equals(o2.getSortLetters())) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
