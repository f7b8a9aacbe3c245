/*
 * Binds a successful answer's data to UserDto; a nonzero resultCode throws instead.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.resp.UserDto;
import com.hikvision.shipin7sdk.model.BaseResp;

public class GetUserInfoResp extends BaseResp {
	public GetUserInfoResp() { super(UserDto.class); }
}
