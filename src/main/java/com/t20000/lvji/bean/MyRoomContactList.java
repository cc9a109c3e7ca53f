/*
 * Decodes a JSON content array of rooms into MyRoomContact entries, each with a room id, name and
 * picture name. The list field is public as well as reachable through its getter and setter, so it
 * can be read or replaced either way.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * 我的房间中联系人列表
 */
public class MyRoomContactList extends Result {
	
	public ArrayList<MyRoomContact> content;

	public ArrayList<MyRoomContact> getContent() {
		return content;
	}

	public void setContent(ArrayList<MyRoomContact> content) {
		this.content = content;
	}

	/**
	 * A JSONException is printed and rethrown as the AppException from AppException.json. Any
	 * other exception propagates unwrapped.
	 */
	public static MyRoomContactList parse(String json) throws AppException{
		MyRoomContactList data;
		try {
			data=JSON.parseObject(json,MyRoomContactList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return data;
	}
	
	public static class MyRoomContact extends TplBase {
		
		private String roomId;
		private String roomName;
		private String roomPicName;
		public String getRoomId() {
			return roomId;
		}
		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}
		public String getRoomName() {
			return roomName;
		}
		public void setRoomName(String roomName) {
			this.roomName = roomName;
		}
		public String getRoomPicName() {
			return roomPicName;
		}
		public void setRoomPicName(String roomPicName) {
			this.roomPicName = roomPicName;
		}
		
	}
}
