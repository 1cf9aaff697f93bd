/*
 * Serializable holder for one pushed quote row, with symbol, price and change all kept as strings.
 * Only the symbol has a setter.
 */
package com.mi.trader.client;

import java.io.Serializable;

// 行情推送的一行JSON
public class TranObject implements Serializable {
	private String symbol;
	private String price;
	private String change;

	public String getSymbol() {
		return symbol;
	}

	public String getPrice() {
		return price;
	}

	public String getChange() {
		return change;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
