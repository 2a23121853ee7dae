/*
 * Holds one insurance list row as plain mutable fields with getter and setter pairs, and turns it
 * into an InsuranceEntity through toInsuranceEntity. It implements Serializable, so instances can
 * go through Java serialization as long as every field stays a primitive or a String, as they are
 * now.
 */
package cn.com.renbeto.yijiabao.entity;

import java.io.Serializable;

public class InsListFragmentEntity implements Serializable{

    private int clasId;
    private int id;
    private String insAge;
    private int insClass;
    private String insCode;
    private String insDur;
    private String insImg;
    private String insName;
    private int insTag;
    private int isPlan;
    /**
     * miniPrem is an int here, while InsuranceEntity keeps its miniPrem as a String, and
     * toInsuranceEntity does not carry it across.
     */
    private int miniPrem;
    private String shortInsurerName;
    private String subHead;
    private String type;

    public int getClasId() {
        return clasId;
    }

    public int getId() {
        return id;
    }

    public String getInsAge() {
        return insAge;
    }

    public int getInsClass() {
        return insClass;
    }

    public String getInsCode() {
        return insCode;
    }

    public String getInsDur() {
        return insDur;
    }

    public String getInsImg() {
        return insImg;
    }

    public String getInsName() {
        return insName;
    }

    public int getInsTag() {
        return insTag;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public int getMiniPrem() {
        return miniPrem;
    }

    public String getShortInsurerName() {
        return shortInsurerName;
    }

    public String getSubHead() {
        return subHead;
    }

    public String getType() {
        return type;
    }

    public void setClasId(int clasId) {
        this.clasId = clasId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsAge(String insAge) {
        this.insAge = insAge;
    }

    public void setInsClass(int insClass) {
        this.insClass = insClass;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    public void setInsDur(String insDur) {
        this.insDur = insDur;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setInsTag(int insTag) {
        this.insTag = insTag;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public void setMiniPrem(int miniPrem) {
        this.miniPrem = miniPrem;
    }

    public void setShortInsurerName(String shortInsurerName) {
        this.shortInsurerName = shortInsurerName;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a new InsuranceEntity with only id, isPlan and insCode copied. Every other field of
     * the result keeps InsuranceEntity's own defaults: type is "", isCheck is false, and String
     * fields such as insName and insImg stay null. For example, id 7, isPlan 1 and insCode "A1"
     * give an entity with exactly those three values set. Each call returns a fresh object, so
     * later changes to it do not reach this row.
     */
    public InsuranceEntity toInsuranceEntity() {
        InsuranceEntity entity = new InsuranceEntity();
        entity.setId(id);
        entity.setIsPlan(isPlan);
        entity.setInsCode(insCode);
        return entity;
    }
}
