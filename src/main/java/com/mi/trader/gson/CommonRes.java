package com.mi.trader.gson;

import java.io.Serializable;

public class CommonRes implements Serializable {
	private static final long serialVersionUID = 1L;
	// "1" = 成功
	private String result;
	private String ErrMsg;
	private String count;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
