/*
 * Holds strategist entries in a concrete ArrayList rather than a List, so setData accepts only an
 * ArrayList and callers receive that type directly.
 */
package com.mi.trader.webservice.response;

import com.mi.trader.entity.DocumentMainStrategistEntity;
import com.mi.trader.gson.CommonRes;

import java.util.ArrayList;

public class DocumentMainStrategistResponse extends CommonRes {
	private ArrayList<DocumentMainStrategistEntity> data;

	public ArrayList<DocumentMainStrategistEntity> getData() {
		return data;
	}

	public void setData(ArrayList<DocumentMainStrategistEntity> data) {
		this.data = data;
	}

}
