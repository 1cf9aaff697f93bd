/*
 * Holds one open-position row as three strings, name, price and time, all set by the only
 * constructor and replaceable through setters.
 */
package com.mi.trader.fusl.entity;

/*交易详情持仓*/
public class TradeDetailsChicang {
	private String mChiCangName;
	private String mChiCangPrice;
	private String mChiCangTime;
	public String getmChiCangName() {
		return mChiCangName;
	}
	public void setmChiCangName(String mChiCangName) {
		this.mChiCangName = mChiCangName;
	}
	public String getmChiCangPrice() {
		return mChiCangPrice;
	}
	public void setmChiCangPrice(String mChiCangPrice) {
		this.mChiCangPrice = mChiCangPrice;
	}
	public String getmChiCangTime() {
		return mChiCangTime;
	}
	public void setmChiCangTime(String mChiCangTime) {
		this.mChiCangTime = mChiCangTime;
	}
	/**
	 * There is no empty constructor, so every row needs all three values, and the price stays as
	 * text that is never parsed.
	 */
	public TradeDetailsChicang(String mChiCangName, String mChiCangPrice,
			String mChiCangTime) {
		super();
		this.mChiCangName = mChiCangName;
		this.mChiCangPrice = mChiCangPrice;
		this.mChiCangTime = mChiCangTime;
	}
	
}
