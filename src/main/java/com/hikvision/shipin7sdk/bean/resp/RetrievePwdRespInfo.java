/*
 * Data of a reset-SMS answer, filled by Gson from the matching JSON key.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class RetrievePwdRespInfo {
	/** where the reset SMS went */
	public String phoneNumber;
}
