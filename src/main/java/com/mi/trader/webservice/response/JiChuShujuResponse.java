/*
 * Holds statistics for one account as twenty-five text fields, each with a getter that returns the
 * value exactly as stored and a setter that replaces it. No field is parsed, formatted or checked
 * here, and every field starts as null.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class JiChuShujuResponse extends CommonRes {

	private String account;
	private String broker;
	private String leverage;
	/**
	 * Unlike balance in DocumentMainHeaderResponse, this balance has no default and gets no
	 * two-decimal formatting, so a null or raw value reaches the caller as is.
	 */
	private String balance;
	/**
	 * createtime and livedays are separate strings; nothing here derives one from the other, so
	 * they can disagree if they are set independently.
	 */
	private String createtime;
	private String livedays;
	private String totalyield;
	private String monthyield;
	private String maxreturn;
	/**
	 * totalcount and winrate are not linked in code; a caller computing wins from them must parse
	 * both and guard against null or non-numeric text.
	 */
	private String totalcount;
	private String winrate;
	/**
	 * From here on, most amounts come in pairs with a matching point field, such as profit and
	 * profitpoint; each pair is two unrelated strings with no consistency check.
	 */
	private String profit;
	private String profitpoint;
	private String avgprofit;
	private String avgprofitpoint;
	private String avgloss;
	private String avglosspoint;
	/**
	 * longterm and shortterm are independent text values; no sum or ratio with totalcount is
	 * enforced.
	 */
	private String longterm;
	private String shortterm;
	/**
	 * maxprofit, minprofit and maxloss are plain strings too, along with their point fields, so no
	 * ordering such as minprofit not exceeding maxprofit is checked.
	 */
	private String maxprofit;
	private String maxprofitpoint;
	private String minprofit;
	private String minprofitpoint;
	private String maxloss;
	private String maxlosspoint;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBroker() {
		return broker;
	}

	public void setBroker(String broker) {
		this.broker = broker;
	}

	public String getLeverage() {
		return leverage;
	}

	public void setLeverage(String leverage) {
		this.leverage = leverage;
	}

	/**
	 * Returns balance unformatted, whereas getBalance in DocumentMainHeaderResponse rounds to two
	 * decimals.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getLivedays() {
		return livedays;
	}

	public void setLivedays(String livedays) {
		this.livedays = livedays;
	}

	public String getTotalyield() {
		return totalyield;
	}

	public void setTotalyield(String totalyield) {
		this.totalyield = totalyield;
	}

	public String getMonthyield() {
		return monthyield;
	}

	public void setMonthyield(String monthyield) {
		this.monthyield = monthyield;
	}

	public String getMaxreturn() {
		return maxreturn;
	}

	public void setMaxreturn(String maxreturn) {
		this.maxreturn = maxreturn;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public String getWinrate() {
		return winrate;
	}

	public void setWinrate(String winrate) {
		this.winrate = winrate;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getProfitpoint() {
		return profitpoint;
	}

	public void setProfitpoint(String profitpoint) {
		this.profitpoint = profitpoint;
	}

	public String getAvgprofit() {
		return avgprofit;
	}

	public void setAvgprofit(String avgprofit) {
		this.avgprofit = avgprofit;
	}

	public String getAvgprofitpoint() {
		return avgprofitpoint;
	}

	public void setAvgprofitpoint(String avgprofitpoint) {
		this.avgprofitpoint = avgprofitpoint;
	}

	public String getAvgloss() {
		return avgloss;
	}

	public void setAvgloss(String avgloss) {
		this.avgloss = avgloss;
	}

	public String getAvglosspoint() {
		return avglosspoint;
	}

	public void setAvglosspoint(String avglosspoint) {
		this.avglosspoint = avglosspoint;
	}

	public String getLongterm() {
		return longterm;
	}

	public void setLongterm(String longterm) {
		this.longterm = longterm;
	}

	public String getShortterm() {
		return shortterm;
	}

	public void setShortterm(String shortterm) {
		this.shortterm = shortterm;
	}

	public String getMaxprofit() {
		return maxprofit;
	}

	public void setMaxprofit(String maxprofit) {
		this.maxprofit = maxprofit;
	}

	public String getMaxprofitpoint() {
		return maxprofitpoint;
	}

	public void setMaxprofitpoint(String maxprofitpoint) {
		this.maxprofitpoint = maxprofitpoint;
	}

	public String getMinprofit() {
		return minprofit;
	}

	public void setMinprofit(String minprofit) {
		this.minprofit = minprofit;
	}

	public String getMinprofitpoint() {
		return minprofitpoint;
	}

	public void setMinprofitpoint(String minprofitpoint) {
		this.minprofitpoint = minprofitpoint;
	}

	public String getMaxloss() {
		return maxloss;
	}

	public void setMaxloss(String maxloss) {
		this.maxloss = maxloss;
	}

	public String getMaxlosspoint() {
		return maxlosspoint;
	}

	public void setMaxlosspoint(String maxlosspoint) {
		this.maxlosspoint = maxlosspoint;
	}

}
