/*
 * Models a two-level response: a code and message wrapping a list of ResultBean groups, each with
 * a code, a name and a list of ListBean items. Both nested levels implement IPickerViewData from
 * the PickerView library, so a group list and its item lists can feed a picker directly. Groups
 * are labelled by name and items by insName. ListBean can also convert an item into a
 * PlanListEntity. All three classes implement Serializable, so the whole tree can go through Java
 * serialization.
 */
package cn.com.renbeto.yijiabao.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class, ResultBean and ListBean must all stay Serializable. Serializing this object
 * walks into the result list and each nested list, and a non-serializable element there would make
 * the write fail with NotSerializableException.
 */
public class InsurTypeEntity implements Serializable {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A group in the response. Its code is a String, unlike the int code of the outer response.
     */
    public static class ResultBean implements IPickerViewData,Serializable{

        private String code;
        private String name;
        private List<ListBean> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Returns the stored item list itself, which is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An item within a group. Its fields are plain values with no checks, and the ints id,
         * isDel and type read 0 when unset.
         */
        public static class ListBean implements IPickerViewData,Serializable {

            private String actImg;
            private String color;
            private int id;
            private String insCode;
            private String insName;
            private String insurerCode;
            private String insurerName;
            private int isDel;
            private String prospCode;
            private String prospDesc;
            private String prospImg;
            private String prospName;
            private String topImg;
            private int type;

            public String getActImg() {
                return actImg;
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

            public String getProspName() {
                return prospName;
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

            public void setProspCode(String prospCode) {
                this.prospCode = prospCode;
            }

            public void setProspDesc(String prospDesc) {
                this.prospDesc = prospDesc;
            }

            public void setProspImg(String prospImg) {
                this.prospImg = prospImg;
            }

            public void setProspName(String prospName) {
                this.prospName = prospName;
            }

            public void setTopImg(String topImg) {
                this.topImg = topImg;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Copies most item fields into a new PlanListEntity, but prospName and type are not
             * copied. showCopy, textImg and topImg are set to "" on the result, so topImg is ""
             * even when this item has its own topImg. For example, an item with id 3 and a topImg
             * set yields a PlanListEntity with id 3 and an empty topImg.
             */
            public PlanListEntity toPlanListEntity(){
                PlanListEntity entity = new PlanListEntity();
                entity.setActImg(actImg);
                entity.setColor(color);
                entity.setId(id);
                entity.setInsCode(insCode);
                entity.setInsurerCode(insurerCode);
                entity.setInsurerName(insurerName);
                entity.setIsDel(isDel);
                entity.setProspCode(prospCode);
                entity.setInsName(insName);
                entity.setProspDesc(prospDesc);
                entity.setProspImg(prospImg);
                entity.setShowCopy("");
                entity.setTextImg("");
                entity.setTopImg("");
                return entity;
            }

        }
    }
}
