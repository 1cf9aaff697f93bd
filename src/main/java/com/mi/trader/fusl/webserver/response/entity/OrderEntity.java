/*
 * Wraps a single message string written by setMsg and read by getMsg, and is serializable with a
 * fixed version id of 1.
 */
package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
	//跟单
	private static final long serialVersionUID = 1L;
	private String Msg;//跟单返回立即
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
