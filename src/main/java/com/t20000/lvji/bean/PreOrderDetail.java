/*
 * Response bean for a scenic pre-order detail, parsed from JSON by fastjson into a Result subclass
 * whose content holds the scenic's text fields.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 * 景区预购信息详情
 */
public class PreOrderDetail extends Result {
	
	private Content content;

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
	

	/**
	 * Parse errors surface as AppException built by AppException.json rather than as
	 * JSONException, so callers only handle AppException. The stack trace is printed first.
	 */
	public static PreOrderDetail parse(String json) throws AppException{
		try {
			return JSON.parseObject(json, PreOrderDetail.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}


	/**
	 * JSON keys are bound by setter name. Every value, price and counts included, is held as a
	 * string, so callers must convert it before doing arithmetic.
	 */
	public static class Content extends Base{
		private String intro;
		private String name;
		private String picName;
		private String picSuffix;
		private String price;
		private String scenicId;
		private String grade;
		private String subScenicCount;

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

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getSubScenicCount() {
			return subScenicCount;
		}

		public void setSubScenicCount(String subScenicCount) {
			this.subScenicCount = subScenicCount;
		}
	}
}
