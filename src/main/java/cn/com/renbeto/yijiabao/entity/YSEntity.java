/*
 * Wraps an int code and msg with a paged result: ResultBeanX carries paging counts and a list of
 * ResultBean rows. Access takes two getResult calls. The outer one returns ResultBeanX and the
 * inner one returns List<ResultBean>, so the same method name yields different types at each
 * level. All values are stored exactly as set, and the class computes no paging figures and keeps
 * no link between the counts and the list.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class YSEntity {

    private int code;
    private String msg;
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
     * ResultBeanX is the page and its nested ResultBean is one row, so the two names must not be
     * swapped when declaring variables for each level.
     */
    public static class ResultBeanX {

        /**
         * pageNo is an int primitive, so a page never set reads as 0. Nothing here says whether
         * numbering starts at 0 or 1.
         */
        private int pageNo;
        private int pageSize;
        private List<ResultBean> result;
        /**
         * resultSize and totalPage are stored values, not derived ones. resultSize is not taken
         * from result.size(), and 45 records at pageSize 20 are not turned into totalPage 3 here.
         * Each holds whatever was set, or 0 if never set.
         */
        private int resultSize;
        private int totalPage;
        private int totalRecord;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * May return null when no list was set, which is distinct from an empty page.
         */
        public List<ResultBean> getResult() {
            return result;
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

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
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

        public static class ResultBean {

            private String area;
            private String brokerAlias;
            private String brokerName;
            /**
             * company and prdName are typed Object, so they may hold any value or null. Callers
             * must check the runtime type before casting, or use toString.
             */
            private Object company;
            private String entShortName;
            private String id;
            private String insShortName;
            private String markserviceName;
            private String orgShortName;
            private String payDura;
            private Object prdName;
            /**
             * premium and payDura are strings, so comparisons or sums need them parsed first.
             */
            private String premium;

            public String getArea() {
                return area;
            }

            public String getBrokerAlias() {
                return brokerAlias;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public Object getCompany() {
                return company;
            }

            public String getEntShortName() {
                return entShortName;
            }

            public String getId() {
                return id;
            }

            public String getInsShortName() {
                return insShortName;
            }

            public String getMarkserviceName() {
                return markserviceName;
            }

            public String getOrgShortName() {
                return orgShortName;
            }

            public String getPayDura() {
                return payDura;
            }

            public Object getPrdName() {
                return prdName;
            }

            public String getPremium() {
                return premium;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setBrokerAlias(String brokerAlias) {
                this.brokerAlias = brokerAlias;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public void setCompany(Object company) {
                this.company = company;
            }

            public void setEntShortName(String entShortName) {
                this.entShortName = entShortName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInsShortName(String insShortName) {
                this.insShortName = insShortName;
            }

            public void setMarkserviceName(String markserviceName) {
                this.markserviceName = markserviceName;
            }

            public void setOrgShortName(String orgShortName) {
                this.orgShortName = orgShortName;
            }

            public void setPayDura(String payDura) {
                this.payDura = payDura;
            }

            public void setPrdName(Object prdName) {
                this.prdName = prdName;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }
        }
    }
}
