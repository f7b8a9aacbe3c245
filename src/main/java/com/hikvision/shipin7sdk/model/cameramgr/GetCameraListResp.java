/*
 * Parses "data" as a JSON array into a List of CameraItem; TypeToken supplies the element type
 * that Gson needs at run time.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.google.gson.reflect.TypeToken;
import com.hikvision.shipin7sdk.bean.resp.CameraItem;
import com.hikvision.shipin7sdk.model.BaseResp;

import java.util.List;

public class GetCameraListResp extends BaseResp {
	public GetCameraListResp() { super(TypeToken.getParameterized(List.class, CameraItem.class).getType()); }
}
