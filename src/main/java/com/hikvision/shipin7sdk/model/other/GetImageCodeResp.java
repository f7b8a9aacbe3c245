/*
 * Returns the image bytes as a stream, or throws the error code when the body is JSON.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseResp;

import java.io.ByteArrayInputStream;

public class GetImageCodeResp extends BaseResp {
	// the answer is the image itself; only an error comes as JSON
	@Override
	public Object parse(byte[] body) throws VideoGoNetSDKException {
		// Only the first byte is checked: "{" means JSON, and an empty body becomes an empty
		// stream.
		return body.length > 0 && body[0] == '{' ? super.parse(body) : new ByteArrayInputStream(body);
	}
}
