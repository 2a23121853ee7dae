/*
 * Holds one list item's string and int fields behind plain accessors. It can be passed as a
 * Serializable object and shown in a picker through PickerViewData. Only getAge and getName change
 * what they return; every other getter hands back the field as it was set.
 */
package cn.com.renbeto.yijiabao.entity;

import picker.view.model.PickerViewData;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization can write the whole object.
 */
public class PlanListEntity implements Serializable,PickerViewData {
	/**
	 * These strings, like id, isDel and type, keep their Java defaults (null or 0) until their
	 * setters run.
	 */
	private String age,maxAge,prospDesc,prospCode,textImg,showCopy,prospImg,prospLongImg,insName,
		topImg,actImg,insCode,insurerCode,prospName,insurerName,color;
	/**
	 * name starts as "" and sex as 0, so a fresh object reads back as an empty name and sex 0
	 * without any setter call.
	 */
	private String name = "";
	private int sex = 0;
	private int id,isDel,type;
	public PlanListEntity() {}
	public String getActImg() {
		return actImg;
	}
	public String getAge() {
		// A null or empty age reads as "0", so callers never get a blank age. maxAge has no such
		// default and can come back null.
		if(age ==null || age.equals(""))return"0";
		return age;
	}
	public String getColor() {
		return color;
	}
	public int getId() {
		return id;
	}
	public String getInsCode() {
		return insCode;
	}
	public String getInsName() {
		return insName;
	}
	public String getInsurerCode() {
		return insurerCode;
	}
	public String getInsurerName() {
		return insurerName;
	}
	public int getIsDel() {
		return isDel;
	}
	public String getMaxAge() {
		return maxAge;
	}
	public String getName() {
		// Concatenating onto "" gives a String equal to name. After setName(null), it gives the
		// four-letter text null rather than a null reference.
		return ""+name;
	}
	@Override
	public String getPickerViewText() {
		return insName;
	}
	public String getProspCode() {
		return prospCode;
	}
	public String getProspDesc() {
		return prospDesc;
	}
	public String getProspImg() {
		return prospImg;
	}
	public String getProspLongImg() {
		return prospLongImg;
	}
	public String getProspName() {
		return prospName;
	}
	public int getSex() {
		return sex;
	}
	public String getShowCopy() {
		return showCopy;
	}
	public String getTextImg() {
		return textImg;
	}
	public String getTopImg() {
		return topImg;
	}
	public int getType() {
		return type;
	}
	public void setActImg(String actImg) {
		this.actImg = actImg;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInsCode(String insCode) {
		this.insCode = insCode;
	}
	public void setInsName(String insName) {
		this.insName = insName;
	}
	public void setInsurerCode(String insurerCode) {
		this.insurerCode = insurerCode;
	}
	public void setInsurerName(String insurerName) {
		this.insurerName = insurerName;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public void setMaxAge(String maxAge) {
		this.maxAge = maxAge;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProspCode(String prospCode) {
		this.prospCode = prospCode;
	}
	public void setProspDesc(String prospDesc) {
		this.prospDesc = prospDesc;
	}
	public void setProspImg(String prospImg) {
		this.prospImg = prospImg;
	}
	public void setProspLongImg(String prospLongImg) {
		this.prospLongImg = prospLongImg;
	}
	public void setProspName(String prospName) {
		this.prospName = prospName;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShowCopy(String showCopy) {
		this.showCopy = showCopy;
	}
	public void setTextImg(String textImg) {
		this.textImg = textImg;
	}
	public void setTopImg(String topImg) {
		this.topImg = topImg;
	}
	public void setType(int type) {
		this.type = type;
	}
}
