/*
 * Wraps the cloud platform's account, SMS, device, camera and server endpoints as blocking calls.
 * Each method fills a request bean from its arguments and turns it into parameters with the
 * matching Req object's buidParams. It then posts them to a fixed path through PureRestfulUtils
 * and casts whatever the paired Resp object produces. The static fields hold the client
 * environment and session state that every call shares. init must run first, because it records
 * the server address, OS and app version, network type and client number, and gives
 * PureRestfulUtils its context. login stores the session id and logout clears it; failures reach
 * the caller as VideoGoNetSDKException, except in getImageCode.
 */
package com.hikvision.shipin7sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.AddDev;
import com.hikvision.shipin7sdk.bean.req.CheckSmsCode;
import com.hikvision.shipin7sdk.bean.req.DelDev;
import com.hikvision.shipin7sdk.bean.req.GetDevStatus;
import com.hikvision.shipin7sdk.bean.req.GetImageCode;
import com.hikvision.shipin7sdk.bean.req.GetSmsBind;
import com.hikvision.shipin7sdk.bean.req.GetSmsRegister;
import com.hikvision.shipin7sdk.bean.req.GetSmsResetPwd;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.req.ModifyPwdInfo;
import com.hikvision.shipin7sdk.bean.req.ModifyUserInfo;
import com.hikvision.shipin7sdk.bean.req.ResetPwdInfo;
import com.hikvision.shipin7sdk.bean.req.RestRegistInfo;
import com.hikvision.shipin7sdk.bean.req.SearchInfo;
import com.hikvision.shipin7sdk.bean.req.UserNameEableInfo;
import com.hikvision.shipin7sdk.bean.resp.AddData;
import com.hikvision.shipin7sdk.bean.resp.CameraItem;
import com.hikvision.shipin7sdk.bean.resp.DevStatus;
import com.hikvision.shipin7sdk.bean.resp.DeviceItem;
import com.hikvision.shipin7sdk.bean.resp.LoginRespData;
import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.hikvision.shipin7sdk.bean.resp.SearchDevice;
import com.hikvision.shipin7sdk.bean.resp.ServerInfo;
import com.hikvision.shipin7sdk.bean.resp.UserDto;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.accountmgr.GetUserInfoReq;
import com.hikvision.shipin7sdk.model.accountmgr.GetUserInfoResp;
import com.hikvision.shipin7sdk.model.accountmgr.LoginReq;
import com.hikvision.shipin7sdk.model.accountmgr.LoginResp;
import com.hikvision.shipin7sdk.model.accountmgr.LogoutReq;
import com.hikvision.shipin7sdk.model.accountmgr.LogoutResp;
import com.hikvision.shipin7sdk.model.accountmgr.ModifyPwdReq;
import com.hikvision.shipin7sdk.model.accountmgr.ModifyPwdResp;
import com.hikvision.shipin7sdk.model.accountmgr.ModifyUserInfoReq;
import com.hikvision.shipin7sdk.model.accountmgr.ModifyUserInfoResp;
import com.hikvision.shipin7sdk.model.accountmgr.RegisterReq;
import com.hikvision.shipin7sdk.model.accountmgr.RegisterResp;
import com.hikvision.shipin7sdk.model.accountmgr.ResetPwdReq;
import com.hikvision.shipin7sdk.model.accountmgr.ResetPwdResp;
import com.hikvision.shipin7sdk.model.accountmgr.VerifySmsCodeReq;
import com.hikvision.shipin7sdk.model.accountmgr.VerifySmsCodeResp;
import com.hikvision.shipin7sdk.model.accountmgr.VerifyUserNameEnableReq;
import com.hikvision.shipin7sdk.model.accountmgr.VerifyUserNameEnableResp;
import com.hikvision.shipin7sdk.model.cameramgr.GetCameraListReq;
import com.hikvision.shipin7sdk.model.cameramgr.GetCameraListResp;
import com.hikvision.shipin7sdk.model.cameramgr.GetDeviceListReq;
import com.hikvision.shipin7sdk.model.cameramgr.GetDeviceListResp;
import com.hikvision.shipin7sdk.model.devicemgr.AddDevReq;
import com.hikvision.shipin7sdk.model.devicemgr.AddDevResp;
import com.hikvision.shipin7sdk.model.devicemgr.DelDevReq;
import com.hikvision.shipin7sdk.model.devicemgr.DelDevResp;
import com.hikvision.shipin7sdk.model.devicemgr.GetDevStatusReq;
import com.hikvision.shipin7sdk.model.devicemgr.GetDevStatusResp;
import com.hikvision.shipin7sdk.model.devicemgr.SearchBySerialReq;
import com.hikvision.shipin7sdk.model.devicemgr.SearchBySerialResp;
import com.hikvision.shipin7sdk.model.other.GetImageCodeReq;
import com.hikvision.shipin7sdk.model.other.GetImageCodeResp;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForBindReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForBindResp;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForRegisterReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForRegisterResp;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForResetPwdReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForResetPwdResp;
import com.hikvision.shipin7sdk.model.servermgr.GetServersInfoReq;
import com.hikvision.shipin7sdk.model.servermgr.GetServersInfoResp;
import com.hikvision.shipin7sdk.utils.MD5Util;
import com.hikvision.shipin7sdk.utils.PureRestfulUtils;
import com.hikvision.shipin7sdk.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 *	云平台开放API SDK
 */
