/*
 * Holds the text of one shared trade record in nine strings: name, buy, finish-trade, order
 * number, next, to, time, earnings and loss. The only constructor takes all nine, so no empty
 * instance can be made, and setters replace single values afterwards. Nothing is parsed, so
 * earnings and loss keep the exact text supplied and null is stored as is.
 */
package com.mi.trader.fusl.entity;

/*晒单具体内容的bean*/
public class HanDanDetails {
	private String mHandName;
	private String mHandBuy;
	private String mHandFinishTrade;
	private String mHandOrderNumber;
	private String mHandNext;
	private String mHandTo;
	private String mHandTime;
	private String mHandanEarnings;
	private String mHandanLoss;

	public String getmHandName() {
		return mHandName;
	}

	/**
	 * These earnings and loss accessors sit between the name getter and its setter but are plain
	 * reads and writes like the rest.
	 */
	public String getmHandanEarnings() {
		return mHandanEarnings;
	}

	public void setmHandanEarnings(String mHandanEarnings) {
		this.mHandanEarnings = mHandanEarnings;
	}

	public String getmHandanLoss() {
		return mHandanLoss;
	}

	public void setmHandanLoss(String mHandanLoss) {
		this.mHandanLoss = mHandanLoss;
	}

	public void setmHandName(String mHandName) {
		this.mHandName = mHandName;
	}

	public String getmHandBuy() {
		return mHandBuy;
	}

	public void setmHandBuy(String mHandBuy) {
		this.mHandBuy = mHandBuy;
	}

	public String getmHandFinishTrade() {
		return mHandFinishTrade;
	}

	public void setmHandFinishTrade(String mHandFinishTrade) {
		this.mHandFinishTrade = mHandFinishTrade;
	}

	public String getmHandOrderNumber() {
		return mHandOrderNumber;
	}

	public void setmHandOrderNumber(String mHandOrderNumber) {
		this.mHandOrderNumber = mHandOrderNumber;
	}

	public String getmHandNext() {
		return mHandNext;
	}

	public void setmHandNext(String mHandNext) {
		this.mHandNext = mHandNext;
	}

	public String getmHandTo() {
		return mHandTo;
	}

	public void setmHandTo(String mHandTo) {
		this.mHandTo = mHandTo;
	}

	public String getmHandTime() {
		return mHandTime;
	}

	public void setmHandTime(String mHandTime) {
		this.mHandTime = mHandTime;
	}

	/**
	 * The argument order follows the field list, with earnings and loss last after time. Match
	 * positions to this signature, not to the order of the accessors above.
	 */
	public HanDanDetails(String mHandName, String mHandBuy,
			String mHandFinishTrade, String mHandOrderNumber, String mHandNext,
			String mHandTo, String mHandTime, String mHandanEarnings, String mHandanLoss) {
		super();
		this.mHandName = mHandName;
		this.mHandBuy = mHandBuy;
		this.mHandFinishTrade = mHandFinishTrade;
		this.mHandOrderNumber = mHandOrderNumber;
		this.mHandNext = mHandNext;
		this.mHandTo = mHandTo;
		this.mHandTime = mHandTime;
		this.mHandanEarnings = mHandanEarnings;
		this.mHandanLoss = mHandanLoss;
	}
	
}
