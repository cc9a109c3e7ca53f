/*
 * Parses a search response into a list of hits, where each hit is a user or group-chat entry with
 * its id, name, thumbnail name and suffix, scenic id and relation flags. parse passes the text to
 * fastjson and turns a JSONException, after printing its stack trace, into an AppException through
 * AppException.json. Every value in a hit is kept as the raw string from the response.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class SearchUserList extends Result{
    /**
     * These are the values for SearchUser.type. Because type is held as a String, compare it with
     * equals, for example TYPE_GROUP_CHAT.equals(user.getType()), never with ==.
     */
    public static final String TYPE_USER = "1";
    public static final String TYPE_GROUP_CHAT = "2";
	private ArrayList<SearchUser> content;


	public ArrayList<SearchUser> getContent() {
		return content;
	}


	public void setContent(ArrayList<SearchUser> content) {
		this.content = content;
	}

	
	public static SearchUserList parse(String rsp) throws AppException {

		try {
			return JSON.parseObject(rsp, SearchUserList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}

	/**
	 * One search hit, told apart by comparing type with TYPE_USER or TYPE_GROUP_CHAT. isFriend and
	 * isJoin are stored as strings exactly as received, and no boolean conversion happens here, so
	 * each caller decides which string means true.
	 */
	public static class SearchUser extends TplBase{
        private String id;
        private String isFriend;
        private String isJoin;
        private String name;
        private String picThumbName;
        private String picThumbSuffix;
        private String scenicId;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