public class Shipin7NetSDK {
	/** SDK Debug模式 */
	public static boolean DEBUG = false;
	
	/**
	 * Client number stored by init and returned by getClientNo; it stays null until init runs.
	 */
	private static String clientNoStr;

	/**
	 * Default server address, replaced by serUrl in init; requests themselves go through the URL
	 * handed to PureRestfulUtils in init.
	 */
	private static String mServerAddr = "https://i.videocloud.example";
	/**
	 * Empty before login, set from the login response, and set to null (not empty) by logout, so
	 * readers of getSessionId must handle both an empty string and null.
	 */
	private static String mSessionId  = "";
	/**
	 * Client type; init writes the same value again, so it never changes in this class.
	 */
	private static String mClientType = "3";
	/**
	 * mNetType, mOsVersion and mClientVersion are null until init, and are assigned only there, so
	 * they keep the values captured at init time.
	 */
	private static String mNetType;
	private static String mOsVersion;
	private static String mClientVersion;
	
	/**
	 * Lazily created shared instance; the instance methods read and write only the static fields,
	 * so every instance would share the same state.
	 */
	private static Shipin7NetSDK shipin7NetSDK = null;
	
	/**
	 * 获取SDK实例
	 */
	public static Shipin7NetSDK getInstace() {
		// The first call creates the object, and later calls return that same object.
		if (shipin7NetSDK == null) {
			shipin7NetSDK = new Shipin7NetSDK();
		}
		return shipin7NetSDK;
	}
	
	/**
	 * 初始化SDK环境
	 * @param context  Android Context上下文
	 * @param serUrl  云平台开放API服务地址
	 * @param clientNo  实例编号
	 */
	public static void init(Context context, String serUrl, String clientNo) {
		mClientType = "3";
		// Android release string of the running device, read once here.
		mOsVersion = Build.VERSION.RELEASE;
		// App version name and network type come from Utils with the given context; the network
		// type is not refreshed if the connection changes later.
		mClientVersion = Utils.getVersionName(context);
		mNetType = Utils.getTypeName(context);
		mServerAddr = serUrl;
		clientNoStr = clientNo;
		// Hands the context and URL to PureRestfulUtils; every request method below uses the
		// no-argument getInstace, so init has to be called before any of them.
		PureRestfulUtils.getInstace(context, serUrl);
	}
	
	/**
	 * 获取实例编号
	 * @return 实例编号
	 */
	public static String getClientNo() {
		return clientNoStr;
	}

	/**
	 * @exclude
	 * 获取当前服务地址
	 * @return 服务地址
	 */
	public static String getServerAddr() {
		return mServerAddr;
	}

	/**
	 * 获取当前Session id
	 * @return session id
	 */
	public static String getSessionId() {
		return mSessionId;
	}

	/**
	 * @exclude
	 * 获取客户端类型
	 * @return 客户端类型
	 */
	public static String getClientType() {
		return mClientType;
	}

	/**
	 * @exclude
	 * 获取操作系统版本信息
	 * @return 操作系统版本信息
	 */
	public static String getOsVersion() {
		return mOsVersion;
	}

