/*
 * Holds one strategy-list row: an int image and five strings for name, added earnings, monthly
 * rate, max back and average earnings. The full constructor sets all six, while the empty one
 * leaves the image 0 and the strings null for the setters.
 */
package com.mi.trader.fusl.entity;

/*策略中心列表bean*/
public class CelveshiList {
	private int mImage;
	private String mName;
	private String mAddEarnings;
	private String mMonthEarningsRate;
	private String mMaxBack;
	private String mAverageEarnings;

	public int getmImage() {
		return mImage;
	}

	public void setmImage(int mImage) {
		this.mImage = mImage;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmAddEarnings() {
		return mAddEarnings;
	}

	public void setmAddEarnings(String mAddEarnings) {
		this.mAddEarnings = mAddEarnings;
	}

	public String getmMonthEarningsRate() {
		return mMonthEarningsRate;
	}

	public void setmMonthEarningsRate(String mMonthEarningsRate) {
		this.mMonthEarningsRate = mMonthEarningsRate;
	}

	public String getmMaxBack() {
		return mMaxBack;
	}

	public void setmMaxBack(String mMaxBack) {
		this.mMaxBack = mMaxBack;
	}

	public String getmAverageEarnings() {
		return mAverageEarnings;
	}

	public void setmAverageEarnings(String mAverageEarnings) {
		this.mAverageEarnings = mAverageEarnings;
	}

	/**
	 * The five string parameters follow the image in field order. Because they share a type, a
	 * swapped pair compiles and silently mislabels a figure.
	 */
	public CelveshiList(int mImage, String mName, String mAddEarnings,
						String mMonthEarningsRate, String mMaxBack, String mAverageEarnings) {
		super();
		this.mImage = mImage;
		this.mName = mName;
		this.mAddEarnings = mAddEarnings;
		this.mMonthEarningsRate = mMonthEarningsRate;
		this.mMaxBack = mMaxBack;
		this.mAverageEarnings = mAverageEarnings;
	}

	/**
	 * Produces an instance with default values, so a getter returns null until its setter runs.
	 */
	public CelveshiList() {
		super();
	}
	
}
