/*
 * Binds a successful answer's data to ServerInfo; a nonzero resultCode throws with that code.
 */
package com.hikvision.shipin7sdk.model.servermgr;

import com.hikvision.shipin7sdk.bean.resp.ServerInfo;
import com.hikvision.shipin7sdk.model.BaseResp;

public class GetServersInfoResp extends BaseResp {
	public GetServersInfoResp() { super(ServerInfo.class); }
}
