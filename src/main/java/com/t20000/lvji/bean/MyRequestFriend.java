/*
 * Holds one friend request and converts it to and from the database RequestFriend record. mapping
 * copies each stored field into a new instance, and convertToDB builds a record from an instance
 * plus the user ids to file it under. The data sits directly on this object rather than in a
 * content field, and there is no parse method.
 */
package com.t20000.lvji.bean;

import com.t20000.lvji.db.RequestFriend;

/**
 * 我的请求添加好友列表Bean
 */
public class MyRequestFriend extends Result {
	/**2：显示已添加好友，1：显示未添加好友*/
	public static final String IS_CONTACT="1";//2：显示已添加好友，1：显示未添加好友
	
	
	private Long id;
	private String userId;
	private String loginUserId;
	private String nickName;
	private String head;
	private String headSuffix;
	private String reason;
	private String requestState;
	private String isContact;
	private String phone;
	
	public Long getId() {
		return id;
	}

	/**
	 * The only setter here that returns this, so the id can be set inline in a chained expression.
	 */
	public MyRequestFriend setId(Long id) {
		this.id = id;
		return this;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getHeadSuffix() {
		return headSuffix;
	}

	public void setHeadSuffix(String headSuffix) {
		this.headSuffix = headSuffix;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRequestState() {
		return requestState;
	}

	public void setRequestState(String requestState) {
		this.requestState = requestState;
	}

	public String getIsContact() {
		return isContact;
	}

	public void setIsContact(String isContact) {
		this.isContact = isContact;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	
	/**
	 * Assigns the record's ten values straight into the private fields, one to one, including the
	 * nullable Long id. The record's createTime is not carried over, because this class has no
	 * such field.
	 */
	public static MyRequestFriend mapping(RequestFriend f){
		MyRequestFriend friend=new MyRequestFriend();
		friend.id=f.getId();
		friend.userId=f.getUserId();
		friend.loginUserId=f.getLoginUserId();
		friend.nickName=f.getNickName();
		friend.head=f.getHead();
		friend.headSuffix=f.getHeadSuffix();
		friend.reason=f.getReason();
		friend.requestState=f.getRequestState();
		friend.isContact=f.getIsContact();
		friend.phone=f.getPhone();
		return friend;
	}
	
	/**
	 * userId and loginUserId come from the arguments rather than from f, so the stored record
	 * carries the ids passed in. createTime is stamped with the current time in milliseconds, and
	 * the id is copied from f even when it is null.
	 */
	public static RequestFriend convertToDB(MyRequestFriend f,String userId,String loginUserId){
		RequestFriend friend=new RequestFriend();
		friend.setId(f.getId());
		friend.setCreateTime(System.currentTimeMillis());
		friend.setUserId(userId);
		friend.setLoginUserId(loginUserId);
		friend.setNickName(f.getNickName());
		friend.setHead(f.getHead());
		friend.setHeadSuffix(f.getHeadSuffix());
		friend.setReason(f.getReason());
		friend.setRequestState(f.getRequestState());
		friend.setIsContact(f.getIsContact());
		friend.setPhone(f.getPhone());
		return friend;
	}
	
}
