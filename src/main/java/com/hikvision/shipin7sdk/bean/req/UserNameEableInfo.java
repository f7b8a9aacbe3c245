/*
 * Carries the single user name sent to check whether it can be used.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class UserNameEableInfo extends BaseInfo {
	private String userName;

	public void setUserName(String v) { userName = v; }
}
