/*
 * Passes no type, so parse only checks resultCode and returns null.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.model.BaseResp;

public class ModifyPwdResp extends BaseResp {
}
