/*
 * Holds one trade-history row as nine strings: name, dot, time, price, direction, stop-profit,
 * stop-loss, ChiCang and History values. The single constructor fills them all in one call, and
 * setters change them one at a time. No value is parsed or validated, so nulls and any text pass
 * straight through.
 */
package com.mi.trader.fusl.entity;

/*交易详情历史*/
public class TradeDetailsHistory {
	private String mHistoryName;
	private String mHistotyDot;
	private String mHistoryTime;
	private String mHistoryPrice;
	/**
	 * The direction is kept as free text, so any direction check must compare strings.
	 */
	private String mHistoryDirection;
	private String mHistoryStopProfit;
	private String mHistoryStopLoss;
	private String mHistoryChiCang;
	private String mHistoryHistory;

	public String getmHistoryName() {
		return mHistoryName;
	}

	public void setmHistoryName(String mHistoryName) {
		this.mHistoryName = mHistoryName;
	}

	public String getmHistotyDot() {
		return mHistotyDot;
	}

	public void setmHistotyDot(String mHistotyDot) {
		this.mHistotyDot = mHistotyDot;
	}

	public String getmHistoryTime() {
		return mHistoryTime;
	}

	public void setmHistoryTime(String mHistoryTime) {
		this.mHistoryTime = mHistoryTime;
	}

	public String getmHistoryPrice() {
		return mHistoryPrice;
	}

	public void setmHistoryPrice(String mHistoryPrice) {
		this.mHistoryPrice = mHistoryPrice;
	}

	public String getmHistoryDirection() {
		return mHistoryDirection;
	}

	public void setmHistoryDirection(String mHistoryDirection) {
		this.mHistoryDirection = mHistoryDirection;
	}

	/**
	 * The stop levels are strings too, so any arithmetic on them needs parsing first, and that
	 * fails on null or non-numeric text.
	 */
	public String getmHistoryStopProfit() {
		return mHistoryStopProfit;
	}

	public void setmHistoryStopProfit(String mHistoryStopProfit) {
		this.mHistoryStopProfit = mHistoryStopProfit;
	}

	public String getmHistoryStopLoss() {
		return mHistoryStopLoss;
	}

	public void setmHistoryStopLoss(String mHistoryStopLoss) {
		this.mHistoryStopLoss = mHistoryStopLoss;
	}

	public String getmHistoryChiCang() {
		return mHistoryChiCang;
	}

	public void setmHistoryChiCang(String mHistoryChiCang) {
		this.mHistoryChiCang = mHistoryChiCang;
	}

	public String getmHistoryHistory() {
		return mHistoryHistory;
	}

	public void setmHistoryHistory(String mHistoryHistory) {
		this.mHistoryHistory = mHistoryHistory;
	}

	/**
	 * The nine string parameters follow field order. Because they share one type, swapping
	 * stop-profit and stop-loss compiles cleanly and stores each value in the other's field.
	 */
	public TradeDetailsHistory(String mHistoryName, String mHistotyDot,
			String mHistoryTime, String mHistoryPrice,
			String mHistoryDirection, String mHistoryStopProfit,
			String mHistoryStopLoss, String mHistoryChiCang,
			String mHistoryHistory) {
		super();
		this.mHistoryName = mHistoryName;
		this.mHistotyDot = mHistotyDot;
		this.mHistoryTime = mHistoryTime;
		this.mHistoryPrice = mHistoryPrice;
		this.mHistoryDirection = mHistoryDirection;
		this.mHistoryStopProfit = mHistoryStopProfit;
		this.mHistoryStopLoss = mHistoryStopLoss;
		this.mHistoryChiCang = mHistoryChiCang;
		this.mHistoryHistory = mHistoryHistory;
	}
	
	
}
