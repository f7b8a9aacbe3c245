/*
 * Common request fields that every request bean inherits; fillCommon copies them from the SDK's
 * static getters.
 */
package com.hikvision.shipin7sdk.bean;

import com.hikvision.shipin7sdk.Shipin7NetSDK;

public class BaseInfo {
	private String sessionId, clientType, osVersion, clientVersion, netType, clientNo;

	// at send time, so a login's session id goes with later calls
	public void fillCommon() {
		sessionId = Shipin7NetSDK.getSessionId();
		clientType = Shipin7NetSDK.getClientType();
		osVersion = Shipin7NetSDK.getOsVersion();
		clientVersion = Shipin7NetSDK.getClientVersion();
		netType = Shipin7NetSDK.getNetType();
		clientNo = Shipin7NetSDK.getClientNo();
	}
}
