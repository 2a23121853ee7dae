/*
 * Wraps an int code, a msg string and a ResultBean with two lists whose elements share the
 * MainInsBean type. Because addInsList and mainIns use the same element class, one routine can
 * read items from either list, and a field added to MainInsBean appears in both.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class XianZhongEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Either list stays null until its setter runs, so callers must check for null as well as
         * for an empty list.
         */
        private List<MainInsBean> addInsList;
        private List<MainInsBean> mainIns;

        public List<MainInsBean> getAddInsList() {
            return addInsList;
        }

        public List<MainInsBean> getMainIns() {
            return mainIns;
        }

        public void setAddInsList(List<MainInsBean> addInsList) {
            this.addInsList = addInsList;
        }

        public void setMainIns(List<MainInsBean> mainIns) {
            this.mainIns = mainIns;
        }

        public static class MainInsBean {

            private String amount;
            /**
             * Accessor names follow this field's spelling as it stands, so renaming it means
             * renaming getCharrgePeriod and setCharrgePeriod and every caller.
             */
            private String charrgePeriod;
            private String coveragePeriod;
            private String insName;
            /**
             * amount and prem are strings, so any sum over the items needs each value parsed
             * first.
             */
            private String prem;

            public String getAmount() {
                return amount;
            }

            public String getCharrgePeriod() {
                return charrgePeriod;
            }

            public String getCoveragePeriod() {
                return coveragePeriod;
            }

            public String getInsName() {
                return insName;
            }

            public String getPrem() {
                return prem;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCharrgePeriod(String charrgePeriod) {
                this.charrgePeriod = charrgePeriod;
            }

            public void setCoveragePeriod(String coveragePeriod) {
                this.coveragePeriod = coveragePeriod;
            }

            public void setInsName(String insName) {
                this.insName = insName;
            }

            public void setPrem(String prem) {
                this.prem = prem;
            }
        }
    }
}
