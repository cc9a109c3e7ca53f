/*
 * Holds a parsed list of hot cities and converts single cities between this JSON bean and the
 * database entity com.t20000.lvji.db.HotCity. parse builds the whole list from a JSON string with
 * fastjson. mapping and convertToDB copy id and name in each direction, and the database copy also
 * gets a creation time.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class HotCityList extends Result{

	private ArrayList<HotCity> content;

	public ArrayList<HotCity> getContent() {
		return content;
	}

	public void setContent(ArrayList<HotCity> content) {
		this.content = content;
	}
	
	public static HotCity mapping(com.t20000.lvji.db.HotCity city) {
		HotCity c = new HotCity();
		c.setId(city.getCityId());
		c.setName(city.getCityName());
		return c;
	}
	
	/**
	 * Each call stamps createTime with the current clock, so converting the same city twice gives
	 * rows with different times. firstLetter is not carried over.
	 */
	public static com.t20000.lvji.db.HotCity convertToDB(HotCity city) {
		com.t20000.lvji.db.HotCity dbHotCity = new com.t20000.lvji.db.HotCity();
		dbHotCity.setCreateTime(System.currentTimeMillis());
		dbHotCity.setCityId(city.getId());
		dbHotCity.setCityName(city.getName());
		return dbHotCity;
	}

	/**
	 * 热门城市
	 * 
	 */
	public static class HotCity extends TplBase {

		/**
		 * 首字母
		 */
		private char firstLetter;

		private String id;

		private String name;

		public char getFirstLetter() {
			return firstLetter;
		}

		public void setFirstLetter(char firstLetter) {
			this.firstLetter = firstLetter;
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

	}
	
	/**
	 * Only JSONException is caught: it is printed and rethrown as AppException.json, and any other
	 * runtime exception passes through unchanged.
	 */
	public static HotCityList parse(String res) throws AppException {
		try {
			return JSON.parseObject(res,HotCityList.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}
	
	
}
