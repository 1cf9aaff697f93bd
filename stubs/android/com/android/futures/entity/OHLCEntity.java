// Stand-in for the futures chart library's OHLCEntity: one price bar (open, high, low, close) of a symbol on a date.
package com.android.futures.entity;

public class OHLCEntity {
	private String symbol, date, quoteTime;
	private double open, high, low, close;

	public OHLCEntity() {
	}

	public OHLCEntity(String symbol, double open, double high, double low, double close, String date) {
		this.symbol = symbol;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.date = date;
	}

	public double getOpen() { return open; }
	public void setOpen(double open) { this.open = open; }
	public double getHigh() { return high; }
	public void setHigh(double high) { this.high = high; }
	public double getLow() { return low; }
	public void setLow(double low) { this.low = low; }
	public double getClose() { return close; }
	public void setClose(double close) { this.close = close; }
	public String getSymbol() { return symbol; }
	public void setSymbol(String symbol) { this.symbol = symbol; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getQUOTETIME() { return quoteTime; }
}
