/*
 * Decodes a JSON response whose content object holds a single beanCount value. parse prints a
 * JSONException and rethrows it as an AppException, and getContent exposes the nested Content. The
 * count is kept as a string, so any arithmetic needs a conversion first.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class MyGoldenPeaCount extends Result {
	
	private Content content;

	public static class Content extends Base{
		private String beanCount;

		public String getBeanCount() {
			return beanCount;
		}

		public void setBeanCount(String beanCount) {
			this.beanCount = beanCount;
		}
		
	}


	public static MyGoldenPeaCount parse(String json) throws AppException{
		MyGoldenPeaCount info;
		try {
			info=JSON.parseObject(json,MyGoldenPeaCount.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return info;
	}


	public Content getContent() {
		return content;
	}


	public void setContent(Content content) {
		this.content = content;
	}

}
