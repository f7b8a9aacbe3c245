/*
 * Parses "data" as a JSON array into a List of DeviceItem; TypeToken supplies the element type
 * that Gson needs at run time.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.google.gson.reflect.TypeToken;
import com.hikvision.shipin7sdk.bean.resp.DeviceItem;
import com.hikvision.shipin7sdk.model.BaseResp;

import java.util.List;

public class GetDeviceListResp extends BaseResp {
	public GetDeviceListResp() { super(TypeToken.getParameterized(List.class, DeviceItem.class).getType()); }
}
