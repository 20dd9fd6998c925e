package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BeeServer stands in for the Bee app's server (data/webxml/ApiUrls, http://www.server.example), which can't be had.
 * A small working replacement written from the app's client classes: users under one session
 * cookie (SMS codes are printed to the console), uploads kept in a temp folder and served by GET, services and needs,
 * favourites, the config lists answered from the app's own src/main/assets files, the role and upgrade lists from the
 * files beside this one, and the QQ login page. A new version is published (e.g. by a test) by POSTing its APK
 * bytes to /apk/<file> and its <apkUpgradeInfo> element (with the absolute url of that file) to
 * /apkUpgradeController/add.do. Everything lives in memory; every answer is computed from what was
 * stored or sent. Bodies are the raw XML the app posts (read leniently: the app does not escape its values).
 *
 *   java stubs/server/BeeServer.java [port]        (run from the project root; the app then gets -Dbee.server=http://host:port)
 *   BeeServer.start(0)                             (tests: a new server on a free loopback port, returns its base URL)
 */
public class BeeServer {

	static final String COOKIE = "BEESESSION";
	static final String[] USER_KEYS = {"id", "username", "password", "nickname", "pic", "sex", "age", "phone", "regdate",
		"regLat", "regLng", "province", "city", "district", "userStatus"};
	/** query elements that are no filter (names, positions, stamps) or have their own rule */
	static final Set<String> NO_FILTER = Set.of("id", "collectionId", "type", "category", "regLat", "regLng", "area",
		"userId", "categoryId", "typeId", "publishTime", "secondNumber", "infoStatus", "time", "complete", "pic",
		"keyword", "onlyMine", "start", "count");
	static final Pattern ROOT = Pattern.compile("<(\\w+)[^>/]*>(.*)</\\1>", Pattern.DOTALL);
	static final Pattern CHILD = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL);
	/** the SMS gateway's outbox: last code sent to each phone */
	static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

	final Map<String, byte[]> lists = new HashMap<>();
	final Map<Integer, Map<String, String>> users = new LinkedHashMap<>();
	final Map<Integer, Map<String, String>> services = new LinkedHashMap<>();
	final Map<Integer, Map<String, String>> needs = new LinkedHashMap<>();
	final Map<Integer, int[]> favourites = new LinkedHashMap<>(); // collection id -> {user, kind 0 services|1 needs|2 photos, info id}
	final Map<String, Integer> sessions = new HashMap<>();
	final Map<String, Path> uploads = new HashMap<>();
	final Map<String, byte[]> apks = new HashMap<>();
	final Random random = new Random();
	final Path uploadDir;
	int nextId = 1;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer http = new BeeServer(Paths.get("")).serve(new InetSocketAddress(port));
		System.out.println("BeeServer (stand-in for the app's server) on http://127.0.0.1:" + http.getAddress().getPort());
	}

	/** Starts a new stand-in on the loopback address (0 = a free port); returns its base URL. */
	public static String start(int port) throws IOException {
		HttpServer http = new BeeServer(Paths.get("")).serve(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** Last SMS code the stand-in sent to the phone (the code is printed to the console too). */
	public static String sentCode(String phone) {
		return OUTBOX.get(phone);
	}

	/** Reads the config lists: the app's assets and the role and upgrade lists beside this file. */
	BeeServer(Path root) throws IOException {
		String[][] files = {{"homepage/showView.do", "home.xml"}, {"demandhall/showView.do", "need_type.xml"},
			{"publish/showView.do", "pb_type.xml"}, {"showEducation.do", "pb_Edu.xml"}, {"showCertificate.do", "pb_Cert.xml"},
			{"showOpCertificate.do", "pb_OpCert.xml"}, {"showBrand.do", "pb_Brand.xml"}, {"showCompany.do", "pb_Company.xml"},
			{"showLevel.do", "pb_Level.xml"}, {"showProject.do", "pb_Project.xml"}, {"showProfession.do", "pb_Profession.xml"},
			{"showPriceUnit.do", "pb_PriceUnit.xml"}, {"showAllCity.do", "city.xml"}, {"showAllArea.do", "area.xml"}};
		for (String[] f : files) {
			Path p = root.resolve("src/main/assets").resolve(f[1]);
			if (Files.exists(p)) lists.put(f[0], Files.readAllBytes(p));
		}
		for (String[] f : new String[][] {{"showTypeList.do", "roles.xml"}, {"show.do", "upgrade.xml"}}) {
			Path p = root.resolve("stubs/server").resolve(f[1]);
			if (Files.exists(p)) lists.put(f[0], Files.readAllBytes(p));
		}
		uploadDir = Files.createTempDirectory("bee-uploads");
		uploadDir.toFile().deleteOnExit();
	}

	HttpServer serve(InetSocketAddress address) throws IOException {
		HttpServer http = HttpServer.create(address, 0);
		http.createContext("/", this::handle);
		http.start();
		return http;
	}

	record Reply(int code, String type, byte[] data, String cookie) {
		static Reply xml(String text) {
			return new Reply(200, "text/xml; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8), null);
		}
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		String token = cookie(ex.getRequestHeaders().getFirst("Cookie"));
		Reply r;
		try {
			synchronized (this) {
				r = route(path, body, token, ex.getRequestHeaders().getFirst("Content-Type"));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = Reply.xml(status(5, e.toString()));
		}
		if (r == null) r = new Reply(404, "text/plain", "not found".getBytes(), null);
		if (r.cookie() != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.cookie() + "; Path=/");
		ex.getResponseHeaders().add("Content-Type", r.type());
		ex.sendResponseHeaders(r.code(), r.data().length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(r.data());
		}
	}

	static String cookie(String header) {
		if (header != null) for (String c : header.split(";")) {
			String[] kv = c.trim().split("=", 2);
			if (kv.length == 2 && COOKIE.equals(kv[0])) return kv[1];
		}
		return null;
	}

	Reply route(String path, byte[] body, String token, String contentType) throws IOException {
		String[] s = path.substring(1).split("/");
		String action = s[s.length - 1];
		Integer me = token != null ? sessions.get(token) : null;
		if ("upload".equals(s[0])) {
			Path p = uploads.get(path);
			return p == null ? null : new Reply(200, guessType(path), Files.readAllBytes(p), null);
		}
		if ("apk".equals(s[0])) { // the upgrade's APK files: a POST with a body stores one, a GET serves it
			if (body.length > 0) apks.put(path, body);
			byte[] apk = apks.get(path);
			return apk == null ? null : new Reply(200, "application/vnd.android.package-archive", apk, null);
		}
		byte[] list = lists.get(action.equals("showView.do") && s.length > 2 ? s[1] + "/" + action : action);
		if (list != null) return new Reply(200, "text/xml; charset=UTF-8", list, null);
		Map<String, String> in = fields(new String(body, StandardCharsets.UTF_8));
		switch (s[0] + "/" + action) {
		case "userController/randCodeRegister.do":
			return Reply.xml(findUser("phone", s[1]) != null ? status(11, "手机号已注册") : sendCode(s[1]));
		case "userController/randCodeCheckPhone.do":
			return Reply.xml(findUser("phone", s[1]) == null ? status(4, "手机号未注册") : sendCode(s[1]));
		case "userController/registerUser.do": return register(in);
		case "userController/userLogin.do": return login(in);
		case "userController/userLogout.do":
			sessions.remove(token);
			return Reply.xml(status(0, null));
		case "userController/updateUser.do": return Reply.xml(updateUser(me, in));
		case "upLoadController/portrait.do":
		case "upLoadController/case.do":
			return Reply.xml(upload(me, action.replace(".do", ""), body, contentType));
		case "publishInfoController/insterPublishInfo.do": return Reply.xml(insert(services, me, in));
		case "demandHallController/addDemandHall.do": return Reply.xml(insert(needs, me, in));
		case "publishInfoController/updatePublishInfo.do": return Reply.xml(update(services, in));
		case "demandHallController/updateDemandHall.do": return Reply.xml(update(needs, in));
		case "publishInfoController/updateInfoStatus.do": return Reply.xml(power(services, s));
		case "demandHallController/updateInfoStatus.do": return Reply.xml(power(needs, s));
		case "publishInfoController/showPublishInfolist.do":
			return Reply.xml(query(services, "publishInfoList", "publishInfoWithBLOBs", in, false, me));
		case "demandHallController/showDemandHall.do":
			return Reply.xml(query(needs, "demandHallList", "demandHallWithBLOBs", in, false, me));
		case "demandHallController/showOwnerDemandHall.do":
			return Reply.xml(query(needs, "demandHallList", "demandHallWithBLOBs", in, true, me));
		case "collectionController/addPublishInfoCollection.do": return Reply.xml(addFavourite(0, s));
		case "collectionController/addDemandHallCollection.do": return Reply.xml(addFavourite(1, s));
		case "collectionController/deletePublishInfoCollection.do": return Reply.xml(deleteFavourite(0, s));
		case "collectionController/deleteDemandHallCollection.do": return Reply.xml(deleteFavourite(1, s));
		case "collectionController/showCollectionPublishInfo.do":
			return Reply.xml(favouriteList(0, "publishInfoList", "publishInfoWithBLOBs", s));
		case "collectionController/showCollectionDemandHall.do":
			return Reply.xml(favouriteList(1, "demandHallList", "demandHallWithBLOBs", s));
		case "collectionController/showCollectionPhoto.do":
			return Reply.xml(favouriteList(2, "publishInfoList", "publishInfoWithBLOBs", s));
		case "apkUpgradeController/add.do": // a new version: the posted <apkUpgradeInfo> joins the upgrade list
			lists.put("show.do", new String(lists.get("show.do"), StandardCharsets.UTF_8).replace("</apkUpgradeList>",
				new String(body, StandardCharsets.UTF_8) + "\n</apkUpgradeList>").getBytes(StandardCharsets.UTF_8));
			return Reply.xml(status(0, null));
		case "login3rdController/QQ.do":
			String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>QQ登录</title></head><body><h3>QQ登录</h3>"
				+ "<p>本地替身服务器不连接QQ，请用手机号或账号登录。</p></body></html>";
			return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
		default:
			return null;
		}
	}

	// ---- users

	String sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		OUTBOX.put(phone, code);
		System.out.println("[BeeServer] SMS code for " + phone + ": " + code);
		return status(0, null);
	}

	Reply register(Map<String, String> in) {
		String phone = in.getOrDefault("phone", in.get("username"));
		if (phone == null || findUser("phone", phone) != null || findUser("username", in.get("username")) != null)
			return Reply.xml(status(11, "手机号已注册"));
		if (!OUTBOX.containsKey(phone) || !OUTBOX.get(phone).equals(in.get("randCode")))
			return Reply.xml(status(13, "验证码错误"));
		OUTBOX.remove(phone);
		Map<String, String> u = new LinkedHashMap<>();
		for (String k : USER_KEYS) if (in.containsKey(k)) u.put(k, in.get(k));
		int id = nextId++;
		u.put("id", String.valueOf(id));
		u.putIfAbsent("username", phone);
		u.put("phone", phone);
		u.put("password", plain(in.get("password")));
		u.put("regdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		u.put("userStatus", "Y");
		users.put(id, u);
		return session(u);
	}

	Reply login(Map<String, String> in) {
		Map<String, String> u;
		if (in.containsKey("randCode")) {
			String phone = in.get("phone");
			u = phone != null && in.get("randCode").equals(OUTBOX.get(phone)) ? findUser("phone", phone) : null;
			if (u != null) OUTBOX.remove(phone);
		} else {
			String name = in.get("username");
			u = findUser("username", name);
			if (u == null) u = findUser("phone", name);
			if (u != null && !u.get("password").equals(plain(in.get("password")))) u = null;
		}
		return u == null ? Reply.xml(status(6, "用户名或密码错误")) : session(u);
	}

	Reply session(Map<String, String> u) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		sessions.put(token, Integer.valueOf(u.get("id")));
		return new Reply(200, "text/xml; charset=UTF-8", user(u).getBytes(StandardCharsets.UTF_8), token);
	}

	String updateUser(Integer me, Map<String, String> in) {
		Map<String, String> u = me != null ? users.get(me) : null;
		if (u == null) return status(6, "未登录");
		if (in.containsKey("newPassword")) {
			if (!u.get("password").equals(plain(in.get("password")))) return status(6, "原密码错误");
			u.put("password", plain(in.get("newPassword")));
		}
		for (String k : new String[] {"nickname", "pic", "sex", "age", "phone", "province", "city", "district"})
			if (in.containsKey(k)) u.put(k, in.get(k));
		return user(u);
	}

	String user(Map<String, String> u) {
		StringBuilder b = new StringBuilder();
		for (String k : USER_KEYS) if (u.get(k) != null) el(b, k, u.get(k));
		return doc("user", 0, b.toString());
	}

	Map<String, String> findUser(String key, String value) {
		for (Map<String, String> u : users.values()) if (value != null && value.equals(u.get(key))) return u;
		return null;
	}

	static String plain(String password) {
		return password == null ? "" : password.startsWith("TXT:") ? password.substring(4) : password;
	}

	// ---- uploads: multipart/form-data, the part named "file"

	String upload(Integer me, String kind, byte[] body, String contentType) throws IOException {
		if (me == null) return status(6, "未登录");
		int b = contentType != null ? contentType.indexOf("boundary=") : -1;
		if (b < 0) return status(2, "没有文件");
		byte[] sep = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		for (int at = indexOf(body, sep, 0); at >= 0; ) {
			int next = indexOf(body, sep, at + sep.length);
			int head = indexOf(body, "\r\n\r\n".getBytes(), at);
			if (next < 0 || head < 0 || head > next) break;
			String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
			if (headers.contains("name=\"file\"")) {
				Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(headers);
				String ext = m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg";
				String name = "/upload/" + kind + "/" + me + "_" + (nextId++) + ext;
				Path file = uploadDir.resolve(name.substring(1).replace('/', '_'));
				Files.write(file, java.util.Arrays.copyOfRange(body, head + 4, next - 2));
				file.toFile().deleteOnExit();
				uploads.put(name, file);
				StringBuilder x = new StringBuilder();
				el(x, "pathName", name);
				return doc("resultInfo", 0, x.toString());
			}
			at = next;
		}
		return status(2, "没有文件");
	}

	static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}

	static String guessType(String path) {
		return path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
	}

	// ---- services and needs

	String insert(Map<Integer, Map<String, String>> table, Integer me, Map<String, String> in) {
		Map<String, String> r = new LinkedHashMap<>(in);
		r.values().removeIf(String::isEmpty);
		r.remove("id");
		if (me != null) r.put("userId", String.valueOf(me));
		for (Map<String, String> o : table.values())
			if (table == services && r.get("userId") != null && r.get("userId").equals(o.get("userId"))
				&& eq(r.get("categoryId"), o.get("categoryId")) && eq(r.get("typeId"), o.get("typeId")))
				return status(11, "已发布过该类服务");
		int id = nextId++;
		r.put("id", String.valueOf(id));
		r.putIfAbsent("infoStatus", "Y");
		r.put("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.put("_t", String.valueOf(System.currentTimeMillis()));
		table.put(id, r);
		StringBuilder b = new StringBuilder();
		el(b, "newId", String.valueOf(id));
		return doc("resultInfo", 0, b.toString());
	}

	String update(Map<Integer, Map<String, String>> table, Map<String, String> in) {
		Map<String, String> r = table.get(toInt(in.get("id"), -1));
		if (r == null) return status(2, "信息不存在");
		in.forEach((k, v) -> {
			if (v.isEmpty()) r.remove(k);
			else if (!k.equals("id") && !k.equals("userId") && !k.equals("secondNumber")) r.put(k, v);
		});
		return status(0, null);
	}

	String power(Map<Integer, Map<String, String>> table, String[] s) {
		Map<String, String> r = table.get(toInt(s[1], -1));
		if (r == null) return status(2, "信息不存在");
		r.put("infoStatus", s[2]);
		return status(0, null);
	}

	/** A list query: categoryId, typeId, area (city or district), keyword, owner (userId, onlyMine), other elements, paging. */
	String query(Map<Integer, Map<String, String>> table, String root, String item, Map<String, String> q, boolean owner, Integer me) {
		int owned = toInt(q.get("userId"), -1);
		if (owned <= 0 && (owner || "Y".equals(q.get("onlyMine")) || "true".equals(q.get("onlyMine"))) && me != null) owned = me;
		List<Map<String, String>> hits = new ArrayList<>();
		for (Map<String, String> r : table.values()) {
			boolean ok = owned > 0 ? owned == toInt(r.get("userId"), -1) : !owner && !"N".equals(r.get("infoStatus"));
			ok &= idMatches(q, r, "categoryId") && (idMatches(q, r, "typeId") || ofType(r, typeName(q.get("typeId"))) || untyped(r))
				&& areaMatches(q.get("area"), r.get("area"));
			String kw = q.get("keyword");
			if (kw != null && ok) {
				ok = false;
				for (String k : new String[] {"name", "keyName", "linkMan", "category", "type", "detailInfo", "content", "company"})
					ok |= r.get(k) != null && r.get(k).contains(kw);
			}
			for (Map.Entry<String, String> e : q.entrySet())
				if (ok && !NO_FILTER.contains(e.getKey()))
					for (String part : e.getValue().split("[,;|]"))
						ok &= part.isBlank() || (r.get(e.getKey()) != null && r.get(e.getKey()).contains(part.trim()));
			if (ok) hits.add(r);
		}
		java.util.Collections.reverse(hits);
		return page(root, item, hits, toInt(q.get("start"), 0), toInt(q.get("count"), Integer.MAX_VALUE), null);
	}

	static boolean idMatches(Map<String, String> q, Map<String, String> r, String key) {
		int want = toInt(q.get(key), 0);
		return want <= 0 || want == toInt(r.get(key), -1);
	}

	/** The name of a type id among the app's home types (the browsers' type filters send the id only). */
	String typeName(String id) {
		Matcher m = Pattern.compile("<type>([^<]*)</type><typeId>" + Pattern.quote(String.valueOf(id)) + "</typeId>")
			.matcher(new String(lists.getOrDefault("homepage/showView.do", new byte[0]), StandardCharsets.UTF_8));
		return m.find() ? m.group(1) : null;
	}

	/** An entry without a type id is of the type its role list names, or its equipment or enterprise quality. */
	static boolean ofType(Map<String, String> r, String name) {
		return inList(r.get("roleList"), name) || name != null && (name.equals(r.get("equipment")) || name.equals(r.get("enterpriseQuality")));
	}

	/** An entry that names no type (the experts' editor has no type field) is of each type of its category. */
	static boolean untyped(Map<String, String> r) {
		return toInt(r.get("typeId"), 0) <= 0 && r.get("roleList") == null && r.get("equipment") == null
			&& r.get("enterpriseQuality") == null;
	}

	/** An entry without a type of its own is of the types named in its role list. */
	static boolean inList(String list, String name) {
		return list != null && name != null && List.of(list.split(",")).contains(name);
	}

	/** The query area matches when each of its name or id parts is a part of the entry's area. */
	static boolean areaMatches(String want, String have) {
		if (want == null || want.isBlank()) return true;
		List<String> parts = List.of(have == null ? new String[0] : have.split("[^\\p{L}\\p{N}.]+"));
		for (String p : want.split("[^\\p{L}\\p{N}.]+"))
			if (!p.isEmpty() && !p.equals("0") && !p.equals("-1") && !parts.contains(p)) return false;
		return true;
	}

	String page(String root, String item, List<Map<String, String>> hits, int start, int count, List<Integer> favIds) {
		StringBuilder b = new StringBuilder();
		el(b, "counter", String.valueOf(hits.size()));
		long now = System.currentTimeMillis();
		for (int i = Math.max(start, 0); i < hits.size() && i - start < count; i++) {
			b.append('<').append(item).append('>');
			hits.get(i).forEach((k, v) -> { if (!k.startsWith("_")) el(b, k, v); });
			el(b, "secondNumber", String.valueOf((now - Long.parseLong(hits.get(i).get("_t"))) / 1000));
			if (favIds != null) el(b, "collectionId", String.valueOf(favIds.get(i)));
			b.append("</").append(item).append('>');
		}
		return doc(root, 0, b.toString());
	}

	// ---- favourites: /collectionController/{userId}/{infoId}/add..., /{collectionId}/delete..., /{userId}/{start+1}/{count}/show...

	String addFavourite(int kind, String[] s) {
		int user = toInt(s[1], -1), info = toInt(s[2], -1);
		if (!users.containsKey(user) || !(kind == 0 ? services : needs).containsKey(info)) return status(2, "信息不存在");
		int id = -1;
		for (Map.Entry<Integer, int[]> e : favourites.entrySet())
			if (e.getValue()[0] == user && e.getValue()[1] == kind && e.getValue()[2] == info) id = e.getKey();
		if (id < 0) favourites.put(id = nextId++, new int[] {user, kind, info});
		StringBuilder b = new StringBuilder();
		el(b, "newId", String.valueOf(id));
		return doc("resultInfo", 0, b.toString());
	}

	String deleteFavourite(int kind, String[] s) {
		int[] f = favourites.get(toInt(s[1], -1));
		if (f == null || f[1] != kind) return status(2, "收藏不存在");
		favourites.remove(toInt(s[1], -1));
		return status(0, null);
	}

	String favouriteList(int kind, String root, String item, String[] s) {
		int user = toInt(s[1], -1), first = Math.max(toInt(s[2], 1), 1) - 1, size = Math.max(toInt(s[3], Integer.MAX_VALUE), 1);
		List<Map<String, String>> hits = new ArrayList<>();
		List<Integer> ids = new ArrayList<>();
		for (Map.Entry<Integer, int[]> e : favourites.entrySet()) {
			int[] f = e.getValue();
			Map<String, String> r = f[0] == user && f[1] == kind ? (kind == 0 ? services : needs).get(f[2]) : null;
			if (r != null) {
				hits.add(r);
				ids.add(e.getKey());
			}
		}
		return page(root, item, hits, first, size, ids);
	}

	// ---- XML

	/** The elements under the body's root element (values unescaped when escaped, empty for a blank). */
	static Map<String, String> fields(String body) {
		Map<String, String> m = new LinkedHashMap<>();
		Matcher root = ROOT.matcher(body.replaceFirst("^\\s*<\\?xml[^>]*\\?>", ""));
		if (root.find()) {
			Matcher c = CHILD.matcher(root.group(2));
			while (c.find()) m.put(c.group(1), c.group(2).trim().replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
		}
		return m;
	}

	static String status(int status, String info) {
		StringBuilder b = new StringBuilder();
		if (info != null) el(b, "status_info", info);
		return doc("resultInfo", status, b.toString());
	}

	static String doc(String root, int status, String inner) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + " status=\"" + status + "\" startTime=\"0\">" + inner
			+ "</" + root + ">";
	}

	static void el(StringBuilder b, String name, String value) {
		b.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	static int toInt(String s, int def) {
		try {
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
