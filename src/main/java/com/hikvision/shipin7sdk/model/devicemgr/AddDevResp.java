/*
 * Binds a successful answer's data to AddData; a nonzero resultCode throws instead.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.resp.AddData;
import com.hikvision.shipin7sdk.model.BaseResp;

public class AddDevResp extends BaseResp {
	public AddDevResp() { super(AddData.class); }
}
