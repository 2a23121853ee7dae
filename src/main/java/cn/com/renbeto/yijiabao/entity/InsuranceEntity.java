/*
 * Holds one insurance product as mutable fields, with small defaults and null handling in some
 * getters. toPlanListEntity turns it into a PlanListEntity. The class is Serializable, so the
 * object can go through Java serialization as long as any list passed to setProdSup is
 * serializable too.
 */
package cn.com.renbeto.yijiabao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuranceEntity implements Serializable{

    private int clasId;
    private String copyShare;
    private int id;
    private String insCode;
    private String insImg;
    private String insName;
    private int isHot;
    /**
     * isPlan starts at 0, the same as the int default, and InsListFragmentEntity.toInsuranceEntity
     * overwrites it with its own value.
     */
    private int isPlan=0 ;
    private String miniPrem;
    private int prId;
    private List<String> prodSup;
    private String shortInsurerName;
    private String sup_1;
    private String sup_2;
    private String sup_3;
    /**
     * isCheck starts false and type starts as "", so getType returns "" rather than null unless
     * setType is given null.
     */
    private boolean isCheck = false;
    private String type = "";

    public int getClasId() {
        return clasId;
    }

    public String getCopyShare() {
        return copyShare;
    }

    public int getId() {
        return id;
    }

    public String getInsCode() {
        return insCode;
    }

    public String getInsImg() {
        return insImg;
    }

    public String getInsName() {
        return insName;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public String getMiniPrem() {
        return miniPrem;
    }

    public int getPrId() {
        return prId;
    }

    /**
     * When prodSup is null, creates and stores an empty ArrayList before returning it. The getter
     * therefore never returns null, even after setProdSup(null), and items added to the returned
     * list stay in this object.
     */
    public List<String> getProdSup() {
        if(prodSup==null){
            prodSup = new ArrayList<>();
        }
        return prodSup;
    }

    public String getShortInsurerName() {
        return shortInsurerName;
    }

    public String getSup_1() {
        // Concatenating with "" turns a null sup_1 into the four-character text "null" instead of
        // returning null. getSup_2 and getSup_3 behave the same way.
        return ""+sup_1;
    }

    public String getSup_2() {
        return ""+sup_2;
    }

    public String getSup_3() {
        return ""+sup_3;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getType() {
        return type;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClasId(int clasId) {
        this.clasId = clasId;
    }

    public void setCopyShare(String copyShare) {
        this.copyShare = copyShare;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public void setMiniPrem(String miniPrem) {
        this.miniPrem = miniPrem;
    }

    public void setPrId(int prId) {
        this.prId = prId;
    }

    public void setProdSup(List<String> prodSup) {
        this.prodSup = prodSup;
    }

    public void setShortInsurerName(String shortInsurerName) {
        this.shortInsurerName = shortInsurerName;
    }

    public void setSup_1(String sup_1) {
        this.sup_1 = sup_1;
    }

    public void setSup_2(String sup_2) {
        this.sup_2 = sup_2;
    }

    public void setSup_3(String sup_3) {
        this.sup_3 = sup_3;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Maps into a new PlanListEntity: id comes from prId rather than id, insImg becomes prospImg,
     * copyShare becomes prospDesc, and insName fills both insName and prospName. For example, prId
     * 12 and id 5 yield a PlanListEntity whose id is 12.
     */
    public PlanListEntity toPlanListEntity(){
        PlanListEntity entity = new PlanListEntity();
        entity.setInsName(insName);
        entity.setId(prId);
        entity.setProspImg(insImg);
        entity.setInsCode(insCode);
        entity.setProspDesc(copyShare);
        entity.setProspName(insName);
        return entity;
    }
}
