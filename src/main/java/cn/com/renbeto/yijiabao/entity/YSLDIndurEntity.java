/*
 * Wraps an int code and msg with a result that is a list of ResultBean items rather than one
 * object. Each item is an IPickerViewData, so the list can feed a picker directly.
 */
package cn.com.renbeto.yijiabao.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class YSLDIndurEntity {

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

    public static class ResultBean implements IPickerViewData {

        /**
         * entId has the same name and int type as YSLDEntity.ResultBean.EntListBean.entId.
         */
        private int entId;
        private String insCode;
        private String insName;
        private String insShortName;
        /**
         * chargePeriodValue is a list of strings per item and may be null or empty; nothing here
         * checks its size.
         */
        private List<String> chargePeriodValue;

        public List<String> getChargePeriodValue() {
            return chargePeriodValue;
        }

        public int getEntId() {
            return entId;
        }

        public String getInsCode() {
            return insCode;
        }

        public String getInsName() {
            return insName;
        }

        public String getInsShortName() {
            return insShortName;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows insShortName, so a null short name gives null text even if insName
            // is set.
            return insShortName;
        }

        public void setChargePeriodValue(List<String> chargePeriodValue) {
            this.chargePeriodValue = chargePeriodValue;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public void setInsCode(String insCode) {
            this.insCode = insCode;
        }

        public void setInsName(String insName) {
            this.insName = insName;
        }

        public void setInsShortName(String insShortName) {
            this.insShortName = insShortName;
        }
    }
}
