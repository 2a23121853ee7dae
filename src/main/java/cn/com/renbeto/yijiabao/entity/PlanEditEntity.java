package cn.com.renbeto.yijiabao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.f_2;
import org.json.JSONException;
import org.json.h_2;

public class PlanEditEntity {
	private String baoe,baofei,jiaofqjian,xianzhong;
	private int id;
	/**
	 * Builds one entity per element of the JSON array text, in array order. An empty array gives
	 * an empty list, and text that is not a JSON array throws JSONException. Only the four text
	 * fields are set here, so id stays 0.
	 */
	public static List<PlanEditEntity> fromJson(String json) throws JSONException {
		f_2 jsonArray = new f_2(json);
		h_2 jsonObject = null;
		PlanEditEntity model = null;
		List<PlanEditEntity> entities = new ArrayList<PlanEditEntity>();
		int len = jsonArray.length();
		for (int i = 0;i < len; i ++) {
			jsonObject = jsonArray.o(i);
			model = new PlanEditEntity();
			model.setBaoe(jsonObject.r("baoe"));
			model.setBaofei(jsonObject.r("baofei"));
			model.setJiaofqjian(jsonObject.r("jiaofqjian"));
			model.setXianzhong(jsonObject.r("xianzhong"));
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
