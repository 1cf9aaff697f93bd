/*
 * Talks to the backend on the local host. hook sends GET requests to test-only paths and returns
 * the body. post sends a form in the app's action and json shape and hands back the open
 * connection, and answer reads that connection's reply. Every failure becomes an AssertionError,
 * so the calling test fails at that step.
 */
package com.mi.trader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The backend stand-in's test hooks (/stub/...): codes it sent, credits, published version; and its actions as the app posts them. */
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

	/** Posts an action as the app does, in the session of the cookie (null: none); the answer is read with {@link #answer}. */
	public static HttpURLConnection post(String action, String json, String cookie) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://localhost/").openConnection();
			// setDoOutput(true) makes the connection a POST, and the request is sent once the body
			// is written.
			c.setDoOutput(true);
			if (cookie != null)
				c.setRequestProperty("Cookie", cookie);
			// Only json is URL-encoded and action is sent as given, so action must not contain &
			// or =. For example, action a with json {} gives the body action=a&json=%7B%7D.
			c.getOutputStream().write(("action=" + action + "&json=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			return c;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static String answer(HttpURLConnection c) {
		// getInputStream throws for error statuses, so an error reply surfaces as an
		// AssertionError rather than as a body.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
