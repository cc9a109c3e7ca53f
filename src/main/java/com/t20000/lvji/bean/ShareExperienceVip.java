/*
 * Parses a JSON response whose content object carries a single experience code string. parse
 * delegates to fastjson, and a JSONException is printed and then rethrown as an AppException via
 * AppException.json.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class ShareExperienceVip extends Result{
	private Content content;

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
	
	public static ShareExperienceVip parse(String rsp) throws AppException {

		try {
			return JSON.parseObject(rsp, ShareExperienceVip.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}


	public static class Content extends Base{

		private String experienceCode;

		public String getExperienceCode() {
			return experienceCode;
		}

		public void setExperienceCode(String experienceCode) {
			this.experienceCode = experienceCode;
		}
	}
}
