/*
 * A tagged item for a rotating display, where type, one of the three TYPE_ constants, says which
 * payload is meaningful: msg for TYPE_MSG, openTimeText for TYPE_OPEN_TIME, addressText for
 * TYPE_ADDRESS. The constructor stores all four arguments without checking that they agree.
 * setType does not clear the payloads that no longer match.
 */
package com.t20000.lvji.bean;

public class LoopItem {
	public static final int TYPE_MSG = 0;
	public static final int TYPE_OPEN_TIME = 1;
	public static final int TYPE_ADDRESS = 2;
	
	/**
	 * 对应类型存在相应的字段，其他字段为null
	 */
	private int type;
	private ActivityMsgList.Content msg;
	private String openTimeText;
	private String addressText;
	public LoopItem(int type, ActivityMsgList.Content msg, String openTimeText, String addressText) {
		super();
		this.type = type;
		this.msg = msg;
		this.openTimeText = openTimeText;
		this.addressText = addressText;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public ActivityMsgList.Content getMsg() {
		return msg;
	}
	public void setMsg(ActivityMsgList.Content msg) {
		this.msg = msg;
	}
	public String getOpenTimeText() {
		return openTimeText;
	}
	public void setOpenTimeText(String openTimeText) {
		this.openTimeText = openTimeText;
	}
	public String getAddressText() {
		return addressText;
	}
	public void setAddressText(String addressText) {
		this.addressText = addressText;
	}
	
}
