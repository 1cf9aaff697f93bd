/*
 * Wraps one Gson instance: stringToGson turns an object into JSON, and request decodes a UTF-8
 * response body into the given class.
 */
package com.mi.trader.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

public class GsonServer {
	private Gson gson = new Gson();

	public String stringToGson(Object obj) {
		return gson.toJson(obj);
	}

	// 解析失败时返回null
	public Object request(byte[] body, Class<?> cls) {
		// A null body also gives null, so callers see it the same way as a parse failure.
		if (body == null) {
			return null;
		}
		try {
			return gson.fromJson(new String(body, StandardCharsets.UTF_8), cls);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
