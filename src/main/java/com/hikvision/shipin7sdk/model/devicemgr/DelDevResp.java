/*
 * Passes no type, so parse only checks resultCode and returns null.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.model.BaseResp;

public class DelDevResp extends BaseResp {
}
