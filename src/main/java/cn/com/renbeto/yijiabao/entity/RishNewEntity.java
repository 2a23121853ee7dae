/*
 * Holds an int code, a msg string and a paged result. ResultBeanX keeps the page counters and a
 * list of ResultBean entries. Each entry has birthday, sex, isMarry, income, pay, housingLoan, id
 * and url as Strings, with childCount as the only numeric field. Callers reach entries through
 * getResult().getResult(), and either level may be null. No value is parsed or checked here.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class RishNewEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; check it before reading the counters or the list.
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
     * Java forbids a member class from sharing its enclosing class's simple name, so the outer
     * holder cannot also be called ResultBean.
     */
    public static class ResultBeanX {

        /**
         * The counters hold whatever was set. totalPage is not computed from totalRecord and
         * pageSize.
         */
        private int pageNo;
        private int pageSize;
        private int resultSize;
        private int totalPage;
        private int totalRecord;
        /**
         * May be null or empty, and its size is not tied to resultSize.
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
         * One entry. Each getter returns its field unchanged, so unset Strings read null.
         */
        public static class ResultBean {

            /**
             * birthday is text with no date parsing, so any format conversion is up to the caller.
             */
            private String birthday;
            /**
             * childCount defaults to 0, so an unset count looks the same as zero children.
             */
            private int childCount;
            private String housingLoan;
            /**
             * id is a String, so compare ids with equals rather than ==.
             */
            private String id;
            /**
             * income and pay are Strings. Numeric use needs parsing, which throws
             * NumberFormatException on non-numeric text.
             */
            private String income;
            /**
             * isMarry is a String, not a boolean, so it holds whatever text was set and must be
             * compared with equals.
             */
            private String isMarry;
            private String pay;
            private String sex;
            private String url;

            public String getBirthday() {
                return birthday;
            }

            public int getChildCount() {
                return childCount;
            }

            public String getHousingLoan() {
                return housingLoan;
            }

            public String getId() {
                return id;
            }

            public String getIncome() {
                return income;
            }

            public String getIsMarry() {
                return isMarry;
            }

            public String getPay() {
                return pay;
            }

            public String getSex() {
                return sex;
            }

            public String getUrl() {
                return url;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setChildCount(int childCount) {
                this.childCount = childCount;
            }

            public void setHousingLoan(String housingLoan) {
                this.housingLoan = housingLoan;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public void setIsMarry(String isMarry) {
                this.isMarry = isMarry;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
