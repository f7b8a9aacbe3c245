/*
 * Runs one whole account session against a server at the cloud.url property and prints each result
 * as JSON: register, log in, add a device, list devices and cameras, then log out. Image and SMS
 * codes are never read from an image or a phone; they are fetched from the server's /stub/outbox.
 * register, login and outbox are static so that Shipin7NetSDKTest reuses them.
 */
package com.hikvision.shipin7sdk;

import com.google.gson.Gson;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Run against the cloud stand-in: mvn test -Dtest=CloudExample -Dcloud.url=http://127.0.0.1:8090 */
@RunWith(RobolectricTestRunner.class)
public class CloudExample {
	// the stand-in's outbox plays the phone and the reader's eye
	static String outbox(String url, String to) throws Exception {
		try (InputStream in = new URL(url + "/stub/outbox").openStream()) {
			// The outbox is a JSON object mapping each recipient key to the last code sent to it;
			// an unsent key gives null.
			return (String) new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), Map.class).get(to);
		}
	}

	/**
	 * The order is required: getImageCode files a code under "key-" + user, and getVerifyCodeExt
	 * must echo it. That call sends the SMS code to phone, which is then read back, checked and
	 * passed to registUser.
	 */
	static RegisterRespInfo register(String url, String user, String pwd, String phone) throws Exception {
		Shipin7NetSDK sdk = Shipin7NetSDK.getInstace();
		sdk.verifyUserName(user);
		sdk.getImageCode("key-" + user);
		sdk.getVerifyCodeExt("key-" + user, phone, outbox(url, "key-" + user));
		SDKRegistInfo info = new SDKRegistInfo();
		info.setUserName(user);
		info.setPassword(pwd);
		info.setPhoneNum(phone);
		info.setVcode(outbox(url, phone));
		sdk.verifySmsCode(phone, info.getVcode());
		return sdk.registUser(info);
	}

	static LoginInfo login(String user, String pwd) {
		LoginInfo info = new LoginInfo();
		info.setAccount(user);
		info.setPassword(pwd);
		return info;
	}

	private static void print(String what, Object result) {
		System.out.println(what + ": " + new Gson().toJson(result));
	}

	@Test
	public void run() throws Exception {
		// The clock modulo 100000 gives names from user0 to user99999, so repeated runs against
		// one server rarely hit a user name already taken.
		String url = System.getProperty("cloud.url"), user = "user" + System.currentTimeMillis() % 100000;
		Shipin7NetSDK.init(RuntimeEnvironment.getApplication(), url, "1");
		Shipin7NetSDK sdk = Shipin7NetSDK.getInstace();
		print("registered", register(url, user, "secret", "13800000001"));
		print("logged in", sdk.login(login(user, "secret")));
		print("added", sdk.addCamera("N20000002", "QWERTY"));
		print("devices", sdk.getDeviceList());
		print("cameras", sdk.getCameraList());
		sdk.logout();
		// Printing the session id after logout shows whether logout cleared it.
		print("logged out, session", Shipin7NetSDK.getSessionId());
	}
}
