/*
 * Holds one insurance product's sales line as five String fields that start as empty strings, so
 * getters return non-null unless a setter is passed null. It implements Serializable, and because
 * every field is a String, instances can go through Java serialization as they are.
 */
package cn.com.renbeto.yijiabao.entity.team;

import java.io.Serializable;

public class TeamDetailsRightEntity implements Serializable {

    /**
     * The empty-string defaults mean a field that was never set and a field set to empty text look
     * the same to callers.
     */
    private String insName="";
    private String insImg="";
    private String standPrem="";
    private String saleCount="";
    private String insCode="";

    public String getInsName() {
        return insName;
    }

    public String getInsImg() {
        return insImg;
    }

    public String getStandPrem() {
        return standPrem;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getInsCode() {
        return insCode;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public void setStandPrem(String standPrem) {
        this.standPrem = standPrem;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }
}
