/*
 * Holds an int code, a msg string and a paged result. The outer ResultBeanX keeps page counters
 * plus a list of ResultBean records. Callers reach a record through getResult().getResult() and
 * then that record's getters. Either level is null until its setter runs, so each step needs a
 * null check. Nothing here computes or checks the counters; they hold whatever was set.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PlanNewEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called. Every read path into the records goes through this
     * reference.
     */
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Java forbids a member class from sharing the simple name of any enclosing class. The outer
     * holder therefore needs a name different from the inner ResultBean, even though both sit
     * under a field called result.
     */
    public static class ResultBeanX {

        /**
         * The counters are not tied to each other. For example, totalRecord 45 with pageSize 10
         * gives totalPage 5 only if the caller set it that way.
         */
        private int pageNo;
        private int pageSize;
        private int resultSize;
        private int totalPage;
        private int totalRecord;
        /**
         * May be null or empty. Its size is not tied to resultSize or pageSize, so loops should
         * use the list's own size.
         */
        private List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getResultSize() {
            return resultSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResultSize(int resultSize) {
            this.resultSize = resultSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One record: parallel bbr and tbr groups of age, name and sex, all Strings, plus an int
         * id, an int premium, and image, plan, insurer and url text.
         */
        public static class ResultBean {

            /**
             * Ages are kept as Strings. Numeric comparison needs parsing, and non-numeric text
             * would make Integer.parseInt throw.
             */
            private String bbrAge;
            private String bbrName;
            private String bbrSex;
            private String createTime;
            private int id;
            private String insurerName;
            private String planImg;
            private String planName;
            /**
             * premium is an int, so it holds whole numbers only and defaults to 0 when unset.
             */
            private int premium;
            private String tbrAge;
            private String tbrName;
            private String tbrSex;
            private String url;

            public String getBbrAge() {
                return bbrAge;
            }

            public String getBbrName() {
                return bbrName;
            }

            public String getBbrSex() {
                return bbrSex;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getInsurerName() {
                return insurerName;
            }

            public String getPlanImg() {
                return planImg;
            }

            public String getPlanName() {
                return planName;
            }

            public int getPremium() {
                return premium;
            }

            public String getTbrAge() {
                return tbrAge;
            }

            public String getTbrName() {
                return tbrName;
            }

            public String getTbrSex() {
                return tbrSex;
            }

            public String getUrl() {
                return url;
            }

            public void setBbrAge(String bbrAge) {
                this.bbrAge = bbrAge;
            }

            public void setBbrName(String bbrName) {
                this.bbrName = bbrName;
            }

            public void setBbrSex(String bbrSex) {
                this.bbrSex = bbrSex;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInsurerName(String insurerName) {
                this.insurerName = insurerName;
            }

            public void setPlanImg(String planImg) {
                this.planImg = planImg;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setPremium(int premium) {
                this.premium = premium;
            }

            public void setTbrAge(String tbrAge) {
                this.tbrAge = tbrAge;
            }

            public void setTbrName(String tbrName) {
                this.tbrName = tbrName;
            }

            public void setTbrSex(String tbrSex) {
                this.tbrSex = tbrSex;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
