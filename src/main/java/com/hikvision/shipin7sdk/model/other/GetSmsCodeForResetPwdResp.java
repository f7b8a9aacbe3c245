/*
 * On success returns a RetrievePwdRespInfo holding the phoneNumber taken from "data".
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.hikvision.shipin7sdk.model.BaseResp;

public class GetSmsCodeForResetPwdResp extends BaseResp {
	public GetSmsCodeForResetPwdResp() { super(RetrievePwdRespInfo.class); }
}
