/*
 * Decodes a JSON answer: a nonzero resultCode becomes an exception carrying that code, otherwise
 * "data" is bound to the type the subclass passed in.
 */
package com.hikvision.shipin7sdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Answers are {"resultCode":0,"data":...} or {"resultCode":code}. */
public class BaseResp {
	private final Type mType;

	public BaseResp() { this(null); }

	// the bean class or list type of "data"; null when the caller wants none
	protected BaseResp(Type type) { mType = type; }

	public Object parse(byte[] body) throws VideoGoNetSDKException {
		JsonObject o;
		int code;
		try {
			// Malformed JSON, a body that is not an object, and a missing resultCode all land in
			// the catch and become NET_ERROR.
			o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
			code = o.get("resultCode").getAsInt();
		} catch (RuntimeException e) {
			throw new VideoGoNetSDKException(VideoGoNetSDKException.NET_ERROR);
		}
		if (code != 0) throw new VideoGoNetSDKException(code);
		// Without a type the result is null, and a missing "data" key also gives null; a mismatch
		// between "data" and the type raises Gson's own exception, outside the catch.
		return mType == null ? null : new Gson().fromJson(o.get("data"), mType);
	}
}
