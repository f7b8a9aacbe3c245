/*
 * On success returns a DevStatus bound from "data"; a nonzero resultCode throws with that code.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.resp.DevStatus;
import com.hikvision.shipin7sdk.model.BaseResp;

public class GetDevStatusResp extends BaseResp {
	public GetDevStatusResp() { super(DevStatus.class); }
}