	/**
	 * @exclude
	 * 获取系统版本号
	 * @return 系统版本号
	 */
	public static String getClientVersion() {
		return mClientVersion;
	}

	/**
	 * @exclude
	 * 获取当前网络类型
	 * @return 当前网络类型
	 */
	public static String getNetType() {
		return mNetType;
	}
	
	/**
	 * @exclude
	 * 获取硬件特征码
	 * @return 硬件特征码
	 */
	public static String getHarewareCode(Context context) {
		// Computed from the context on every call rather than cached in a field.
		return Utils.getHardwareCode(context);
	}
	
	/**
	 * 验证用户名是否可用
	 * @param userName   用户名
	 * @return 是否成功
	 * @throws VideoGoNetSDKException
	 */
	public boolean verifyUserName(String userName) throws VideoGoNetSDKException {
		// Sends only the user name; the method returns true whenever postData does not throw, so
		// an unusable name or failed request can only be reported through the exception.
		UserNameEableInfo info = new UserNameEableInfo();
		info.setUserName(userName);
		PureRestfulUtils.getInstace().postData(
				new VerifyUserNameEnableReq().buidParams(info),
				"/api/user/verify",
				new VerifyUserNameEnableResp());
		return true;
	}
	 
	/**
	 * 注册时获取短信验证码
	 * @param identyCode  请求标识
	 * @param email  绑定邮箱
	 * @param imageCode  图片验证码
	 * @return 是否成功
	 * @throws VideoGoNetSDKException
	 */
	public boolean getVerifyCodeExt(String identyCode, String email,
			String imageCode) throws VideoGoNetSDKException {
		GetSmsRegister smsRegister = new GetSmsRegister();
		smsRegister.setIdentyCode(identyCode);
		// The email argument is placed in the bean's phone-number field, alongside the request
		// identifier and image code.
		smsRegister.setPhoneNumber(email);
		smsRegister.setImageCode(imageCode);
		PureRestfulUtils.getInstace().postData(
				new GetSmsCodeForRegisterReq().buidParams(smsRegister),
				"/api/other/smsCode/regist",
				new GetSmsCodeForRegisterResp());
		return true;
	}
	 
	/**
	 * 校验短信验证码
	 * @param email   邮箱
	 * @param code    验证码
	 * @return
	 * @throws VideoGoNetSDKException
	 */
	 public boolean verifySmsCode(String email,
    		String code) throws VideoGoNetSDKException{
		CheckSmsCode checkSmsCode = new CheckSmsCode();
		// The email is sent as the account, together with the code being checked; the result is
		// true unless postData throws.
		checkSmsCode.setAccount(email);
		checkSmsCode.setSmsCode(code);
	    PureRestfulUtils.getInstace().postData(
	    			new VerifySmsCodeReq().buidParams(checkSmsCode),
	    			"/api/user/sms/check",
	    			new VerifySmsCodeResp());
		return true;
	}
	 
	/**
	 * 注册用户
	 * @param info 注册信息
	 * @return 注册返回信息
	 * @throws VideoGoNetSDKException
	 */
	 public RegisterRespInfo registUser(SDKRegistInfo info) throws VideoGoNetSDKException{
		 // Copies the SDK-side registration fields one by one into the wire bean; a field of
		 // SDKRegistInfo not copied here is not sent.
		 RestRegistInfo regsistInfo = new RestRegistInfo();
		 regsistInfo.setCompanyAddress(info.getmCompanyAddress());
		 regsistInfo.setContact(info.getContact());
		 regsistInfo.setCuName(info.getCuName());
		 regsistInfo.setDomicile(info.getDomicile());
		 regsistInfo.setEmail(info.getEmail());
		 regsistInfo.setEnableFeatureCode(info.getEnableFeatureCode());
		 regsistInfo.setFeatureCode(info.getFeatureCode());
		 regsistInfo.setFixedPhone(info.getmFixedPhone());
		 // The password is sent as the MD5Util.md5Crypto digest; modifyPassword, resetPassword and
		 // getSMSCodeForBind hash the same way, so the server always receives this form from those
		 // calls.
		 regsistInfo.setPassword(MD5Util.md5Crypto(info.getPassword()));
		 regsistInfo.setPhoneNumber(info.getPhoneNum());
		 regsistInfo.setSmsCode(info.getVcode());
		 regsistInfo.setUserName(info.getUserName());
		 regsistInfo.setUserType(info.getUserType());
		 
		 // The returned object's type is decided by RegisterResp; the cast assumes it yields a
		 // RegisterRespInfo.
		 return (RegisterRespInfo) PureRestfulUtils.getInstace().postData(
					new RegisterReq().buidParams(regsistInfo),
					"/api/user/regist",
					new RegisterResp());
	}
	 
