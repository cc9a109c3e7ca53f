/*
 * Null-safe emptiness checks: null and zero-length strings, collections, arrays and maps all count
 * as empty, so isEmpty returns true and the NotEmpty checks return false for them.
 */
package com.t20000.lvji.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class BeanUtils {
	public static boolean isNotEmpty(CharSequence s) {

		return !TextUtils.isEmpty(s);
	}

	public static boolean isEmpty(CharSequence s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean checkListNotEmpty(Collection list) {
		return list != null && list.size() > 0;
	}

	public static boolean checkListNotEmpty(Object[] array) {
		return array != null && array.length > 0;
	}

	public static boolean checkMapNotEmpty(Map map) {
		return map != null && map.size() > 0;
	}
}
