/*
 * Tests GsonServlet against a local HttpServer that records the decoded form body and replies with
 * the answer the test set. login builds a login request, starts it, then attaches a listener that
 * logs which callbacks ran. Each test checks that exactly two callbacks arrive: success or err,
 * then end with the outcome. The server is created fresh for each test and stopped after it.
 */
package com.mi.trader.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mi.trader.Wait;
import com.mi.trader.webservice.request.LoginReq;
import com.mi.trader.webservice.response.LoginRes;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The transport every screen rests on: form fields out, one callback and the end callback back. */
@RunWith(RobolectricTestRunner.class)
public class GsonServletTest {
	/**
	 * Shared between the server's handler thread and the test: answer is read by the handler,
	 * posted is written by it.
	 */
	private HttpServer server;
	private String answer;
	private String posted;
	private final List<String> calls = new ArrayList<>();
	private LoginRes got;
	private String gotErr;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			ex.getRequestBody().transferTo(in);
			// The whole body is URL-decoded so assertions can look for the action field and raw
			// JSON text.
			posted = URLDecoder.decode(in.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// For HttpServer, a length of -1 means no body, which is required when the answer is
			// empty.
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void login(String body) {
		answer = body;
		Context context = RuntimeEnvironment.getApplication();
		GsonServlet<LoginReq, LoginRes> servlet = new GsonServlet<>(
				"http://api.company.example:" + server.getAddress().getPort() + "/app.ashx", context);
		LoginReq req = new LoginReq();
		req.setAction("Reg_Login");
		req.setUsername("demo");
		req.setUserpwd("123456");
		// The listener is attached after request returns, so these checks see callbacks only
		// because the answer is delivered later.
		servlet.request(req, LoginRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<LoginReq, LoginRes>() {
			public void onResponseEnd(LoginReq r, LoginRes res, boolean ok, String errmsg, int code) {
				calls.add("end " + ok);
			}

			public void onResponseEndSuccess(LoginReq r, LoginRes res, String errmsg, int code) {
				calls.add("success");
				got = res;
			}

			public void onResponseEndErr(LoginReq r, LoginRes res, String errmsg, int code) {
				calls.add("err");
				gotErr = errmsg;
			}
		});
		// Two calls mark completion: one specific callback and then the end callback.
		Wait.until(() -> calls.size() == 2);
	}

	@Test
	public void successPostsActionAndJsonAndParsesTheAnswer() {
		login("{\"result\":\"1\",\"username\":\"demo\",\"mt4id\":\"7\"}");
		// Order matters: success is reported before end with true.
		assertEquals(List.of("success", "end true"), calls);
		assertTrue(posted, posted.contains("action=Reg_Login"));
		assertTrue(posted, posted.contains("\"username\":\"demo\""));
		assertEquals("demo", got.getUsername());
	}

	@Test
	public void serverErrorsReachTheCallerUnchanged() {
		login("{\"result\":\"0\",\"ErrMsg\":\"登录超时，请重新登录\"}");
		assertEquals(List.of("err", "end false"), calls);
		assertEquals("登录超时，请重新登录", gotErr);
	}

	@Test
	public void anEmptyBodyIsAnError() {
		login("");
		assertEquals(List.of("err", "end false"), calls);
		// An empty body counts as an error with this message, and no parsed result is handed over.
		assertEquals("响应为null。", gotErr);
		assertNull(got);
	}
}
