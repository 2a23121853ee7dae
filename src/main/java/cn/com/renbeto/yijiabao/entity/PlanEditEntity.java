/*
 * Turns JSON array text into a list of PlanEditEntity objects, one per element and in array order.
 * Each object gets its four string fields by key. fromJson never sets id, so it stays 0 unless
 * setId is called.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanEditEntity {
	private String baoe,baofei,jiaofqjian,xianzhong;
	private int id;
	/**
	 * Throws JSONException when the text is not a JSON array, and an empty array gives an empty
	 * list. Each element must be a JSON object, because optJSONObject returns null for any other
	 * value. optString gives "" for a missing key, so absent fields become empty strings rather
	 * than null.
	 */
	public static List<PlanEditEntity> fromJson(String json) throws JSONException {
		JSONArray jsonArray = new JSONArray(json);
		JSONObject jsonObject = null;
		PlanEditEntity model = null;
		List<PlanEditEntity> entities = new ArrayList<PlanEditEntity>();
		int len = jsonArray.length();
		for (int i = 0;i < len; i ++) {
			jsonObject = jsonArray.optJSONObject(i);
			model = new PlanEditEntity();
			model.setBaoe(jsonObject.optString("baoe"));
			model.setBaofei(jsonObject.optString("baofei"));
			model.setJiaofqjian(jsonObject.optString("jiaofqjian"));
			model.setXianzhong(jsonObject.optString("xianzhong"));
			entities.add(model);
		}
		return entities;
	}
	public PlanEditEntity() {

	}
	public String getBaoe() {
		return baoe;
	}
	public String getBaofei() {
		return baofei;
	}
	public int getId() {
		return id;
	}
	public String getJiaofqjian() {
		return jiaofqjian;
	}
	public String getXianzhong() {
		return xianzhong;
	}
	public void setBaoe(String baoe) {
		this.baoe = baoe;
	}
	public void setBaofei(String baofei) {
		this.baofei = baofei;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJiaofqjian(String jiaofqjian) {
		this.jiaofqjian = jiaofqjian;
	}
	public void setXianzhong(String xianzhong) {
		this.xianzhong = xianzhong;
	}
}
