/*
 * Decodes the collection-list JSON, whose content array becomes Collect objects, through parse. A
 * JSONException is printed and rethrown as an AppException, and other errors pass through.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * 我的收藏列表
 */
public class MyCollectList extends Result {
	private ArrayList<Collect> content;
	
	public ArrayList<Collect> getContent() {
		return content;
	}

	public void setContent(ArrayList<Collect> content) {
		this.content = content;
	}


	public static MyCollectList parse(String json)
			throws AppException {
		MyCollectList info;
		try {
			info = JSON.parseObject(json,MyCollectList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return info;
	}
	
	
}
