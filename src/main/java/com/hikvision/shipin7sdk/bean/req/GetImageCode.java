/*
 * Request bean holding the index code for an image code request.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class GetImageCode extends BaseInfo {
	private String indexCode;

	public void setIndexCode(String v) { indexCode = v; }
}
