/*
 * Turns a request bean into form parameters by reflection, for PureRestfulUtils.postData to send.
 */
package com.hikvision.shipin7sdk.model;

import com.hikvision.shipin7sdk.bean.BaseInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseReq {
	// a bean's field names are the form's parameter names; null fields are left out
	public List<NameValuePair> buidParams(BaseInfo bean) {
		// Runs before the walk, so any value it stores in the bean's fields is picked up below.
		bean.fillCommon();
		List<NameValuePair> params = new ArrayList<>();
		try {
			// Walks from the bean's own class up through its superclasses, stopping before Object,
			// so inherited fields are sent too; a name declared at two levels is added twice.
			for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
					f.setAccessible(true);
					Object v = f.get(bean);
					// String.valueOf turns non-string fields into text; dropping nulls also means
					// postData's encoder never receives a null value from this list.
					if (v != null) params.add(new BasicNameValuePair(f.getName(), String.valueOf(v)));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return params;
	}
}
