/*
 * On success returns a SearchDevice bound from "data"; a nonzero resultCode throws with that code.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.resp.SearchDevice;
import com.hikvision.shipin7sdk.model.BaseResp;

public class SearchBySerialResp extends BaseResp {
	public SearchBySerialResp() { super(SearchDevice.class); }
}
