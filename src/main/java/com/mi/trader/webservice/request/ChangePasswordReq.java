/*
 * Holds three separate password strings, oldPwd, newPwd and nowPwd, each set on its own. Nothing
 * here checks them against one another.
 */
package com.mi.trader.webservice.request;

import com.mi.trader.gson.CommonReq;

public class ChangePasswordReq extends CommonReq {
	private String oldPwd;
	private String newPwd;
	private String nowPwd;

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setNowPwd(String nowPwd) {
		this.nowPwd = nowPwd;
	}
}
