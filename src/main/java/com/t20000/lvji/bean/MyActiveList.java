/*
 * Decodes a JSON array of the user's activities into MyActive entries. Each entry is a flat set of
 * string fields: name, activity time, use period, code, pay and auth type, pictures, status, type
 * and effective days. parse swallows parsing errors instead of throwing, so callers must check
 * both the returned object and its content for null.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class MyActiveList extends Result {
	private ArrayList<MyActive> content;
	

	/**
	 * Starts from a new empty instance. If fastjson throws, the assignment never happens, the
	 * catch only prints the error, and that instance is returned with content null. No
	 * AppException is thrown, despite the declaration. On success, the fastjson result replaces
	 * the empty instance.
	 */
	public static MyActiveList parse(String json) throws AppException {
		MyActiveList content=new MyActiveList();
		try {
			content = JSON.parseObject(json,MyActiveList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;

	}
	
	public ArrayList<MyActive> getContent() {
		return content;
	}
	public void setContent(ArrayList<MyActive> content) {
		this.content = content;
	}


	/**
	 * Dates such as beginUseDate and endUseDate, and counts such as effDays, stay as the raw JSON
	 * strings. Nothing here parses or validates them.
	 */
	public static class MyActive extends TplBase{
		private String id;
		private String name;
		private String actTime;
		private String beginUseDate;
		private String endUseDate;
		private String code;
		private String payType;
		private String picThumbName;
		private String picThumbSuffix;
		private String logoPicName;
		private String status;
		private String type;
		private String effDays;
		private String authType;
		public String getActTime() {
			return actTime;
		}
		public void setActTime(String actTime) {
			this.actTime = actTime;
		}
		public String getAuthType() {
			return authType;
		}
		public void setAuthType(String authType) {
			this.authType = authType;
		}
		public String getBeginUseDate() {
			return beginUseDate;
		}
		public void setBeginUseDate(String beginUseDate) {
			this.beginUseDate = beginUseDate;
		}
		public String getLogoPicName() {
			return logoPicName;
		}
		public void setLogoPicName(String logoPicName) {
			this.logoPicName = logoPicName;
		}
		
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getEndUseDate() {
			return endUseDate;
		}
		public void setEndUseDate(String endUseDate) {
			this.endUseDate = endUseDate;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPayType() {
			return payType;
		}
		public void setPayType(String payType) {
			this.payType = payType;
		}
		public String getPicThumbName() {
			return picThumbName;
		}
		public void setPicThumbName(String picThumbName) {
			this.picThumbName = picThumbName;
		}
		public String getPicThumbSuffix() {
			return picThumbSuffix;
		}
		public void setPicThumbSuffix(String picThumbSuffix) {
			this.picThumbSuffix = picThumbSuffix;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getEffDays() {
			return effDays;
		}
		public void setEffDays(String effDays) {
			this.effDays = effDays;
		}
		
	}
}
