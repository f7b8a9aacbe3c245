/*
 * Runs Shipin7NetSDK against a new CloudStub for each test: registration, account edits, password
 * reset, device management, and the error codes raised as VideoGoNetSDKException. setUp points the
 * shared SDK at the new server's URL, so accounts, sessions and owned devices start empty in every
 * test. tearDown stops that server. The register, login and outbox helpers from CloudExample
 * supply the image and SMS codes.
 */
package com.hikvision.shipin7sdk;

import static com.hikvision.shipin7sdk.CloudExample.login;
import static com.hikvision.shipin7sdk.CloudExample.outbox;
import static com.hikvision.shipin7sdk.CloudExample.register;
import static org.junit.Assert.*;

import com.hikvision.shipin7sdk.bean.req.GetDevStatus;
import com.hikvision.shipin7sdk.bean.req.SearchInfo;
import com.hikvision.shipin7sdk.bean.resp.UserDto;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import cloudstub.CloudStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Shipin7NetSDKTest {
	private final Shipin7NetSDK mSdk = Shipin7NetSDK.getInstace();
	private CloudStub mCloud;
	private String mUrl;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and port() reads the one actually bound, so
		// tests never clash over a fixed port.
		mCloud = new CloudStub(0);
		mUrl = "http://127.0.0.1:" + mCloud.port();
		Shipin7NetSDK.init(RuntimeEnvironment.getApplication(), mUrl, "1");
	}

	@After
	public void tearDown() {
		mCloud.stop();
	}

	private void signIn() throws Exception {
		register(mUrl, "ann", "pw1", "555");
		mSdk.login(login("ann", "pw1"));
	}

	/**
	 * Fails unless the call throws VideoGoNetSDKException, then returns its error code for
	 * comparison.
	 */
	private static int code(ThrowingRunnable call) {
		return assertThrows(VideoGoNetSDKException.class, call).getErrorCode();
	}

	@Test
	public void registersWithImageAndSmsCode() throws Exception {
		assertEquals("ann", register(mUrl, "ann", "pw1", "555").userName);
	}

	@Test
	public void accountLifecycle() throws Exception {
		signIn();
		UserDto user = mSdk.getUserInfo();
		assertEquals("555", user.phone);
		user.email = "ann@example.org";
		mSdk.updateUserInfo(user);
		assertEquals("ann@example.org", mSdk.getUserInfo().email);
		mSdk.modifyPassword("pw1", "pw2");
		mSdk.logout();
		// After modifyPassword and logout, only pw2 can log in; a non-null session id proves the
		// new password took effect.
		assertNotNull(mSdk.login(login("ann", "pw2")).getSessionId());
	}

	@Test
	public void resetsPassword() throws Exception {
		register(mUrl, "ann", "pw1", "555");
		assertNotNull(mSdk.getImageCode("k"));
		// Reset needs the image code filed under "k" by getImageCode. The reply gives the
		// account's registered phone, 555, and the outbox then holds the reset SMS code under that
		// number for resetPassword.
		assertEquals("555", mSdk.getSmsForResetPwd("ann", "k", outbox(mUrl, "k")).phoneNumber);
		mSdk.resetPassword("ann", outbox(mUrl, "555"), "pw3");
		mSdk.login(login("ann", "pw3"));
	}

	@Test
	public void managesDevices() throws Exception {
		signIn();
		SearchInfo search = new SearchInfo();
		search.setDeviceSerial("N20000002");
		assertEquals("Warehouse recorder", mSdk.searchBySerial(search).deviceName);
		mSdk.addCamera("N20000002", "QWERTY");
		mSdk.addCamera("C30000003", "ZXCVBN");
		assertEquals(2, mSdk.getDeviceList().size());
		// The server makes one camera per channel of each owned device, so 5 is the two devices'
		// channel counts added together. Like the name and offline checks, this depends on the
		// server's device file.
		assertEquals(5, mSdk.getCameraList().size());
		GetDevStatus status = new GetDevStatus();
		status.setDeviceSerial("C30000003");
		assertFalse(mSdk.getDeviceStatus(status).online);
		// Deleting C30000003 leaves only N20000002, which shows that delete removes one serial
		// from this user's owned set.
		mSdk.deleteDevice("C30000003", null);
		assertEquals(1, mSdk.getDeviceList().size());
	}

	@Test
	public void givesServerInfo() throws Exception {
		signIn();
		assertEquals(mUrl, mSdk.getServerInfo().serverAddr);
	}

	@Test
	public void accountErrorsCarryCloudCodes() throws Exception {
		signIn();
		// ann is already registered, so verifying the name again gives 1001.
		assertEquals(1001, code(() -> mSdk.verifyUserName("ann")));
		assertEquals(1002, code(() -> mSdk.login(login("ann", "bad"))));
		// Server codes are 100000 plus a random value below 900000, so always six digits from
		// 100000 to 999999, and "000" can never match.
		assertEquals(1003, code(() -> mSdk.verifySmsCode("555", "000")));
		assertEquals(1004, code(() -> mSdk.getVerifyCodeExt("k", "556", "000")));
	}

	@Test
	public void deviceErrorsCarryCloudCodes() throws Exception {
		// Before signIn there is no session id, so the server rejects the device list with 1005.
		assertEquals(1005, code(() -> mSdk.getDeviceList()));
		signIn();
		// "X0" is no known serial and gives 2001; C10000001 is known, so the wrong validate code
		// gives 2002.
		assertEquals(2001, code(() -> mSdk.addCamera("X0", "ABCDEF")));
		assertEquals(2002, code(() -> mSdk.addCamera("C10000001", "WRONG")));
	}

	@Test
	public void noServerIsNetError() {
		mCloud.stop();
		// With the server stopped no HTTP reply arrives at all, so the SDK reports NET_ERROR
		// instead of any cloud result code.
		assertEquals(VideoGoNetSDKException.NET_ERROR, code(() -> mSdk.getServerInfo()));
	}
}
