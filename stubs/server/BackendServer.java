// Stand-in for the app's backend: HTTP :80, HTTPS :443 and the quote push socket :8080 on 127.0.0.1.
import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class BackendServer {
	static Backend backend;
	static final Map<String, Backend.Sess> sessions = new HashMap<>(), devices = new HashMap<>();
	static final Random rnd = new Random();
	static long logins;

	// args: <keystore> <storepass> [data file, default stubs/server/data.json]
	public static void main(String[] args) throws Exception {
		CompletableFuture<SSLContext> ssl = CompletableFuture.supplyAsync(() -> {
			try {
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(KeyStore.getInstance(new File(args[0]), args[1].toCharArray()), args[1].toCharArray());
				SSLContext c = SSLContext.getInstance("TLS");
				c.init(kmf.getKeyManagers(), null, null);
				return c;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		backend = new Backend(new String(Files.readAllBytes(Paths.get(args.length > 2 ? args[2] : "stubs/server/data.json")), StandardCharsets.UTF_8));
		InetAddress lo = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl.join()));
		for (HttpServer s : new HttpServer[] {http, https}) {
			s.createContext("/", BackendServer::handle);
			s.start();
		}
		ServerSocket push = new ServerSocket(8080, 50, lo);
		new Thread(() -> {
			while (true)
				try {
					Socket c = push.accept();
					new Thread(() -> serve(c)).start();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}).start();
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				backend.tick();
			}
		}, 1000, 1000);
		System.out.println("backend stand-in ready");
	}

	// push socket: "<symbol>\r\n" lines add symbols (an empty line = all); one JSON line per quote every second
	static void serve(Socket c) {
		Set<String> want = Collections.synchronizedSet(new LinkedHashSet<>());
		try (c; BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
				Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8)) {
			new Thread(() -> {
				try {
					for (String l; (l = in.readLine()) != null;)
						if (l.trim().isEmpty())
							want.addAll(backend.syms.keySet());
						else
							want.add(l.trim().toUpperCase());
				} catch (IOException e) {
				}
				want.add("");
			}).start();
			while (!want.contains("")) {
				Thread.sleep(1000);
				for (String s : want.toArray(new String[0])) {
					String q = backend.quote(s);
					if (q != null)
						out.write(q + "\n");
				}
				out.flush();
			}
		} catch (Exception e) {
		}
	}

	static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q = x.getRequestURI().getRawQuery();
		for (String part : ((q == null ? "" : q) + "&" + body).split("&")) {
			int i = part.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
		}
		return p;
	}

	static void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^[a-z]+://[^/]*", "").replaceAll("/+", "/"), type = "application/json; charset=utf-8";
		int code = 200;
		byte[] out;
		try {
			Map<String, String> p = params(x);
			if (path.startsWith("/stub/")) {
				type = "text/plain; charset=utf-8";
				out = hook(path, p).getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/head/") || path.startsWith("/art_img/")) {
				String name = path.substring(path.lastIndexOf('/') + 1);
				out = image(name);
				type = name.endsWith(".png") ? "image/png" : "image/jpeg";
				if (out == null) {
					code = 404;
					out = new byte[0];
				}
			} else
				out = api(x, p).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		if (out.length > 0)
			x.getResponseBody().write(out);
		x.close();
	}

	static synchronized String api(HttpExchange x, Map<String, String> p) {
		String act = p.getOrDefault("action", ""), host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "").toLowerCase();
		String dev = x.getRemoteAddress().getAddress().getHostAddress() + "|" + x.getRequestHeaders().getFirst("User-Agent");
		JsonObject q;
		try {
			q = JsonParser.parseString(p.getOrDefault("json", "{}")).getAsJsonObject();
		} catch (Exception e) {
			q = new JsonObject();
		}
		Backend.Sess s = null;
		String cookie = String.valueOf(x.getRequestHeaders().getFirst("Cookie"));
		for (String c : cookie.split(";\\s*"))
			if (c.startsWith("SID="))
				s = s != null ? s : sessions.get(c.substring(4));
		if (s != null)
			s.held.add(host);
		// all host names are one backend, whose cookie the client keeps per name: a device's latest login holds for
		// the names where the client has not sent it back yet (its answer may still be on the way) or an older one
		Backend.Sess d = devices.get(dev);
		if (d != null && d != s && (s == null ? !d.held.contains(host) : s.login < d.login))
			s = d;
		if (s == null) {
			s = new Backend.Sess();
			s.id = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
			sessions.put(s.id, s);
		}
		Map<String, Object> r;
		try {
			r = backend.call(act, q, s);
		} catch (Backend.Fail f) {
			r = Backend.m("result", "0", "ErrMsg", f.getMessage());
		}
		boolean login = "Reg_Login".equals(act) && "1".equals(r.get("result"));
		if (login) {
			s.login = ++logins;
			devices.put(dev, s);
		}
		// Ana_CharList comes from a cookie-less client of its own: the cookie it would get is not the device's
		if (!"Ana_CharList".equals(act) && s.hosts.add(host) | login)
			x.getResponseHeaders().add("Set-Cookie", "SID=" + s.id + "; Path=/; HttpOnly");
		System.out.println(act + " " + p.getOrDefault("json", "") + " -> " + r.get("result") + (r.containsKey("ErrMsg") ? " " + r.get("ErrMsg") : ""));
		return Backend.G.toJson(r);
	}

	// test hooks: /stub/code?phone=P answers the last code sent to P; /stub/credit?username=U&score=N&cash=M credits points and cash;
	// /stub/user?username=U&pwd=P&phone=N[&img=F] adds a user (with avatar file name F); /stub/version?code=N publishes app version N;
	// /stub/expire drops every session (the next session-bound action answers the login timeout)
	static String hook(String path, Map<String, String> p) {
		if (path.equals("/stub/expire"))
			synchronized (BackendServer.class) {
				sessions.clear();
				devices.clear();
				return "expired";
			}
		synchronized (backend) {
			if (path.equals("/stub/code"))
				return backend.sent.getOrDefault(p.getOrDefault("phone", ""), "");
			if (path.equals("/stub/credit")) {
				Backend.User u = backend.userByName(p.getOrDefault("username", ""));
				if (u == null)
					return "no such user";
				u.score += Long.parseLong(p.getOrDefault("score", "0"));
				u.cash = Backend.round(u.cash + Double.parseDouble(p.getOrDefault("cash", "0")), 2);
				return "score=" + u.score + " cash=" + Backend.f(u.cash, 2);
			}
			if (path.equals("/stub/user")) {
				String name = p.getOrDefault("username", "");
				if (backend.userByName(name) == null)
					backend.addUser(name, p.getOrDefault("pwd", "123456"), p.getOrDefault("phone", "")).img = p.getOrDefault("img", "");
				return "user=" + name;
			}
			if (path.equals("/stub/version")) {
				backend.data.addProperty("version", p.getOrDefault("code", "1"));
				return "version=" + backend.data.get("version").getAsString();
			}
			return "unknown hook";
		}
	}

	// stored uploads, or a plain square in a colour of its own for the seeded pictures (strategists, ads, article)
	static byte[] image(String name) throws IOException {
		synchronized (backend) {
			if (backend.images.containsKey(name))
				return backend.images.get(name);
			if (!backend.seedImages.contains(name))
				return null;
		}
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
		g.fillRect(0, 0, 64, 64);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(img, "png", o);
		return o.toByteArray();
	}
}
