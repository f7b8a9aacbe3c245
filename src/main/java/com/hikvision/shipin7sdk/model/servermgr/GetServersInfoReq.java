/*
 * Adds nothing to BaseReq; the inherited buidParams builds this request's form.
 */
package com.hikvision.shipin7sdk.model.servermgr;

import com.hikvision.shipin7sdk.model.BaseReq;

public class GetServersInfoReq extends BaseReq {
}
