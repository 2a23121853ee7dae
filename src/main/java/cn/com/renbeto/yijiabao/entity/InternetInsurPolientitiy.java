/*
 * Holds a paged reply of policy records: the outer object carries a status code and message,
 * ResultBeanX carries the page counters and the list, and each ResultBean is one record made only
 * of string fields. Objects start empty and are filled through one setter per field, so any value
 * never set stays 0 for ints and null otherwise. Reaching the records takes two calls with the
 * same name, getResult().getResult(): the first returns the page and the second returns its list.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class InternetInsurPolientitiy {

    /**
     * Status code of the reply; this class attaches no meaning to any value, and an unset code
     * reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Page wrapper, null until setResult is called, so getResult().getResult() throws
     * NullPointerException on a reply that lacks it.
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
     * Paging block whose four counters are stored exactly as given: nothing here derives totalPage
     * from totalRecord and pageSize, or resultSize from the list length, so they can disagree with
     * each other.
     */
    public static class ResultBeanX {

        private int pageNo;
        private int pageSize;
        private int totalPage;
        private int totalRecord;
        /**
         * Records of this page; the setter keeps the caller's list reference, and the field stays
         * null when never set, which callers must tell apart from an empty page.
         */
        private List<ResultBean> result;
        private int resultSize;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public int getResultSize() {
            return resultSize;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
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

        public void setResultSize(int resultSize) {
            this.resultSize = resultSize;
        }

        /**
         * One record. Every field, including amount, premium and the date fields, is a String, so
         * sums, comparisons and date math need the text parsed first, plus a null check because
         * absent values stay null.
         */
        public static class ResultBean {

            private String amount;
            /**
             * The bbr and tbr groups each hold a certificate code, a mobile and a name as three
             * separate strings, and this class keeps no link between the two groups.
             */
            private String bbrCertCode;
            private String bbrMobile;
            private String bbrName;
            private String birthday;
            private String brokerId;
            private String companyName;
            private String createTime;
            private String endDate;
            private String id;
            /**
             * Spelled paytime in lower case, unlike createTime, startDate and endDate; its getter
             * and setter follow that spelling.
             */
            private String paytime;
            private String policyNo;
            private String premium;
            private String riskName;
            private String startDate;
            /**
             * Kept as free text; the class defines no set of allowed values.
             */
            private String state;
            private String tbrCertCode;
            private String tbrMobile;
            private String tbrName;

            public String getAmount() {
                return amount;
            }

            public String getBbrCertCode() {
                return bbrCertCode;
            }

            public String getBbrMobile() {
                return bbrMobile;
            }

            public String getBbrName() {
                return bbrName;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public String getPremium() {
                return premium;
            }

            public String getRiskName() {
                return riskName;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getState() {
                return state;
            }

            public String getTbrCertCode() {
                return tbrCertCode;
            }

            public String getTbrMobile() {
                return tbrMobile;
            }

            public String getTbrName() {
                return tbrName;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBbrCertCode(String bbrCertCode) {
                this.bbrCertCode = bbrCertCode;
            }

            public void setBbrMobile(String bbrMobile) {
                this.bbrMobile = bbrMobile;
            }

            public void setBbrName(String bbrName) {
                this.bbrName = bbrName;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTbrCertCode(String tbrCertCode) {
                this.tbrCertCode = tbrCertCode;
            }

            public void setTbrMobile(String tbrMobile) {
                this.tbrMobile = tbrMobile;
            }

            public void setTbrName(String tbrName) {
                this.tbrName = tbrName;
            }
        }
    }
}
