/*
 * Describes one product with an id, an image, a name, a minimum premium string, an insurer short
 * name, a list of supplementary strings and three separate sup fields, and converts itself to
 * InsuranceEntity. Getters return the raw fields with no null defaults.
 */
package cn.com.renbeto.yijiabao.entity.home;

import cn.com.renbeto.yijiabao.entity.InsuranceEntity;

import java.util.List;

public class InsProds {

    private int id;
    private String insImg;
    private String insName;
    private String miniPrem;
    private List<String> prodSup;
    private String shortInsurerName;
    private String sup_1;
    private String sup_2;
    private String sup_3;

    public int getId() {
        return id;
    }

    public String getInsImg() {
        return insImg;
    }

    public String getInsName() {
        return insName;
    }

    public String getMiniPrem() {
        return miniPrem;
    }

    public List<String> getProdSup() {
        return prodSup;
    }

    public String getShortInsurerName() {
        return shortInsurerName;
    }

    public String getSup_1() {
        return sup_1;
    }

    public String getSup_2() {
        return sup_2;
    }

    public String getSup_3() {
        return sup_3;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setMiniPrem(String miniPrem) {
        this.miniPrem = miniPrem;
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

    /**
     * Copies six fields into a new InsuranceEntity: id, insImg, insName, miniPrem, prodSup and
     * shortInsurerName. sup_1, sup_2 and sup_3 are not carried over, so code that reads them must
     * use this object and not the converted one. The prodSup list is passed by reference to
     * setProdSup, so unless that setter copies it, later changes to the list show through in both
     * objects.
     */
    public InsuranceEntity toEntity() {
        InsuranceEntity insuranceEntity = new InsuranceEntity();
        insuranceEntity.setId(id);
        insuranceEntity.setInsImg(insImg);
        insuranceEntity.setInsName(insName);
        insuranceEntity.setMiniPrem(miniPrem);
        insuranceEntity.setProdSup(prodSup);
        insuranceEntity.setShortInsurerName(shortInsurerName);
        return insuranceEntity;
    }
}
