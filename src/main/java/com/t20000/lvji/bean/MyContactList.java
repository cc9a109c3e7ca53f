/*
 * Moves contacts between the server JSON and the local database. parse decodes a content array of
 * MyContact, convertToDB turns one MyContact into a db Contact owned by a given user, and mapping
 * turns a stored Contact back. The field names differ on each side (nickname/nick,
 * headPicThumbName/head, travellerSn/travelSn), so the two converters pair them by hand.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.db.Contact;

import java.util.ArrayList;

/**
 * 我的联系人列表Bean
 */
public class MyContactList extends Result {
	private ArrayList<MyContact> content;
	
	public ArrayList<MyContact> getContent() {
		return content;
	}

	public void setContent(ArrayList<MyContact> content) {
		this.content = content;
	}
	
	
	public static MyContact mapping(Contact contact){
		MyContact myContact=new MyContact();
		myContact.setHeadPicThumbName(contact.getHead());
		myContact.setHeadPicThumbSuffix(contact.getHeadSuffix());
		myContact.setFriendId(contact.getFriendId());
		myContact.setNickname(contact.getNick());
		myContact.setTravellerSn(contact.getTravelSn());
		
		return myContact;
	}
	
	/**
	 * userId comes from the argument because MyContact has no owner field. createTime is stamped
	 * with System.currentTimeMillis(), so converting the same contact twice gives two different
	 * times. firstLetter is not stored.
	 */
	public static Contact convertToDB(MyContact contact,String userId){
		Contact dbContact=new Contact();
		dbContact.setUserId(userId);
		dbContact.setFriendId(contact.getFriendId());
		dbContact.setCreateTime(System.currentTimeMillis());
		dbContact.setHead(contact.getHeadPicThumbName());
		dbContact.setHeadSuffix(contact.getHeadPicThumbSuffix());
		dbContact.setNick(contact.getNickname());
		dbContact.setTravelSn(contact.getTravellerSn());
		return dbContact;
	}
	
	
	public static MyContactList parse(String json) throws AppException{
		MyContactList data;
		try {
			data=JSON.parseObject(json,MyContactList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		
		return data;
	}
	
	
	public static class MyContact extends TplBase{
		private String nickname;
		private String headPicThumbName;
		private String headPicThumbSuffix;
		private String friendId;
		/**
		 * A char rather than a String, and neither mapping nor convertToDB copies it.
		 */
		private char firstLetter;
		private String travellerSn;
		
		public String getTravellerSn() {
			return travellerSn;
		}
		public void setTravellerSn(String travellerSn) {
			this.travellerSn = travellerSn;
		}
		public char getFirstLetter() {
			return firstLetter;
		}
		public void setFirstLetter(char firstLetter) {
			this.firstLetter = firstLetter;
		}
		public String getFriendId() {
			return friendId;
		}
		public void setFriendId(String friendId) {
			this.friendId = friendId;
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
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}
}