	/**
	 * 获取用户信息
	 * @return 用户信息
	 * @throws VideoGoNetSDKException
	 */
	public UserDto getUserInfo() throws VideoGoNetSDKException{
    	    // The request starts from an empty BaseInfo, so the user is identified only by what
    	    // buidParams adds, not by any argument.
    	    BaseInfo baseInfo = new BaseInfo();
    	    return (UserDto)PureRestfulUtils.getInstace().postData(
    	    			new GetUserInfoReq().buidParams(baseInfo),
    	    			"/api/user/get",
    	    			new GetUserInfoResp());
    }
	
	/**
	 * 更新用户信息
	 * @param userDto  用户信息
	 * @throws VideoGoNetSDKException
	 */
    public void updateUserInfo(UserDto userDto) throws VideoGoNetSDKException{
    	    ModifyUserInfo userInfo = new ModifyUserInfo();
    	    // Only these UserDto fields are sent; anything else in the DTO is ignored by this
    	    // update.
    	    userInfo.setCategory(userDto.getCategory());
    	    userInfo.setCompanyAddress(userDto.getCompanyAddress());
    	    userInfo.setContact(userDto.getContact());
    	    userInfo.setEmail(userDto.getEmail());
    	    userInfo.setFixedPhone(userDto.getFixedPhone());
    	    userInfo.setLocation(userDto.getLocation());
    	    userInfo.setPhone(userDto.getPhone());
    	    // The DTO's homeTitle is sent as the nick name.
    	    userInfo.setNickName(userDto.getHomeTitle());
    	    PureRestfulUtils.getInstace().postData(
    	    			new ModifyUserInfoReq().buidParams(userInfo),
    	    			"/api/user/update",
    	    			new ModifyUserInfoResp());
    }
    
    /**
     * 更新用户密码
     * @param oldPwd  旧密码
     * @param newPwd    新密码
     * @return 是否成功
     * @throws VideoGoNetSDKException
     */
	 public boolean modifyPassword(String oldPwd, String newPwd) throws VideoGoNetSDKException{
	    	ModifyPwdInfo modifyPwdInfo = new ModifyPwdInfo();
	    	// Both the old and the new password are hashed before sending, so the old one must
	    	// match the stored hash form.
	    	modifyPwdInfo.setOldPassword(MD5Util.md5Crypto(oldPwd));
	    	modifyPwdInfo.setNewPassword(MD5Util.md5Crypto(newPwd));
	    	PureRestfulUtils.getInstace().postData(
	    			new ModifyPwdReq().buidParams(modifyPwdInfo),
	    			"/api/user/password/modify",
	    			new ModifyPwdResp());
		// true is returned only when postData completes without throwing.
		return true;
	}
	/**
	 * 重置密码时获取短信
	 * @param email  邮箱
	 * @param identyCode  请求标识
	 * @param code   图片验证码
	 * @return 重置密码返回信息
	 * @throws VideoGoNetSDKException
	 */
	 public RetrievePwdRespInfo getSmsForResetPwd(String email, String identyCode, String code) throws VideoGoNetSDKException{
		  GetSmsResetPwd smsResetPwd = new GetSmsResetPwd();
		  // The email is sent as the account, with the request identifier and the image code the
		  // user typed.
		  smsResetPwd.setAccount(email);
		  smsResetPwd.setIdentyCode(identyCode);
		  smsResetPwd.setImageCode(code);
		  return (RetrievePwdRespInfo) PureRestfulUtils.getInstace().postData(
		    			new GetSmsCodeForResetPwdReq().buidParams(smsResetPwd),
		    			"/api/other/smsCode/reset",
		    			new GetSmsCodeForResetPwdResp());
	}
	
