/*
 * Maps a JSON response onto a list of specialty entries, each holding an id, a title, an intro and
 * a thumbnail split into name and suffix. parse hands the whole text to fastjson, which fills
 * content through the setters. A JSONException is printed and rethrown wrapped by
 * AppException.json; parse catches no other failure, so those reach the caller unchanged.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class ScenicSpecialtyList extends Result{
	private ArrayList<ScenicSpecialty> content;

	public ArrayList<ScenicSpecialty> getContent() {
		return content;
	}

	public void setContent(ArrayList<ScenicSpecialty> content) {
		this.content = content;
	}

	public static ScenicSpecialtyList parse(String rsp) throws AppException {

		try {
			return JSON.parseObject(rsp, ScenicSpecialtyList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}

	/**
	 * One specialty row. fastjson fills these fields by matching JSON keys to the setter names, so
	 * renaming a setter changes which key it receives.
	 */
	public static class ScenicSpecialty extends TplBase{
		private String picThumbName;
		private String picThumbSuffix;
		private String intro;
		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
