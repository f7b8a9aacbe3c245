/*
 * Adds nothing to BaseReq; the inherited buidParams builds this request's form.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.model.BaseReq;

public class GetDeviceListReq extends BaseReq {
}
