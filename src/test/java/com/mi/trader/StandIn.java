package com.mi.trader;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in's test hooks (/stub/...): codes it sent, credits, published version. */
public final class StandIn {
	private StandIn() {
	}

	public static String hook(String pathAndQuery) {
		try (InputStream in = new URL("http://localhost" + pathAndQuery).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
