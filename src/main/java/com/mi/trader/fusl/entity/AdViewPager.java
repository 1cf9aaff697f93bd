/*
 * Holds one banner entry: an int id and an intro string, both set by the constructor and
 * replaceable later through setters.
 */
package com.mi.trader.fusl.entity;

/**
 * banner数据,,,数据格式样本
 */
public class AdViewPager {
	
	private int mAdId;
	
	private String intro;
	
	public AdViewPager(int adId,String intro){
		this.mAdId = adId;
		this.intro=intro;
	}

	/**
	 * Returns the int stored from adId or from the last setIconResId call.
	 */
	public int getIconResId() {
		return mAdId;
	}

	public void setIconResId(int adIconId) {
		this.mAdId = adIconId;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
	
}
