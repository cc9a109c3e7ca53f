/*
 * Decodes a JSON array of blocked users into BlackUser entries through parse. Each entry carries
 * its own id alongside the blocked user's id, nickname, and head picture thumbnail name and
 * suffix.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class MyBlackList extends Result {
	private ArrayList<BlackUser> content;
	
	public ArrayList<BlackUser> getContent() {
		return content;
	}
	public void setContent(ArrayList<BlackUser> content) {
		this.content = content;
	}
	
	/**
	 * Only JSONException is caught: it is printed and rethrown as the AppException from
	 * AppException.json. Any other exception passes through unwrapped.
	 */
	public static MyBlackList parse(String json) throws AppException{
		MyBlackList data;
		try {
			data = JSON.parseObject(json,MyBlackList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return data;
	}
	
	public static class BlackUser extends TplBase{
		/**
		 * Kept separate from id. The two are independent fields in the JSON, so the right one must
		 * be used when referring to the blocked user.
		 */
		private String blackUserId;
		private String headPicThumbName;
		private String headPicThumbSuffix;
		private String id;
		private String nickname;
		
		public String getBlackUserId() {
			return blackUserId;
		}
		public void setBlackUserId(String blackUserId) {
			this.blackUserId = blackUserId;
		}
		public String getHeadPicThumbName() {
			return headPicThumbName;
		}
		public void setHeadPicThumbName(String headPicThumbName) {
			this.headPicThumbName = headPicThumbName;
		}
		public String getHeadPicThumbSuffix() {
			return headPicThumbSuffix;
		}
		public void setHeadPicThumbSuffix(String headPicThumbSuffix) {
			this.headPicThumbSuffix = headPicThumbSuffix;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		
	}
	
}
