/*
 * Parses the response that says whether the user has signed in today, together with the sign-in
 * bean count, and keeps both as strings. parse delegates to fastjson and rethrows a JSONException,
 * after printing it, as an AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class TodayIsSignIn extends Result{
	private Content content;

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
	
	public static TodayIsSignIn parse(String rsp) throws AppException {

		try {
			return JSON.parseObject(rsp, TodayIsSignIn.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}

	public static class Content extends Base {

		/**
		 * Raw string from the response; it is not converted to a boolean here.
		 */
		private String isSignInToday;
		private String signInBeanCount;

		public String getIsSignInToday() {
			return isSignInToday;
		}

		public void setIsSignInToday(String isSignInToday) {
			this.isSignInToday = isSignInToday;
		}

		public String getSignInBeanCount() {
			return signInBeanCount;
		}

		public void setSignInBeanCount(String signInBeanCount) {
			this.signInBeanCount = signInBeanCount;
		}
	}
}
