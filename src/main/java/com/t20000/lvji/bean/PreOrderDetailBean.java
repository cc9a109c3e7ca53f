/*
 * Same parse path as PreOrderDetail, but its Content does not extend Base and carries only intro,
 * name, picture fields, price and scenicId.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 * 景区预购信息详情
 */
public class PreOrderDetailBean extends Result {
	
	private Content content;
	
	/**
	 * Has no grade or subScenicCount fields, so those keys in the response are not kept when
	 * parsing into this bean.
	 */
	public static class Content{
		private String intro;
		private String name;
		private String picName;
		private String picSuffix;
		private String price;
		private String scenicId;
		
		public String getIntro() {
			return intro;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPicName() {
			return picName;
		}
		public void setPicName(String picName) {
			this.picName = picName;
		}
		public String getPicSuffix() {
			return picSuffix;
		}
		public void setPicSuffix(String picSuffix) {
			this.picSuffix = picSuffix;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getScenicId() {
			return scenicId;
		}
		public void setScenicId(String scenicId) {
			this.scenicId = scenicId;
		}
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
	

	/**
	 * A JSONException is printed and rethrown wrapped by AppException.json, so callers see only
	 * AppException.
	 */
	public static PreOrderDetailBean parse(String json) throws AppException{
		try {
			return JSON.parseObject(json, PreOrderDetailBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}
}
