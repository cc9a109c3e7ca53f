/*
 * Decodes a JSON list of message groups. The top-level content array becomes LvjiMsg entries, each
 * with a group text, a creation time and a nested list of Msg items. Each Msg carries an id, a
 * title, a thumbnail name and suffix, and a detail URL. parse is the only method here that builds
 * the structure from text.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * 旅迹的消息列表
 */
public class LvjiMsgList extends Result {
	private ArrayList<LvjiMsg> content;

	/**
	 * Catches any Exception, not only JSONException, prints it and rethrows it wrapped by
	 * AppException.json. Callers therefore see a single checked exception type for any failure
	 * inside fastjson.
	 */
	public static LvjiMsgList parse(String json) throws AppException {
		LvjiMsgList info;
		try {
			info = JSON.parseObject(json, LvjiMsgList.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return info;
	}

	public void setContent(ArrayList<LvjiMsg> content) {
		this.content = content;
	}

	public ArrayList<LvjiMsg> getContent() {
		return content;
	}

	public static class LvjiMsg extends TplBase {
		/**消息内容（消息集合的标题）*/
		private String content;
		/**消息生成时间（消息集合生成的时间）*/
		private String createTime;
		/**旅迹消息对象集合*/
		private ArrayList<Msg> lvjiMsgs;
		
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public ArrayList<Msg> getLvjiMsgs() {
			return lvjiMsgs;
		}
		public void setLvjiMsgs(ArrayList<Msg> lvjiMsgs) {
			this.lvjiMsgs = lvjiMsgs;
		}
		
		public static class Msg extends Base{
			private String detailUrl;
			private String id;
			private String picThumbName;
			private String picThumbSuffix;
			private String title;
			public String getDetailUrl() {
				return detailUrl;
			}
			public void setDetailUrl(String detailUrl) {
				this.detailUrl = detailUrl;
			}
			
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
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
}
