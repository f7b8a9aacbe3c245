/*
 * Binds a successful answer's data to LoginRespData; a nonzero resultCode throws instead.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.resp.LoginRespData;
import com.hikvision.shipin7sdk.model.BaseResp;

public class LoginResp extends BaseResp {
	public LoginResp() { super(LoginRespData.class); }
}