	 /**
	 * 重置密码
	 * @param username  用户名
	 * @param code     验证码
	 * @param newpwd    新密码
	 * @throws VideoGoNetSDKException
	 */
	 public void resetPassword(String username, String code, String newpwd) throws VideoGoNetSDKException{
		  ResetPwdInfo req = new ResetPwdInfo();
		  // The user name goes into the account field and the SMS code is passed unchanged; only
		  // the new password is hashed.
		  req.setAccount(username);
		  req.setSmsCode(code);
		  req.setNewPassword(MD5Util.md5Crypto(newpwd));
		  PureRestfulUtils.getInstace().postData(
		  		new ResetPwdReq().buidParams(req),
		  		"/api/user/password/reset",
		  		new ResetPwdResp());
	}
	  
	/**
	 * 查找摄像机信息
	 * @param searchInfo  查找摄像机信息
	 * @return 查找返回信息
	 * @throws VideoGoNetSDKException
	 */
	 public SearchDevice searchBySerial(SearchInfo searchInfo) throws VideoGoNetSDKException{
		 // The caller's SearchInfo is handed straight to buidParams without being copied into
		 // another bean.
		 return (SearchDevice) PureRestfulUtils.getInstace().postData(
	    			new SearchBySerialReq().buidParams(searchInfo),
	    			"/api/device/search",
	    			new SearchBySerialResp());
	}
	
	/**
	 * 添加摄像机
	 * @param SerialNo
	 * @param verifyCode
	 * @return 摄像机信息
	 * @throws VideoGoNetSDKException
	 */
	public AddData addCamera(String SerialNo, String verifyCode) throws VideoGoNetSDKException{
    		AddDev addDevInfo = new AddDev();
    		// The serial number and verification code are the only fields sent; the response is
    		// cast to AddData.
    		addDevInfo.setDeviceSerial(SerialNo);
    		addDevInfo.setValidateCode(verifyCode);
		return (AddData) PureRestfulUtils.getInstace().postData(
	    			new AddDevReq().buidParams(addDevInfo),
	    			"/api/device/add",
        				new AddDevResp());
	}
	
	 /**
     * 删除摄像机
     * @param SerialNo
     * @param featureCode
     * @throws VideoGoNetSDKException
     */
	 public void deleteDevice(String SerialNo, String featureCode) throws VideoGoNetSDKException{
		  DelDev delDev = new DelDev();
		  // Sends the serial number and feature code as given; nothing is returned, so success
		  // means postData did not throw.
		  delDev.setDeviceSerial(SerialNo);
		  delDev.setFeatureCode(featureCode);
		  PureRestfulUtils.getInstace().postData(
			  		new DelDevReq().buidParams(delDev),
			  		"/api/device/delete",
		  		new DelDevResp());
	}
	/**
     * 登陆云平台服务
     * @param loginInfo  登陆信息
     * @return 登陆返回信息
     * @throws VideoGoNetSDKException
     */
	 public LoginRespData login(LoginInfo loginInfo) throws VideoGoNetSDKException{
		 // The LoginInfo bean is passed as is, with no hashing applied here, unlike the
		 // password-taking methods above.
		 LoginRespData loginRespData = (LoginRespData) PureRestfulUtils.getInstace().postData(
	    			new LoginReq().buidParams(loginInfo),
	    			"/api/user/login",
	    			new LoginResp());
		  // The session id stays in the static field until the next login or logout.
		  mSessionId = loginRespData.getSessionId();
		  return loginRespData;
	}
	  
	 /**
     * 登出云平台服务
     * @throws VideoGoNetSDKException
     */
	 public void logout() throws VideoGoNetSDKException{
		// The logout request carries an empty BaseInfo.
		PureRestfulUtils.getInstace().postData(
	    	    			new LogoutReq().buidParams(new BaseInfo()),
	    	    			"/api/user/logout",
	    	    			new LogoutResp());
		// This line is reached only after postData returns, so a failed logout leaves the old
		// session id in place.
		mSessionId = null;
    }
	
