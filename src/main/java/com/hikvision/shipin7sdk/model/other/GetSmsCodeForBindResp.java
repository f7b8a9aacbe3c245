/*
 * Passes no type, so parse only checks resultCode and returns null.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.model.BaseResp;

public class GetSmsCodeForBindResp extends BaseResp {
}
