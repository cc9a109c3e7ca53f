/*
 * Deserializes a JSON response into a list of offline packs, then splits each pack's offline name
 * into a base name and a suffix. parse runs fastjson first and handleFileNameSuffix second, so
 * callers get names that are already split. A JSONException is printed and rethrown as an
 * AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public  class ScenicOfflineList extends Result {

	private ArrayList<OffLinePack> content;
	public static ScenicOfflineList parse(String rsp) throws AppException {

		try {
			ScenicOfflineList result = JSON.parseObject(rsp, ScenicOfflineList.class);
			handleFileNameSuffix(result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
	}

	private static void handleFileNameSuffix(ScenicOfflineList rsp){
		if (rsp != null && rsp.getContent() != null){
			ArrayList<OffLinePack> files = rsp.getContent();
			for (OffLinePack pack : files){
				if (pack != null){
					String fileName = pack.getOfflineName();
					if (fileName.contains(".")){
						String[] fns = fileName.split("\\.");
						// Only names with exactly one dot are split: "guide.zip" becomes name
						// "guide" and suffix ".zip", while "a.b.zip" splits into three parts and
						// is left unchanged.
						if (fns.length == 2){
							pack.setOfflineName(fns[0]);
							pack.setOfflineSuffix("."+fns[1]);
						}
					}
				}
			}
		}
	}


	public ArrayList<OffLinePack> getContent() {
		return content;
	}
	public void setContent(ArrayList<OffLinePack> content) {
		this.content = content;
	}


}
