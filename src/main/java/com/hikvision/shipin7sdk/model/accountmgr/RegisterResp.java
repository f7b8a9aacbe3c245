/*
 * On success returns a RegisterRespInfo bound from "data"; a nonzero resultCode throws instead.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.hikvision.shipin7sdk.model.BaseResp;

public class RegisterResp extends BaseResp {
	public RegisterResp() { super(RegisterRespInfo.class); }
}
