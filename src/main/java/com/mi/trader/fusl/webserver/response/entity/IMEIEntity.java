/*
 * Declares no fields or methods, only a serialVersionUID for Serializable.
 */
package com.mi.trader.fusl.webserver.response.entity;

import java.io.Serializable;

public class IMEIEntity implements Serializable {

	/**
	 * 手机IMEI是否绑定
	 */
	private static final long serialVersionUID = 1L;

}
