// Stand-in for the cloud platform server behind Shipin7NetSDK, which cannot be had: an in-memory
// HTTP server on 127.0.0.1 serving the paths the SDK posts to. Devices come from stubs/cloud-devices.txt.
// Error codes: 1001 user name taken, 1002 wrong user or password, 1003 wrong SMS code,
// 1004 wrong image code, 1005 no session, 2001 unknown serial, 2002 wrong validate code, 404 no such path.
package cloudstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CloudStub {
	private static final String[] USER = {"userName", "category", "companyAddress", "contact", "email", "fixedPhone", "location", "phone", "homeTitle"};

	record Dev(String deviceSerial, String deviceName, int channelCount, boolean online) {}

	static class Fail extends RuntimeException {
		final int code;
		Fail(int code) { this.code = code; }
	}

	private final HttpServer mServer;
	private final Map<String, Map<String, String>> mUsers = new HashMap<>();
	private final Map<String, Set<String>> mOwned = new HashMap<>();
	private final Map<String, Dev> mDevs = new LinkedHashMap<>();
	// sessions, codes and validate codes; the outbox is the phone and the reader's eye: recipient -> last code
	private final Map<String, String> mSessions = new HashMap<>(), mCodes = new HashMap<>(), mValidate = new HashMap<>(),
			mOutbox = new LinkedHashMap<>();
	private final Random mRandom = new Random();

	public static void main(String[] args) throws IOException {
		System.out.println("cloud stand-in at http://127.0.0.1:" + new CloudStub(Integer.parseInt(args[0])).port());
	}

	public CloudStub(int port) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/cloud-devices.txt"))) {
			String[] p = line.split(",");
			if (line.startsWith("#") || p.length < 5) continue;
			mDevs.put(p[0], new Dev(p[0], p[2], Integer.parseInt(p[3]), Boolean.parseBoolean(p[4])));
			mValidate.put(p[0], p[1]);
		}
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public int port() { return mServer.getAddress().getPort(); }

	public void stop() { mServer.stop(0); }

	private void handle(HttpExchange x) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String kv : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] p = kv.split("=", 2);
			if (p.length == 2) f.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p[1], UTF_8));
		}
		String path = x.getRequestURI().getPath(), json;
		byte[] out;
		if (path.equals("/checkcodeServlet")) {
			BufferedImage img = new BufferedImage(90, 30, BufferedImage.TYPE_INT_RGB);
			img.createGraphics().drawString(send("img:" + f.get("indexCode"), f.get("indexCode")), 20, 20);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			out = png.toByteArray();
		} else {
			if (path.equals("/stub/outbox")) json = new Gson().toJson(mOutbox);
			else try {
				json = "{\"resultCode\":0,\"data\":" + new Gson().toJson(serve(path, f)) + "}";
			} catch (Fail e) {
				json = "{\"resultCode\":" + e.code + "}";
			}
			out = json.getBytes(UTF_8);
		}
		x.sendResponseHeaders(200, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	private Object serve(String path, Map<String, String> f) {
		String account = f.get("account"), serial = f.get("deviceSerial");
		Map<String, String> u = mUsers.get(account);
		switch (path) {
		case "/api/user/verify" -> check(!mUsers.containsKey(f.get("userName")), 1001);
		case "/api/other/smsCode/regist" -> {
			code("img:" + f.get("identyCode"), f.get("imageCode"), 1004);
			send("regist:" + f.get("phoneNumber"), f.get("phoneNumber"));
		}
		case "/api/user/sms/check" -> code("regist:" + account, f.get("smsCode"), 1003);
		case "/api/user/regist" -> {
			check(!mUsers.containsKey(f.get("userName")), 1001);
			code("regist:" + f.get("phoneNumber"), f.get("smsCode"), 1003);
			f.put("phone", f.get("phoneNumber"));
			f.put("location", f.get("domicile"));
			f.put("homeTitle", f.get("cuName"));
			mUsers.put(f.get("userName"), f);
			return Map.of("userName", f.get("userName"));
		}
		case "/api/user/login" -> {
			check(u != null && u.get("password").equals(f.get("password")), 1002);
			String sid = UUID.randomUUID().toString();
			mSessions.put(sid, account);
			return Map.of("sessionId", sid, "userName", account);
		}
		case "/api/user/logout" -> mSessions.remove(f.get("sessionId"), user(f));
		case "/api/user/get" -> {
			Map<String, String> d = new HashMap<>();
			for (String k : USER) d.put(k, mUsers.get(user(f)).get(k));
			return d;
		}
		case "/api/user/update" -> {
			u = mUsers.get(user(f));
			for (String k : USER) if (f.containsKey(k)) u.put(k, f.get(k));
			if (f.containsKey("nickName")) u.put("homeTitle", f.get("nickName"));
		}
		case "/api/user/password/modify" -> {
			u = mUsers.get(user(f));
			check(u.get("password").equals(f.get("oldPassword")), 1002);
			u.put("password", f.get("newPassword"));
		}
		case "/api/other/smsCode/reset" -> {
			code("img:" + f.get("identyCode"), f.get("imageCode"), 1004);
			check(u != null, 1002);
			send("reset:" + account, u.get("phone"));
			return Map.of("phoneNumber", u.get("phone"));
		}
		case "/api/user/password/reset" -> {
			code("reset:" + account, f.get("smsCode"), 1003);
			u.put("password", f.get("newPassword"));
		}
		case "/api/other/smsCode/bind" -> {
			check(u != null && u.get("password").equals(f.get("password")), 1002);
			send("bind:" + account, u.get("phone"));
		}
		case "/api/device/search" -> {
			user(f);
			return dev(serial);
		}
		case "/api/device/add" -> {
			Set<String> mine = mine(f);
			Dev d = dev(serial);
			check(mValidate.get(serial).equals(f.get("validateCode")), 2002);
			mine.add(serial);
			return d;
		}
		case "/api/device/delete" -> check(mine(f).remove(serial), 2001);
		case "/api/device/getStatus" -> {
			check(mine(f).contains(serial), 2001);
			return mDevs.get(serial);
		}
		case "/api/device/list" -> {
			return mine(f).stream().map(mDevs::get).toList();
		}
		case "/api/camera/list" -> {
			List<Object> cams = new ArrayList<>();
			for (String s : mine(f))
				for (int i = 1; i <= mDevs.get(s).channelCount(); i++)
					cams.add(Map.of("deviceSerial", s, "channelNo", i, "cameraName", mDevs.get(s).deviceName() + " " + i));
			return cams;
		}
		case "/api/server/info/get" -> {
			user(f);
			return Map.of("serverAddr", "http://127.0.0.1:" + port(), "serverTime", System.currentTimeMillis());
		}
		default -> throw new Fail(404);
		}
		return null;
	}

	private static void check(boolean ok, int code) {
		if (!ok) throw new Fail(code);
	}

	private void code(String key, String given, int code) {
		check(given != null && given.equals(mCodes.get(key)), code);
	}

	private String send(String key, String to) {
		String c = String.valueOf(100000 + mRandom.nextInt(900000));
		mCodes.put(key, c);
		mOutbox.put(to, c);
		return c;
	}

	private String user(Map<String, String> f) {
		String name = mSessions.get(f.get("sessionId"));
		check(name != null, 1005);
		return name;
	}

	private Set<String> mine(Map<String, String> f) {
		return mOwned.computeIfAbsent(user(f), k -> new LinkedHashSet<>());
	}

	private Dev dev(String serial) {
		check(mDevs.containsKey(serial), 2001);
		return mDevs.get(serial);
	}
}
