/*
 * Holds account header values as text; balance and equiety are reformatted to two decimal places
 * when read, while every other getter returns its field unchanged.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

import java.text.DecimalFormat;

public class DocumentMainHeaderResponse extends CommonRes {
	private String account;
	/**
	 * Starts as "0.00", so a response that never sets balance still reads as a two-decimal value;
	 * calling setBalance(null) replaces this default with null.
	 */
	private String balance = "0.00";
	private String equiety = "0.00";
	private String accounttype;
	private String showname;
	/**
	 * Stored and returned as raw text, with no decimal formatting applied.
	 */
	private String followcount;
	private String followbalance;

	/**
	 * Returns the stored text reformatted to two decimals. For example, "1234.5" gives "1234.50"
	 * and "0.5" gives "0.50". Null or non-numeric text is returned as it is.
	 */
	public String getEquiety() {
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			return df.format(Double.valueOf(equiety));
		} catch (NullPointerException | NumberFormatException e) {
			return equiety;
		}
	}

	public void setEquiety(String equiety) {
		this.equiety = equiety;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBalance() {
		// Parses the text and then formats it with DecimalFormat's default half-even rounding, so
		// "12.3456" becomes "12.35"; null or non-numeric text such as "abc" is returned unchanged.
		// The decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			return df.format(Double.valueOf(balance));
		} catch (NullPointerException | NumberFormatException e) {
			return balance;
		}
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public String getFollowcount() {
		return followcount;
	}

	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}

	public String getFollowbalance() {
		return followbalance;
	}

	public void setFollowbalance(String followbalance) {
		this.followbalance = followbalance;
	}

}
