/*
 * Holds the login response decoded from JSON: parse turns a JSON string into a LoginInfo whose
 * nested Content carries the account's profile, counters, VIP data and token, all as strings. The
 * static string constants give the code values that some Content fields take, according to the
 * field comments: able, completeStatus and isNewRegister. The VIP helpers at the end read through
 * getContent. They therefore need parse or setContent to have supplied a non-null Content first.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.io.Serializable;

public class LoginInfo extends Result {
	/**
	 * ABLE and DISABLE match the able field's comment ("1" usable, "2" disabled). COMPLETED and
	 * NOT_COMPLETED use the same two strings, but they belong to completeStatus.
	 */
	public static final String ABLE="1";
	public static final String DISABLE="2";
	public static final String COMPLETED="1";
	public static final String NOT_COMPLETED="2";
	/**帐号是否是新注册的，1：是，2：不是*/
	public static final String IS_NEW="1";
	private Content content;

	/**
	 * fastjson maps the top-level keys onto this class and the nested object onto Content, through
	 * setters and public fields. Only a JSONException is caught; it is printed and rethrown as the
	 * AppException built by AppException.json. Any other runtime error propagates unchanged.
	 */
	public static LoginInfo parse(String json) throws AppException {
		LoginInfo info;
		try {
			info = JSON.parseObject(json, LoginInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return info;
	}

	public Content getContent() {
		return content;
	}

	/**
	 * Serializable, so an instance can be written with standard Java serialization. Every value,
	 * including ids, counts and dates, is kept as the raw string from the JSON, and this class
	 * does no conversion.
	 */
	public static class Content implements Serializable{
		public String id;
		private String completeStatus;//1：已完善，2：未完善
		private String able;//1：可用，2：禁用
		private String friendCount;
		private String collectCount;
		public String predictionCount;
		private String travelCount;
		/**
		 * Public and read directly by LoginInfo.isVip, which treats exactly "1" as VIP and any
		 * other value as not.
		 */
		public String isVip;//是否VIP
		public String vipEndDate;
		public String vipDays;
		public String nickname;
		public String age;
		public String cityId;
		public String cityName;
		public String picName;
		public String picSuffix;
		public String provinceId;
		public String provinceName;
		public String sex;
		public String sign;
		public String travelSn;
		
		private String account;
		private String token;
		private String waitAuthCount;
		private String waitPayCount;
		/**
		 * IS_NEW on the outer class holds the value that marks a newly registered account in this
		 * field.
		 */
		private String isNewRegister;//是否是新账户
		public String getAble() {
			return able;
		}

		public void setAble(String able) {
			this.able = able;
		}

		public String getPredictionCount() {
			return predictionCount;
		}

		public void setPredictionCount(String predictionCount) {
			this.predictionCount = predictionCount;
		}

		public String getFriendCount() {
			return friendCount;
		}

		public void setFriendCount(String friendCount) {
			this.friendCount = friendCount;
		}

		public String getCollectCount() {
			return collectCount;
		}

		public void setCollectCount(String collectCount) {
			this.collectCount = collectCount;
		}

		public String getTravelCount() {
			return travelCount;
		}

		public void setTravelCount(String travelCount) {
			this.travelCount = travelCount;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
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

		public String getProvinceId() {
			return provinceId;
		}

		public void setProvinceId(String provinceId) {
			this.provinceId = provinceId;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getTravelSn() {
			return travelSn;
		}

		public void setTravelSn(String travelSn) {
			this.travelSn = travelSn;
		}

		public String getWaitAuthCount() {
			return waitAuthCount;
		}

		public void setWaitAuthCount(String waitAuthCount) {
			this.waitAuthCount = waitAuthCount;
		}

		public String getWaitPayCount() {
			return waitPayCount;
		}

		public void setWaitPayCount(String waitPayCount) {
			this.waitPayCount = waitPayCount;
		}

		public String getIsVip() {
			return isVip;
		}

		public void setIsVip(String isVip) {
			this.isVip = isVip;
		}

		public String getVipDays() {
			return vipDays;
		}

		public void setVipDays(String vipDays) {
			this.vipDays = vipDays;
		}

		public String getVipEndDate() {
			return vipEndDate;
		}

		public void setVipEndDate(String vipEndDate) {
			this.vipEndDate = vipEndDate;
		}

		public String getCompleteStatus() {
			return completeStatus;
		}

		public void setCompleteStatus(String completeStatus) {
			this.completeStatus = completeStatus;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getIsNewRegister() {
			return isNewRegister;
		}

		public void setIsNewRegister(String isNewRegister) {
			this.isNewRegister = isNewRegister;
		}



	}

	public void setContent(Content content) {
		this.content = content;
	}

	
	/**
	 * Returns true only when content.isVip equals "1", so "0", "2" or "" all give false. A null
	 * content or a null isVip makes this throw NullPointerException, so it must only be called
	 * after content has been set.
	 */
	public boolean isVip() {
        return getContent().isVip.equals("1");
    }
	
	/**
	 * Normalises a null or empty vipDays to "", so the result can be shown without a null check.
	 * For example, null gives "" and "30" gives "30". Content itself must be non-null.
	 */
	public String getVipDays(){
		return TextUtils.isEmpty(getContent().getVipDays())?"":getContent().getVipDays();
	}
	
	/**
	 * Applies the same rule to vipEndDate: null or empty becomes "", and anything else is returned
	 * as is.
	 */
	public String getVipEndDate(){
		return TextUtils.isEmpty(getContent().getVipEndDate())?"":getContent().getVipEndDate();
	}
}
