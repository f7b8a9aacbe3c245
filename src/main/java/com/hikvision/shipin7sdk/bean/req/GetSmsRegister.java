/*
 * Form fields for requesting a registration SMS code; BaseReq.buidParams sends each non-null field
 * under its own name.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class GetSmsRegister extends BaseInfo {
	private String identyCode, phoneNumber, imageCode;

	public void setIdentyCode(String v) { identyCode = v; }
	public void setPhoneNumber(String v) { phoneNumber = v; }
	public void setImageCode(String v) { imageCode = v; }
}
