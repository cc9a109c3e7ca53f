/*
 * Parses a sign-in response whose content holds the sign-in bean count. parse delegates to
 * fastjson, and a JSONException is printed and rethrown as an AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class SignIn extends Result{
	private Content content;

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
	
	public static SignIn parse(String rsp) throws AppException {

		try {
			return JSON.parseObject(rsp, SignIn.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}

	public static class Content extends Base {

		/**
		 * Kept as the raw response string, so parse it to a number before doing arithmetic.
		 */
		private String signInBeanCount;

		public String getSignInBeanCount() {
			return signInBeanCount;
		}

		public void setSignInBeanCount(String signInBeanCount) {
			this.signInBeanCount = signInBeanCount;
		}
	}
}
