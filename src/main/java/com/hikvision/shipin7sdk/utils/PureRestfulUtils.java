/*
 * Sends a form as an HTTP POST to a base URL plus a path, then hands the response body to a
 * BaseResp for decoding. The two-argument getInstace must run first: each call replaces the shared
 * instance, and the no-argument form returns null until then. Every failure reaches the caller as
 * a VideoGoNetSDKException.
 */
package com.hikvision.shipin7sdk.utils;

import android.content.Context;

import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseResp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class PureRestfulUtils {
	private static PureRestfulUtils sInstance;

	private final String mServerUrl;

	private PureRestfulUtils(String serverUrl) { mServerUrl = serverUrl; }

	public static PureRestfulUtils getInstace(Context context, String serverUrl) {
		sInstance = new PureRestfulUtils(serverUrl);
		return sInstance;
	}

	public static PureRestfulUtils getInstace() { return sInstance; }

	public Object postData(List<NameValuePair> params, String path, BaseResp resp) throws VideoGoNetSDKException {
		byte[] body;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				if (form.length() > 0) form.append('&');
				// Names and values are percent-encoded as UTF-8 and joined with "&", so a=1 and
				// b=x&y give a=1&b=x%26y.
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			// The base URL and path are joined as they are, with no slash added between them.
			HttpURLConnection c = (HttpURLConnection) new URL(mServerUrl + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.toString().getBytes("UTF-8"));
			// An HTTP error status makes getInputStream throw IOException, so it ends as
			// NET_ERROR, the same as a failed connection.
			try (InputStream in = c.getInputStream()) {
				body = in.readAllBytes();
			}
		} catch (IOException e) {
			throw new VideoGoNetSDKException(VideoGoNetSDKException.NET_ERROR);
		}
		// Parsing runs outside the try, so a server error code arrives as its own code rather than
		// as NET_ERROR.
		return resp.parse(body);
	}
}
