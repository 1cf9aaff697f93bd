/*
 * A response that adds one prompt string, read through its getter.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.gson.CommonRes;

public class BindingMt4AccountResponse extends CommonRes {
	private String prompt;

	public String getPrompt() {
		return prompt;
	}
}
