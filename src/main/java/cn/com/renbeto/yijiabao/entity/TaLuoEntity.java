/*
 * Carries a result code, a message and a paging wrapper whose inner list holds entries made of a
 * birthday string and a url string. The outer result type is ResultBeanX and its nested item type
 * is ResultBean, so callers reach the items through getResult().getResult().
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class TaLuoEntity {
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

    public static class ResultBeanX {
        /**
         * Paging numbers are stored as given and none is derived from another, so totalPage stays
         * as set even when totalRecord and pageSize imply a different count, such as 45 records at
         * 20 per page giving 3.
         */
        private int resultSize;
        private int pageSize;
        private int totalRecord;
        private int pageNo;
        private int totalPage;
        /**
         * Null until setResult is called on the wrapper, separate from the outer result field.
         */
        private List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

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
            /**
             * Kept as a string; no date parsing happens here.
             */
            private String birthday;
            private String url;

            public String getBirthday() {
                return birthday;
            }

            public String getUrl() {
                return url;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
