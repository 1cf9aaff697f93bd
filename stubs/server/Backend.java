// Stand-in for the app's backend: its in-memory state and the actions of its API.
import com.google.gson.*;

import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

/**
 * Serves every API action from one JSON text parsed at start. Users, bound accounts, follows,
 * codes and uploaded images are held only in this object, so none of them outlive it. Prices move
 * by simulated random steps, verification codes go to standard output, and WeChat orders are built
 * locally and never paid. call, tick and quote all synchronize on the instance, so the price walk
 * never runs in the middle of an action.
 */
class Backend {
	static final String TIMEOUT = "登录超时，请重新登录";
	static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final long DAY = 86400000L;
	// actions that need a logged-in user (the others are public or name the user by userid/uid)
	static final Set<String> NEED = Set.of("Com_UpdateUserPwd", "Com_BaseUserInfo", "Com_UploadImg", "Com_CurrentCash",
			"Com_ChangeScore", "MT4_AccountList", "MT4_Bind", "MT4_DeleteAccount", "MT4_SetDefaultAccount", "MT4_BaseInfo",
			"Ana_FollowInfo", "MT4_FollowList", "Inv_HomeConfig", "Inv_UpdateHomeConfig", "Inv_Mt4List", "Inv_VailCompleteFollow",
			"Inv_AddFollow", "Inv_FollowDetail", "Inv_UpdateConfigStatus", "Inv_DeleteAnalystConfig", "Inv_UpdateAnalystConfig",
			"Ana_AnalystFAVORITES", "Ana_DelFavorit", "Ana_FavoritList", "weixinpayApp");

	static class Fail extends RuntimeException {
		Fail(String m) { super(m); }
	}

	static class User {
		String id, name, pwd, phone, img = "";
		long score;
		double cash;
		Set<String> fav = new LinkedHashSet<>();
		Map<String, Long> subs = new LinkedHashMap<>();
		List<Map<String, Object>> tracks = new ArrayList<>();
	}

	static class Sym {
		String code, name;
		double seed, price, open, max, min, cs;
		int digits;
	}

	static class Order {
		long ticket, ot, ct;
		String sym;
		int type;
		double size, op, sl, tp, cp;
	}

	static class Acc {
		String id, acc, pwd, broker, server, lev, serverid = "", type = "", nick = "", def = "0";
		double dep;
		long created, price;
		User owner;
		List<Order> orders = new ArrayList<>();
		Map<String, String> home = new LinkedHashMap<>(Map.of("notsame", "0", "hedge", "0", "bidbound", "10", "remind", "1", "protect", "0", "special", "0"));
	}

	static class Follow {
		String imt4id, smt4id, mode, isuse = "1";
		long created;
		Map<String, String> cfg = new LinkedHashMap<>();
	}

	static class Sess {
		String id;
		User u;
		String phone;
		long login;
		Set<String> hosts = new HashSet<>(), held = new HashSet<>();
	}

	final Random rnd = new Random();
	final long now0 = System.currentTimeMillis();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Sym> syms = new LinkedHashMap<>();
	final Map<String, Acc> accs = new LinkedHashMap<>();
	final List<Follow> follows = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Set<String> seedImages = new HashSet<>();
	final List<Map<String, Object>> applications = new ArrayList<>();
	final JsonObject data;
	int nextUser = 1;