	/**
     * 绑定用户名时获取短信
     * @param username   用户名
     * @param password  密码
     * @return 是否成功
     * @throws VideoGoNetSDKException
     */
	 public boolean getSMSCodeForBind(String username, String password)
				throws VideoGoNetSDKException{
		GetSmsBind smsBind = new GetSmsBind();
		smsBind.setAccount(username);
		// The account is sent plainly and the password as its MD5Util digest; the method returns
		// true unless postData throws.
		smsBind.setPassword(MD5Util.md5Crypto(password));
		PureRestfulUtils.getInstace().postData(
    			new GetSmsCodeForBindReq().buidParams(smsBind),
    			"/api/other/smsCode/bind",
    			new GetSmsCodeForBindResp());
		return true;
	}
	
	/**
	 * 获取直播token 
	 * @param num 使用并发数量
	 * @return
	 * @throws VideoGoNetSDKException
	 */
	public List<String> getToken(int num) throws VideoGoNetSDKException{
	      
	      return null;
		
	}
	/**
	 * 获取摄像机列表
	 * @return 摄像机列表
	 * @throws VideoGoNetSDKException
	 */
	public List<CameraItem> getCameraList() throws VideoGoNetSDKException{
		// Unchecked cast: GetCameraListResp is expected to yield a list of CameraItem.
		return (List<CameraItem>) PureRestfulUtils.getInstace().postData(
	    			new GetCameraListReq().buidParams(new BaseInfo()),
	    			"/api/camera/list",
	    			new GetCameraListResp());
	}
	
	/**
	 * 获取设备列表
	 * @return 设备列表
	 * @throws VideoGoNetSDKException
	 */
	public List<DeviceItem> getDeviceList() throws VideoGoNetSDKException{
	    // Unchecked cast, as in getCameraList, here to a list of DeviceItem.
	    return (List<DeviceItem>) PureRestfulUtils.getInstace().postData(
	    			new GetDeviceListReq().buidParams(new BaseInfo()),
	    			"/api/device/list",
	    			new GetDeviceListResp());
	}
	
	/**
	 * 获取设备状态
	 * @param getDevStatus  设备状态请求
	 * @return 设备状态
	 * @throws VideoGoNetSDKException
	 */
	public DevStatus getDeviceStatus(GetDevStatus getDevStatus) throws VideoGoNetSDKException{
	    // The caller's GetDevStatus bean is sent unchanged; the result is cast to DevStatus.
	    return (DevStatus) PureRestfulUtils.getInstace().postData(
	    			new GetDevStatusReq().buidParams(getDevStatus),
	    			"/api/device/getStatus",
	    			new GetDevStatusResp());
	}
	
	/**
	 * 获取服务器信息列表
	 * @return 服务器信息列表
	 * @throws VideoGoNetSDKException
	 */
	public ServerInfo getServerInfo() throws VideoGoNetSDKException{
		// Empty request body; the response is cast to ServerInfo.
		return (ServerInfo) PureRestfulUtils.getInstace().postData(
			 new GetServersInfoReq().buidParams(new BaseInfo()),
			 "/api/server/info/get", new GetServersInfoResp());
	}
	
	/**
	 * 获取图片验证码
	 * @param key
	 * @return 图片验证码
	 */
	public Drawable getImageCode(String key){
		// Stays null if the request throws or the stream cannot be decoded, so null is the only
		// failure signal for callers.
		Drawable d = null;
		GetImageCode getImageCode = new GetImageCode();
		getImageCode.setIndexCode(key);
		InputStream image = null;
		try {
			// Unlike the other calls, this response object is a raw InputStream, and it is posted
			// to a path outside /api.
			image = (InputStream) PureRestfulUtils.getInstace().postData(
  	    			new GetImageCodeReq().buidParams(getImageCode),
  	    			"/checkcodeServlet",
  	    			new GetImageCodeResp());
			// Drawable.createFromStream returns null for data it cannot decode; "image.png" is
			// only the source name given to the drawable.
			d = Drawable.createFromStream(image, "image.png");
		} catch (VideoGoNetSDKException e) {
			// The exception is printed and swallowed rather than rethrown, which is why this
			// method declares no throws clause.
			e.printStackTrace();
		} finally {
			// The stream is closed in finally whether decoding succeeded or not, and a close
			// failure is only printed.
			if (image != null) {
				try {
					image.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	    	return d;
	}
}
