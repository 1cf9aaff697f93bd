/*
 * Base class of every response; Gson fills result, ErrMsg and count. GsonServlet treats the reply
 * as successful only when result is "1", and otherwise passes ErrMsg on as the error text.
 */
package com.mi.trader.gson;

import java.io.Serializable;

public class CommonRes implements Serializable {
	// "1" = 成功
	private String result;
	private String ErrMsg;
	private String count;

	public String getResult() {
		return result;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public String getCount() {
		return count;
	}
}