	Backend(String text) {
		data = JsonParser.parseString(text).getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("symbols")) {
			JsonArray a = e.getAsJsonArray();
			Sym s = new Sym();
			s.code = a.get(0).getAsString();
			s.name = a.get(1).getAsString();
			s.seed = a.get(2).getAsDouble();
			s.digits = a.get(3).getAsInt();
			s.cs = a.get(4).getAsDouble();
			// Each symbol starts at its seed price shifted by normal noise with a standard
			// deviation of 0.2 percent, not at a market quote. That one value becomes the symbol's
			// price, open, max and min.
			s.price = s.open = s.max = s.min = round(s.seed * (1 + rnd.nextGaussian() * 0.002), s.digits);
			syms.put(s.code, s);
		}
		for (JsonElement e : data.getAsJsonArray("accounts")) {
			JsonObject o = e.getAsJsonObject();
			Acc a = new Acc();
			a.id = str(o, "id");
			a.acc = str(o, "acc");
			a.pwd = str(o, "pwd");
			a.broker = str(o, "broker");
			a.server = str(o, "server");
			a.lev = str(o, "lev");
			a.dep = o.get("dep").getAsDouble();
			a.created = ago(o.get("created").getAsDouble());
			if (o.has("user")) {
				a.owner = addUser(str(o, "user"), null, null);
				a.owner.img = str(o, "img");
				seedImages.add(a.owner.img);
				a.type = "4";
				a.nick = str(o, "nick");
				a.price = o.get("price").getAsLong();
			}
			long t = Long.parseLong(a.acc) * 100;
			for (JsonElement oe : o.getAsJsonArray("orders")) {
				JsonArray r = oe.getAsJsonArray();
				Order d = new Order();
				d.ticket = ++t;
				d.sym = r.get(0).getAsString();
				d.type = r.get(1).getAsInt();
				d.size = r.get(2).getAsDouble();
				d.ot = ago(r.get(3).getAsDouble());
				d.op = r.get(4).getAsDouble();
				d.sl = r.get(5).getAsDouble();
				d.tp = r.get(6).getAsDouble();
				if (r.size() > 7) {
					d.ct = ago(r.get(7).getAsDouble());
					d.cp = r.get(8).getAsDouble();
				}
				a.orders.add(d);
			}
			accs.put(a.id, a);
		}
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			addUser(str(o, "username"), str(o, "pwd"), str(o, "phone"));
		}
		for (JsonElement e : data.getAsJsonArray("ads"))
			seedImages.add(str(e.getAsJsonObject(), "img"));
		seedImages.add(str(data.getAsJsonObject("article"), "Artical_Img"));
	}

	long ago(double days) {
		return now0 - (long) (days * DAY);
	}

	User addUser(String name, String pwd, String phone) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.name = name;
		u.pwd = pwd;
		u.phone = phone;
		users.put(u.id, u);
		return u;
	}

	// ---- small helpers ----
	static String str(JsonObject q, String k) {
		JsonElement e = q.get(k);
		if (e == null)
			for (String key : q.keySet())
				if (key.equalsIgnoreCase(k))
					e = q.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = m("result", "1");
		r.putAll(m(kv));
		return r;
	}

	static Map<String, Object> list(List<?> l) {
		return ok("data", l);
	}

	static void need(boolean c, String msg) {
		if (!c)
			throw new Fail(msg);
	}

	static double round(double v, int d) {
		double f = Math.pow(10, d);
		return Math.round(v * f) / f;
	}

	static String f(double v, int d) {
		return String.format(Locale.ROOT, "%." + d + "f", round(v, d) + 0.0);
	}

	static String ts(long ms) {
		return DT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	static <T> List<T> page(List<T> l, String sk, String tk) {
		int s = (int) num(sk), t = tk.isEmpty() ? l.size() : (int) num(tk);
		return l.subList(Math.min(Math.max(s, 0), l.size()), Math.min(l.size(), Math.max(s, 0) + Math.max(t, 0)));
	}

	String px(Sym s, double v) {
		return f(v, s.digits);
	}

	String px(Order o, double v) {
		return px(syms.get(o.sym), v);
	}

	// ---- trading arithmetic ----
	double last(Order o) {
		return o.ct > 0 ? o.cp : syms.get(o.sym).price;
	}

	double profit(Order o) {
		double c = last(o), v = (c - o.op) * (o.type == 0 ? 1 : -1) * syms.get(o.sym).cs * o.size;
		return o.sym.startsWith("USD") ? v / c : v;
	}

	double points(Order o) {
		return (last(o) - o.op) * (o.type == 0 ? 1 : -1) * Math.pow(10, syms.get(o.sym).digits - 1);
	}

	List<Order> closed(Acc a) {
		return a.orders.stream().filter(o -> o.ct > 0).sorted(Comparator.comparingLong(o -> o.ct)).collect(Collectors.toList());
	}

	List<Order> open(Acc a) {
		return a.orders.stream().filter(o -> o.ct == 0).sorted(Comparator.comparingLong(o -> -o.ot)).collect(Collectors.toList());
	}

	double sum(List<Order> l, ToDoubleFunction<Order> fn) {
		return l.stream().mapToDouble(fn).sum();
	}

	double balance(Acc a) {
		return a.dep + sum(closed(a), this::profit);
	}

	double equity(Acc a) {
		return balance(a) + sum(open(a), this::profit);
	}

	double gainSince(Acc a, long since) {
		return sum(closed(a).stream().filter(o -> o.ct >= since).collect(Collectors.toList()), this::profit);
	}

	// percent gained since the time, against the balance at that time
	double yieldSince(Acc a, long since) {
		double g = gainSince(a, since);
		return g / (balance(a) - g) * 100;
	}

	double drawdown(Acc a) {
		double b = a.dep, peak = b, dd = 0;
		for (Order o : closed(a)) {
			b += profit(o);
			peak = Math.max(peak, b);
			dd = Math.max(dd, (peak - b) / peak * 100);
		}
		return dd;
	}

	double winRate(Acc a) {
		List<Order> c = closed(a);
		return c.isEmpty() ? 0 : c.stream().filter(o -> profit(o) > 0).count() * 100.0 / c.size();
	}

	double avg(List<Order> l, ToDoubleFunction<Order> fn) {
		return l.isEmpty() ? 0 : sum(l, fn) / l.size();
	}

	long liveDays(Acc a) {
		return (System.currentTimeMillis() - a.created) / DAY;
	}

	List<Follow> followers(Acc a) {
		return follows.stream().filter(fl -> fl.smt4id.equals(a.id)).collect(Collectors.toList());
	}

	// lots a follower copies of one strategist order under the follow settings
	double copied(Follow fl, Order o) {
		double v = "1".equals(fl.mode) ? num(fl.cfg.get("size")) : "2".equals(fl.mode) ? o.size * num(fl.cfg.get("multiple")) : o.size;
		return round(Math.min(Math.max(v, num(fl.cfg.get("minsize"))), num(fl.cfg.get("maxsize")) > 0 ? num(fl.cfg.get("maxsize")) : v), 2);
	}

	List<Order> copiedOrders(Follow fl) {
		return acc(fl.smt4id).orders.stream().filter(o -> o.ot >= fl.created).collect(Collectors.toList());
	}

	/**
	 * Follower profit is computed here, not traded: each copied order's profit per lot is
	 * multiplied by the lots the follow settings copy. For example, a profit of 20.00 on 0.5 lots,
	 * copied at 0.2 lots, gives 8.00. No order is ever placed on the follower's own account.
	 */
	double followProfit(Follow fl) {
		return sum(copiedOrders(fl), o -> profit(o) / o.size * copied(fl, o));
	}

	double followPoints(Follow fl) {
		return sum(copiedOrders(fl), this::points);
	}

	Acc acc(String id) {
		Acc a = accs.get(id);
		need(a != null, "MT4账号不存在");
		return a;
	}

	Acc own(Sess s, String id) {
		Acc a = acc(id);
		need(a.owner == s.u, "不是您绑定的MT4账号");
		return a;
	}

	Follow follow(String imt4id, String smt4id) {
		for (Follow fl : follows)
			if (fl.imt4id.equals(imt4id) && fl.smt4id.equals(smt4id))
				return fl;
		throw new Fail("没有该跟随关系");
	}

	List<Acc> accsOf(User u, String type) {
		return accs.values().stream().filter(a -> a.owner == u && (type == null || type.equals(a.type))).collect(Collectors.toList());
	}

	User userByName(String n) {
		for (User u : users.values())
			if (u.pwd != null && (n.equals(u.name) || n.equals(u.phone)))
				return u;
		return null;
	}

	User user(Sess s, JsonObject q, String key) {
		User u = users.get(str(q, key));
		u = u != null ? u : s.u;
		need(u != null, TIMEOUT);
		return u;
	}

	void sendCode(String phone) {
		String c = String.format("%06d", rnd.nextInt(1000000));
		codes.put(phone, c);
		sent.put(phone, c);
		// The code is only printed to standard output and no SMS is sent, so a tester reads the
		// code from the log.
		System.out.println("SMS to " + phone + ": 您的验证码是" + c);
	}

	Map<String, Object> rank(Acc a, User viewer) {
		List<Order> c = closed(a);
		long now = System.currentTimeMillis();
		return m("Mt4ID", a.id, "Mt4Name", a.nick, "UserName", a.owner.name, "Img", a.owner.img, "Retracement", f(drawdown(a), 2),
				"YieldWeek", f(yieldSince(a, now - 7 * DAY), 2), "YieldMonth", f(yieldSince(a, now - 30 * DAY), 2),
				"AvgProfitPoint", f(avg(c, this::points), 1), "WinRate", f(winRate(a), 2),
				"AvgDayCount", f(c.size() / (double) Math.max(1, liveDays(a)), 2), "Sort", "0",
				"IsCollection", viewer != null && viewer.fav.contains(a.id) ? "1" : "0");
	}

	List<Acc> strategists() {
		return accs.values().stream().filter(a -> "4".equals(a.type) && a.owner != null).collect(Collectors.toList());
	}

	Map<String, Object> mt4Order(Order o, int n) {
		Map<String, Object> r = m("TICKET", "" + o.ticket, "SYMBOL", o.sym, "OPENTIME", ts(o.ot), "ORDERTYPE", "" + o.type,
				"OPENPRICE", px(o, o.op), "TP", px(o, o.tp), "SL", px(o, o.sl), "SIZE", f(o.size, 2), "PROFIT", f(profit(o), 2),
				"PROFITPOINT", f(points(o), 1), "COMMENT", "");
		if (o.ct > 0)
			r.putAll(m("CLOSETIME", ts(o.ct), "CLOSEPRICE", px(o, o.cp), "NUMBER", "" + n));
		else
			r.put("CREATETIME", ts(o.ot));
		return r;
	}

	Map<String, Object> feed(Acc a, Order o) {
		return m("Img", a.owner.img, "Mt4Name", a.nick, "Symbol", o.sym, "OrderTypeName", o.type == 0 ? "买入" : "卖出",
				"OpenPrice", px(o, o.op), "OpenTime", ts(o.ot), "Size", f(o.size, 2), "SL", px(o, o.sl), "TP", px(o, o.tp),
				"Ticket", "" + o.ticket);
	}

	Map<String, Object> header(Acc a) {
		List<Follow> fs = followers(a);
		return ok("account", a.acc, "balance", f(balance(a), 2), "equiety", f(equity(a), 2), "accounttype", a.type,
				"showname", a.nick.isEmpty() ? a.acc : a.nick, "followcount", "" + fs.size(),
				"followbalance", f(fs.stream().mapToDouble(fl -> equity(acc(fl.imt4id))).sum(), 2));
	}

	Map<String, Object> cfg(Follow fl) {
		return new LinkedHashMap<>(fl.cfg);
	}

	// K-line bars, oldest first (the chart draws the list's end as the latest): a walk seeded by symbol and period that ends at the current price
	List<Map<String, Object>> bars(Sym s, int minutes) {
		Random r = new Random(s.code.hashCode() * 31L + minutes);
		double vol = 0.0003 * Math.sqrt(minutes / 5.0 + 0.2), close = s.price;
		long t = System.currentTimeMillis() / (minutes * 60000L) * (minutes * 60000L);
		List<Map<String, Object>> l = new ArrayList<>();
		for (int i = 0; i < 120; i++, t -= minutes * 60000L) {
			double open = close / (1 + r.nextGaussian() * vol);
			double hi = Math.max(open, close) * (1 + Math.abs(r.nextGaussian()) * vol / 3);
			double lo = Math.min(open, close) * (1 - Math.abs(r.nextGaussian()) * vol / 3);
			if (i == 0) {
				hi = Math.max(hi, s.max);
				lo = Math.min(lo, s.min);
			}
			l.add(m("OPEN", px(s, open), "HIGH", px(s, hi), "LOW", px(s, lo), "CLOSE", px(s, close), "QUOTETIME", ts(t)));
			close = open;
		}
		Collections.reverse(l);
		return l;
	}

	/**
	 * Each call moves every price by a normal random step with a standard deviation of 0.02
	 * percent instead of following a market feed. For example, 1.10000 becomes about 1.10022 on a
	 * one-sigma step, and max and min widen to include each new price.
	 */
	synchronized void tick() {
		for (Sym s : syms.values()) {
			s.price = round(s.price * (1 + rnd.nextGaussian() * 0.0002), s.digits);
			s.max = Math.max(s.max, s.price);
			s.min = Math.min(s.min, s.price);
		}
	}

	// one push line; change in percent, as the quote list shows it (the app writes it to the row unchanged)
	synchronized String quote(String code) {
		Sym s = syms.get(code);
		return s == null ? null : G.toJson(m("symbol", s.code, "price", px(s, s.price), "change", f((s.price - s.seed) / s.seed * 100, 2)));
	}

	// ---- the actions ----
	synchronized Map<String, Object> call(String act, JsonObject q, Sess s) {
		if (NEED.contains(act) && s.u == null)
			throw new Fail(TIMEOUT);
		User u = s.u;
		long now = System.currentTimeMillis();
		switch (act) {
		case "Reg_Login": {
			User x = userByName(str(q, "username"));
			need(x != null && x.pwd.equals(str(q, "userpwd")), "用户名或密码错误");
			s.u = x;
			Acc d = accsOf(x, null).stream().filter(a -> "1".equals(a.def)).findFirst().orElse(null);
			return ok("id", x.id, "username", x.name, "accounttype", d == null ? "0" : d.type, "mt4id", d == null ? "" : d.id, "img", x.img);
		}
		case "Reg_SetPhoneCode": {
			String p = str(q, "phoneNum");
			need(p.matches("1\\d{10}"), "手机号码格式不正确");
			need(userByName(p) == null, "该手机号已注册");
			s.phone = p;
			sendCode(p);
			return ok();
		}
		case "Change_SetPhoneCode": {
			String p = str(q, "phoneNum");
			User x = userByName(str(q, "username"));
			need(x != null && p.equals(x.phone), "用户名与手机号不匹配");
			s.phone = p;
			sendCode(p);
			return ok();
		}
		case "Reg_RegularPhoneCode": {
			String c = str(q, "code"), p = s.phone != null && c.equals(codes.get(s.phone)) ? s.phone : null;
			for (Map.Entry<String, String> e : codes.entrySet())
				if (p == null && e.getValue().equals(c))
					p = e.getKey();
			need(!c.isEmpty() && p != null, "验证码错误");
			s.phone = p;
			verified.add(p);
			return ok();
		}
		case "Reg_addUser": {
			String n = str(q, "username"), pw = str(q, "userpwd"), p = str(q, "mobile");
			need(verified.contains(p), "请先验证手机号码");
			need(!n.isEmpty() && !pw.isEmpty(), "用户名和密码不能为空");
			need(userByName(n) == null && users.values().stream().noneMatch(x -> n.equals(x.name)), "用户名已存在");
			need(userByName(p) == null, "该手机号已注册");
			addUser(n, pw, p);
			verified.remove(p);
			codes.remove(p);
			return ok();
		}
		case "Reg_RetrievePwd": {
			String p = str(q, "phoneNum"), n = str(q, "username"), c = str(q, "code");
			User x = userByName(n.isEmpty() ? p : n);
			need(x != null && p.equals(x.phone), "用户名与手机号不匹配");
			need(c.isEmpty() ? verified.contains(p) : c.equals(codes.get(p)), "验证码错误");
			need(!str(q, "newpwd").isEmpty() && str(q, "newpwd").equals(str(q, "nowpwd")), "两次输入的密码不一致");
			x.pwd = str(q, "newpwd");
			codes.remove(p);
			verified.remove(p);
			return ok();
		}
		case "Com_UpdateUserPwd":
			need(u.pwd.equals(str(q, "oldPwd")), "原密码错误");
			need(!str(q, "newPwd").isEmpty() && str(q, "newPwd").equals(str(q, "nowPwd")), "两次输入的密码不一致");
			u.pwd = str(q, "newPwd");
			return ok();
		case "Com_BaseUserInfo":
			return list(List.of(m("USERNAME", u.name, "IMG", u.img, "SCORE", "" + u.score, "CASH", f(u.cash, 2), "MESSAGECOUNT", "0")));
		case "Com_UploadImg": {
			byte[] b = Base64.getMimeDecoder().decode(str(q, "bytestr"));
			need(b.length > 0, "图片为空");
			u.img = "u" + u.id + "_" + now + ".jpg";
			images.put(u.img, b);
			return ok("imgurl", u.img);
		}
		case "Com_CurrentCash":
			return ok("cash", f(u.cash, 2));
		case "Com_ChangeScore": {
			double c = num(str(q, "cash"));
			need(c > 0, "请输入兑换金额");
			need(c <= u.cash + 1e-9, "奖金不足");
			u.cash = round(u.cash - c, 2);
			u.score += (long) c;
			return ok();
		}
		case "MT4_AccountList":
			return list(accsOf(u, null).stream().map(a -> m("ID", a.id, "ACCOUNT", a.acc, "SHOWNAME", a.nick, "DEFAULTSHOW", a.def,
					"STATUS", "1", "ACCOUNTTYPE", a.type)).collect(Collectors.toList()));
		case "MT4_Bind": {
			String no = str(q, "mt4account");
			Acc a = accs.values().stream().filter(x -> x.acc.equals(no)).findFirst().orElse(null);
			need(a != null && a.pwd.equals(str(q, "mt4pwd")), "MT4账号或密码错误");
			need(a.owner == null || a.owner == u, "该MT4账号已被绑定");
			boolean first = accsOf(u, null).isEmpty();
			a.owner = u;
			a.serverid = str(q, "serverid");
			a.type = str(q, "accounttype");
			a.nick = str(q, "nickname");
			if (first)
				a.def = "1";
			return ok("prompt", "绑定成功");
		}
		case "MT4_DeleteAccount": {
			Acc a = own(s, str(q, "mt4id"));
			a.owner = null;
			a.type = a.nick = "";
			a.def = "0";
			follows.removeIf(fl -> fl.imt4id.equals(a.id) || fl.smt4id.equals(a.id));
			return ok();
		}
		case "MT4_SetDefaultAccount": {
			List<String> ids = Arrays.asList(str(q, "mt4id").split(","));
			for (String id : ids)
				own(s, id);
			for (Acc a : accsOf(u, null))
				a.def = ids.contains(a.id) ? "1" : "0";
			return ok();
		}
		case "MT4_BaseInfo":
		case "Ana_FollowInfo":
			return header(acc(str(q, "mt4id")));
		case "MT4_FollowList":
			return list(follows.stream().filter(fl -> fl.imt4id.equals(str(q, "mt4id"))).map(fl -> {
				Acc a = acc(fl.smt4id);
				return m("IMT4ID", fl.imt4id, "SMT4ID", fl.smt4id, "IMG", a.owner.img, "SNAME", a.nick, "PROFIT", f(followProfit(fl), 2),
						"PROFITPOINT", f(followPoints(fl), 1), "FOLLOWMODE", fl.mode, "ISUSE", fl.isuse);
			}).collect(Collectors.toList()));
		case "Com_PositionsList":
			return list(open(acc(str(q, "mt4id"))).stream().map(o -> mt4Order(o, 0)).collect(Collectors.toList()));
		case "Com_HistoryBillList": {
			List<Order> c = closed(acc(str(q, "mt4id")));
			Collections.reverse(c);
			int size = (int) num(str(q, "pagesize")), index = Math.max(1, (int) num(str(q, "pageindex")));
			List<Map<String, Object>> l = new ArrayList<>();
			for (int i = 0; i < c.size(); i++)
				l.add(mt4Order(c.get(i), i + 1));
			Map<String, Object> r = list(size > 0 ? page(l, "" + (index - 1) * size, "" + size) : l);
			r.put("count", "" + c.size());
			return r;
		}
		case "MT4_AccountData": {
			Acc a = acc(str(q, "mt4id"));
			List<Order> c = closed(a), win = c.stream().filter(o -> profit(o) > 0).collect(Collectors.toList()),
					loss = c.stream().filter(o -> profit(o) <= 0).collect(Collectors.toList());
			Order best = c.stream().max(Comparator.comparingDouble(this::profit)).orElse(null),
					minWin = win.stream().min(Comparator.comparingDouble(this::profit)).orElse(null),
					worst = loss.stream().min(Comparator.comparingDouble(this::profit)).orElse(null);
			long buys = c.stream().filter(o -> o.type == 0).count();
			return ok("account", a.acc, "broker", a.broker, "leverage", a.lev, "balance", f(balance(a), 2), "createtime", ts(a.created),
					"livedays", "" + liveDays(a), "totalyield", f((balance(a) - a.dep) / a.dep * 100, 2) + "%",
					"monthyield", f(yieldSince(a, now - 30 * DAY), 2) + "%", "maxreturn", f(drawdown(a), 2) + "%",
					"totalcount", "" + c.size(), "winrate", f(winRate(a), 2) + "%", "profit", f(sum(c, this::profit), 2),
					"profitpoint", f(sum(c, this::points), 1), "avgprofit", f(avg(win, this::profit), 2), "avgprofitpoint", f(avg(win, this::points), 1),
					"avgloss", f(avg(loss, this::profit), 2), "avglosspoint", f(avg(loss, this::points), 1),
					"longterm", f(c.isEmpty() ? 0 : buys * 100.0 / c.size(), 2) + "%", "shortterm", f(c.isEmpty() ? 0 : 100 - buys * 100.0 / c.size(), 2) + "%",
					"maxprofit", best == null ? "0.00" : f(profit(best), 2), "maxprofitpoint", best == null ? "0.0" : f(points(best), 1),
					"minprofit", minWin == null ? "0.00" : f(profit(minWin), 2), "minprofitpoint", minWin == null ? "0.0" : f(points(minWin), 1),
					"maxloss", worst == null ? "0.00" : f(profit(worst), 2), "maxlosspoint", worst == null ? "0.0" : f(points(worst), 1));
		}
		case "Ana_CharList": {
			Acc a = acc(str(q, "mt4id"));
			double b = a.dep;
			List<String> pts = new ArrayList<>(List.of("0.00")), times = new ArrayList<>(List.of(ts(a.created).substring(0, 10)));
			for (Order o : closed(a)) {
				b += profit(o);
				pts.add(f((b - a.dep) / a.dep * 100, 2));
				times.add(ts(o.ct).substring(0, 10));
			}
			DoubleSummaryStatistics st = pts.stream().mapToDouble(Double::parseDouble).summaryStatistics();
			return ok("data", String.join(",", pts), "maxprofit", f(st.getMax(), 2), "minprofit", f(st.getMin(), 2), "time", String.join(",", times));
		}
		case "MT4_SymbolDisData": {
			List<Order> c = closed(acc(str(q, "mt4id")));
			Map<String, Long> n = c.stream().collect(Collectors.groupingBy(o -> o.sym, Collectors.counting()));
			Map<String, Object> r = list(n.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
					.map(e -> m("symbol", e.getKey(), "rate", f(e.getValue() * 100.0 / c.size(), 2) + "%")).collect(Collectors.toList()));
			r.put("totalcount", "" + c.size());
			return r;
		}
		case "MT4_PerMonthProfit": {
			List<Order> c = closed(acc(str(q, "mt4id")));
			List<Map<String, Object>> l = new ArrayList<>();
			for (int mo = 1; mo <= 12; mo++) {
				String k = str(q, "year") + String.format("-%02d", mo);
				l.add(m("profit", f(sum(c.stream().filter(o -> ts(o.ct).startsWith(k)).collect(Collectors.toList()), this::profit), 2)));
			}
			return list(l);
		}
		case "Inv_HomeConfig":
			return ok(own(s, str(q, "mt4id")).home.entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray());
		case "Inv_UpdateHomeConfig": {
			Acc a = own(s, str(q, "mt4id"));
			need(num(str(q, "bidbound")) < 100, "滑点范围须小于100");
			for (String k : a.home.keySet())
				a.home.put(k, str(q, k));
			return ok();
		}
		case "Inv_Mt4List":
			return list(accsOf(u, "1").stream().map(a -> m("ID", a.id, "ACCOUNT", a.acc, "SERVERNAME", a.server, "BORKERNAME", a.broker))
					.collect(Collectors.toList()));
		case "Inv_VailCompleteFollow": {
			Acc i = own(s, str(q, "imt4id")), st = acc(str(q, "smt4id"));
			need(i != st, "不能跟随自己的账号");
			need(equity(i) >= balance(st), "账户净值小于策略师账户余额");
			return ok();
		}
		case "Inv_AddFollow": {
			Acc i = own(s, str(q, "mt4id")), st = acc(str(q, "smt4id"));
			need("4".equals(st.type) && i != st, "该账号不是策略账号");
			need(follows.stream().noneMatch(fl -> fl.imt4id.equals(i.id) && fl.smt4id.equals(st.id)), "您已跟随该策略师");
			need(Set.of("1", "2", "3").contains(str(q, "followmode")), "跟随方式错误");
			Follow fl = new Follow();
			fl.imt4id = i.id;
			fl.smt4id = st.id;
			fl.mode = str(q, "followmode");
			fl.created = now;
			String[] dft = {"size", "0.10", "maxcount", "5", "stoplose", "0", "stopwin", "0", "partial", "0", "multiple", "1", "maxsize", "1.00", "minsize", "0.01"};
			for (int k = 0; k < dft.length; k += 2)
				fl.cfg.put(dft[k], dft[k + 1]);
			follows.add(fl);
			return ok(cfg(fl).entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray());
		}
		case "Inv_FollowDetail": {
			own(s, str(q, "imt4id"));
			Follow fl = follow(str(q, "imt4id"), str(q, "smt4id"));
			Map<String, Object> r = ok();
			r.putAll(cfg(fl));
			r.putAll(m("username", acc(fl.smt4id).nick, "createtime", ts(fl.created), "isuse", fl.isuse, "followmode", fl.mode));
			return r;
		}
		case "Inv_UpdateConfigStatus": {
			own(s, str(q, "imt4id"));
			Follow fl = follow(str(q, "imt4id"), str(q, "smt4id"));
			fl.isuse = "1".equals(fl.isuse) ? "0" : "1";
			return ok();
		}
		case "Inv_DeleteAnalystConfig":
			own(s, str(q, "imt4id"));
			follows.remove(follow(str(q, "imt4id"), str(q, "smt4id")));
			return ok();
		case "Inv_UpdateAnalystConfig": {
			own(s, str(q, "imt4id"));
			Follow fl = follow(str(q, "imt4id"), str(q, "smt4id"));
			if (!str(q, "mode").isEmpty())
				fl.mode = str(q, "mode");
			String[][] keys = {{"size", "size"}, {"stoplose", "stoploss"}, {"stopwin", "stopwin"}, {"maxcount", "configmax"},
					{"multiple", "multlple"}, {"maxsize", "maxsize"}, {"minsize", "minsize"}};
			for (String[] k : keys)
				if (!str(q, k[1]).isEmpty())
					fl.cfg.put(k[0], str(q, k[1]));
			return ok();
		}
		case "Ana_AnalystInfo": {
			Acc a = acc(str(q, "mt4id"));
			double yield = (balance(a) - a.dep) / a.dep, wr = winRate(a) / 100;
			long mti = Math.max(1, Math.min(5, Math.round(wr * 5 + yield * 5 - drawdown(a) / 20)));
			return ok("username", a.owner == null ? "" : a.owner.name, "smt4id", a.id, "livetime", "" + liveDays(a), "tfc", "" + followers(a).size(),
					"mti", "" + mti, "yield", f(yield, 4), "winrate", f(wr, 4), "img", a.owner == null ? "" : a.owner.img);
		}
		case "Ana_AnalystFAVORITES": {
			Acc a = acc(str(q, "mt4id"));
			return ok("data", u.fav.add(a.id) ? "收藏成功" : "已收藏");
		}
		case "Ana_FavoritList":
			return list(u.fav.stream().map(this::acc).map(a -> m("MT4ID", a.id, "USERNAME", a.owner == null ? "" : a.owner.name,
					"IMG", a.owner == null ? "" : a.owner.img, "SNAME", a.nick, "PROFITPOINT", f(avg(closed(a), this::points), 1),
					"WIN", f(winRate(a), 2))).collect(Collectors.toList()));
		case "MT4_DealerList":
			return list(accs.values().stream().map(a -> a.broker).distinct().map(b -> m("ID", b, "COMPANYNAME", b, "SHOWNAME", b))
					.collect(Collectors.toList()));
		case "MT4_ServerList": {
			String b = str(q, "brokerid");
			return list(accs.values().stream().filter(a -> a.broker.equals(b)).map(a -> a.server).distinct()
					.map(v -> m("ID", v, "SERVERNAME", v, "BROKERID", b, "DIFFERENCE", "0")).collect(Collectors.toList()));
		}
		case "Ana_DelFavorit":
			u.fav.removeAll(Arrays.asList(str(q, "mt4id").split(",")));
			return ok();
		case "Strategist_List": {
			Comparator<Map<String, Object>> by;
			switch (str(q, "st")) {
			case "1": by = Comparator.comparingDouble(x -> num((String) x.get("Retracement"))); break;
			case "2": by = Comparator.comparingDouble(x -> -num((String) x.get("YieldWeek"))); break;
			case "3": by = Comparator.comparingDouble(x -> -num((String) x.get("YieldMonth"))); break;
			default: by = Comparator.comparingDouble(x -> -num((String) x.get("WinRate")));
			}
			List<Map<String, Object>> l = strategists().stream().map(a -> rank(a, u)).sorted(by).collect(Collectors.toList());
			for (int i = 0; i < l.size(); i++)
				l.get(i).put("Sort", "" + (i + 1));
			Map<String, Object> r = list(page(l, str(q, "sk"), str(q, "tk")));
			r.put("count", "" + l.size());
			return r;
		}
		case "Strategist_ListByName": {
			String t = str(q, "st").toLowerCase();
			return list(page(strategists().stream().filter(a -> (a.nick + "|" + a.owner.name + "|" + a.acc).toLowerCase().contains(t))
					.map(a -> rank(a, u)).collect(Collectors.toList()), str(q, "sk"), str(q, "tk")));
		}
		case "App_advert":
			return list(StreamSupport.stream(data.getAsJsonArray("ads").spliterator(), false).map(e -> {
				JsonObject r = e.getAsJsonObject().deepCopy();
				r.addProperty("img", "http://www.company.example/head/" + str(r, "img"));
				return r;
			}).collect(Collectors.toList()));
		case "Financial_Text":
			return list(List.of(data.getAsJsonObject("article")));
		case "Com_NowMarket":
			return list(syms.values().stream().filter(x -> str(q, "symbol").isEmpty() || x.code.equalsIgnoreCase(str(q, "symbol")))
					.map(x -> m("SYMBOL", x.code, "PRICE", px(x, x.price), "CHANGE", f((x.price - x.seed) / x.seed, 4))).collect(Collectors.toList()));
		case "Reg_GetIp":
			return ok("ip", "127.0.0.1");
		case "Com_HistoryMarket": {
			Sym x = syms.get(str(q, "symbol").toUpperCase());
			need(x != null, "没有该品种");
			int mins = (int) num(str(q, "timetype"));
			return list(bars(x, mins > 0 ? mins : 5));
		}
		case "Com_YesterdayAndToday": {
			Sym x = syms.get(str(q, "symbol").toUpperCase());
			need(x != null, "没有该品种");
			return ok("today", px(x, x.open), "yesterday", px(x, x.seed), "todayMax", px(x, x.max), "todayMin", px(x, x.min));
		}
		case "Com_CallSheetList": {
			List<Map<String, Object>> l = new ArrayList<>();
			for (Acc a : strategists())
				for (Order o : a.orders)
					if (o.sym.equalsIgnoreCase(str(q, "symbol")))
						l.add(m("OPENTIME", ts(o.ot), "OPENPRICE", px(o, o.op), "SHOWNAME", a.nick));
			l.sort(Comparator.comparing(x -> (String) x.get("OPENTIME"), Comparator.reverseOrder()));
			return list(page(l, "0", "20"));
		}
		case "App_Ioschar":
			return list(List.of(m("status", str(data, "version"), "source", str(q, "source"))));
		case "RechargeProduct": {
			List<Map<String, Object>> l = new ArrayList<>();
			JsonArray pr = data.getAsJsonArray("products");
			for (int i = 0; i < pr.size(); i++)
				l.add(m("pkid", "" + (i + 2), "price", pr.get(i).getAsString()));
			return list(l);
		}
		case "weixinpayApp": {
			JsonObject wx = data.getAsJsonObject("wx");
			JsonArray pr = data.getAsJsonArray("products");
			int k = (int) num(str(q, "pkid")) - 2;
			need(k >= 0 && k < pr.size(), "没有该充值套餐");
			// The prepay id is made up here from the current time and a random number, instead of
			// coming from WeChat Pay's unified order API. The WeChat app therefore cannot complete
			// a payment with it, and this action credits no score or cash to the user.
			TreeMap<String, String> p = new TreeMap<>(Map.of("appid", str(wx, "appid"), "partnerid", str(wx, "mch_id"),
					"prepayid", "wx" + now + String.format("%06d", rnd.nextInt(1000000)), "package", "Sign=WXPay",
					"noncestr", Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()), "timestamp", "" + now / 1000));
			String sign = md5(p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + str(wx, "key"));
			System.out.println("pay order " + p.get("prepayid") + " for user " + u.name + ": " + pr.get(k).getAsString() + " (never paid)");
			return list(List.of(m("appid", p.get("appid"), "mch_id", p.get("partnerid"), "prepayid", p.get("prepayid"), "nonceStr", p.get("noncestr"),
					"timeStamp", p.get("timestamp"), "sign", sign)));
		}
		case "Subscribe_Add": {
			User x = user(s, q, "uid");
			Acc a = acc(str(q, "mt4id"));
			need("4".equals(a.type), "该账号不是策略账号");
			if (x.score < a.price) {
				return list(List.of(m("Msg", "家元不足")));
			}
			x.score -= a.price;
			x.subs.put(a.id, Math.max(now, x.subs.getOrDefault(a.id, 0L)) + 30 * DAY);
			return list(List.of(m("Msg", "购买成功")));
		}
		case "Subscribe_CheckBuySubscribe": {
			User x = user(s, q, "uid");
			Acc a = acc(str(q, "mt4id"));
			long exp = x.subs.getOrDefault(a.id, 0L);
			return list(List.of(m("IsToBuy", exp > now ? "0" : "1", "OverdueDate", exp > 0 ? ts(exp) : "", "BuyPrice", "" + a.price)));
		}
		case "Subscribe_BuyStrategistListByUser": {
			User x = user(s, q, "uid");
			return list(page(x.subs.entrySet().stream().filter(e -> e.getValue() > now).map(e -> {
				Acc a = acc(e.getKey());
				return m("Mt4ID", a.id, "Img", a.owner.img, "Mt4Name", a.nick, "NowTradeCount", "" + open(a).size(), "ExpireDate", ts(e.getValue()));
			}).collect(Collectors.toList()), str(q, "sk"), str(q, "tk")));
		}
		case "Subscribe_ListByUser": {
			User x = user(s, q, "uid");
			List<Map<String, Object>> l = new ArrayList<>();
			x.subs.forEach((id, exp) -> {
				if (exp > now)
					for (Order o : accs.get(id).orders)
						l.add(feed(accs.get(id), o));
			});
			l.sort(Comparator.comparing(y -> (String) y.get("OpenTime"), Comparator.reverseOrder()));
			return list(page(l, str(q, "sk"), str(q, "tk")));
		}
		case "Strategist_OrderTack": {
			User x = user(s, q, "userid");
			String t = str(q, "ticket");
			need(!t.isEmpty(), "订单号为空");
			boolean dup = x.tracks.stream().anyMatch(y -> t.equals(y.get("Orderid")) && !"已取消".equals(y.get("Status")));
			if (!dup)
				x.tracks.add(m("Userid", x.id, "Orderid", t, "SYMBOL", str(q, "symbol"), "Name", str(q, "name"), "OpenPrice", str(q, "openprice"),
						"OpenTime", str(q, "opentime"), "TackImg", str(q, "trackImg"), "Status", ""));
			return list(List.of(m("status", dup ? "已追踪该订单" : "追踪成功")));
		}
		case "Strategist_TackList": {
			User x = user(s, q, "userid");
			for (Map<String, Object> t : x.tracks)
				if (!"已取消".equals(t.get("Status"))) {
					Order o = accs.values().stream().flatMap(a -> a.orders.stream()).filter(y -> ("" + y.ticket).equals(t.get("Orderid"))).findFirst().orElse(null);
					t.put("Status", o == null || o.ct > 0 ? "已平仓" : "持仓中");
				}
			List<Map<String, Object>> l = new ArrayList<>(x.tracks);
			Collections.reverse(l);
			return list(l);
		}
		case "Strategist_UpdateTack": {
			User x = user(s, q, "userid");
			Map<String, Object> t = x.tracks.stream().filter(y -> str(q, "ticket").equals(y.get("Orderid")) && !"已取消".equals(y.get("Status")))
					.findFirst().orElse(null);
			need(t != null, "没有该追踪");
			t.put("Status", "已取消");
			return list(List.of(m("status", "已取消追踪")));
		}
		case "Strategist_NowTrade":
			return list(page(open(acc(str(q, "mt4id"))).stream().map(o -> m("OpenTime", ts(o.ot), "OpenPrice", px(o, o.op), "Symbol", o.sym))
					.collect(Collectors.toList()), str(q, "sk"), str(q, "tk")));
		case "Strategist_HistoryTrade": {
			List<Order> c = closed(acc(str(q, "mt4id")));
			Collections.reverse(c);
			return list(page(c.stream().map(o -> m("Symbol", o.sym, "OrderTypeName", o.type == 0 ? "买入" : "卖出", "OpenPrice", px(o, o.op),
					"OpenTime", ts(o.ot), "Size", f(o.size, 2), "SL", px(o, o.sl), "TP", px(o, o.tp), "Ticket", "" + o.ticket,
					"ProfitPoint", f(points(o), 1), "ClosePrice", px(o, o.cp))).collect(Collectors.toList()), str(q, "sk"), str(q, "tk")));
		}
		case "Strategist_MT4AccountList":
			return list(accsOf(user(s, q, "userid"), str(q, "accounttype")).stream().map(a -> m("ID", a.id, "ACCOUNT", a.acc)).collect(Collectors.toList()));
		case "Strategist_Mymt4":
			return list(List.of(m("PROFIT", f(follows.stream().filter(fl -> fl.imt4id.equals(str(q, "mt4id"))).mapToDouble(this::followProfit).sum(), 2))));
		case "Strategist_Follow":
			return list(follows.stream().filter(fl -> fl.imt4id.equals(str(q, "mt4id"))).map(fl -> {
				Acc a = acc(fl.smt4id);
				return m("SMT4ID", a.id, "IMT4ID", fl.imt4id, "CREATETIME", ts(fl.created), "USERNAME", a.owner.name, "IMG", a.owner.img,
						"FOLLOWMODE", fl.mode, "ISUSE", fl.isuse, "NIKENAME", a.nick, "PROFIT", f(followProfit(fl), 2), "PROFITPOINT", f(followPoints(fl), 1));
			}).collect(Collectors.toList()));
		case "Strategist_Call": {
			Acc a = acc(str(q, "mt4id"));
			List<Follow> fs = followers(a);
			return list(List.of(m("ID", a.id, "TFC", "" + fs.size(), "TFB", f(fs.stream().mapToDouble(fl -> equity(acc(fl.imt4id))).sum(), 2),
					"UserMoney", f(gainSince(a, now - 30 * DAY), 2))));
		}
		case "Strategist_Call_List": {
			Acc a = acc(str(q, "mt4id"));
			List<Follow> fs = followers(a);
			List<Order> l = new ArrayList<>(a.orders);
			l.sort(Comparator.comparingLong(o -> -o.ot));
			return list(l.stream().map(o -> m("SYMBOL", o.sym, "ORDERTYPE", "" + o.type, "SOURCETICKET", "" + o.ticket, "OPENTIME", ts(o.ot),
					"size", f(fs.stream().filter(fl -> o.ot >= fl.created).mapToDouble(fl -> copied(fl, o)).sum(), 2),
					"profitpoint", f(points(o), 1), "profit", f(profit(o), 2), "COLLSIZE", f(o.size, 2))).collect(Collectors.toList()));
		}
		case "Strategist_MT4Accountcount": {
			List<Acc> l = accsOf(user(s, q, "userid"), "2".equals(str(q, "type")) ? "4" : "1");
			long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
			return list(List.of(m("PROFIT", f(l.stream().mapToDouble(a -> gainSince(a, day)).sum(), 2), "Number", "" + l.size())));
		}
		case "Strategist_BuyStatusCount": {
			User x = user(s, q, "userid");
			List<String> ids = x.subs.entrySet().stream().filter(e -> e.getValue() > now).map(Map.Entry::getKey).collect(Collectors.toList());
			return list(List.of(m("TradeCount", "" + ids.stream().mapToLong(id -> accs.get(id).orders.stream().filter(o -> o.ot > now - DAY).count()).sum(),
					"BuyCount", "" + ids.size())));
		}
		case "ThirdAccount_Add": {
			need(!str(q, "username").isEmpty() && !str(q, "mobile").isEmpty(), "请填写姓名和手机号");
			Map<String, Object> ap = m("username", str(q, "username"), "mobile", str(q, "mobile"), "email", str(q, "email"), "brokers", str(q, "brokers"));
			for (String k : List.of("positiveimg", "reverseimg", "addressimg")) {
				String name = "apply" + (applications.size() + 1) + "_" + k + ".jpg";
				images.put(name, Base64.getMimeDecoder().decode(str(q, k)));
				ap.put(k, name);
			}
			applications.add(ap);
			System.out.println("broker account application: " + ap);
			return ok("rt", "1");
		}
		default:
			throw new Fail("未知的接口: " + act);
		}
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				b.append(String.format("%02X", x));
			return b.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
