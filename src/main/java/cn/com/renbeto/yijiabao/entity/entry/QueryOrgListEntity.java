/*
 * Models a response with an integer code, a message and a list of organisations, each carrying an
 * id, a name and a nested list of entries that pair an id with a name. No getter supplies a
 * default, so any list or string stays null until set. Both nested types override toString to
 * return just their name, so a component that renders items through toString shows that name
 * instead of an object reference.
 */
package cn.com.renbeto.yijiabao.entity.entry;

import java.util.List;

public class QueryOrgListEntity {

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

    public static class ResultBean {

        /**
         * Nested entries for this organisation. The field has no default, so callers iterating it
         * must handle both null and an empty list.
         */
        private List<MarkserviceBean> markservice;
        private int orgId;
        private String orgName;

        public List<MarkserviceBean> getMarkservice() {
            return markservice;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setMarkservice(List<MarkserviceBean> markservice) {
            this.markservice = markservice;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public String toString() {
            return orgName;
        }

        public static class MarkserviceBean {

            private String markserviceId;
            private String markserviceName;

            public String getMarkserviceId() {
                return markserviceId;
            }

            public String getMarkserviceName() {
                return markserviceName;
            }

            public void setMarkserviceId(String markserviceId) {
                this.markserviceId = markserviceId;
            }

            public void setMarkserviceName(String markserviceName) {
                this.markserviceName = markserviceName;
            }

            @Override
            public String toString() {
                return markserviceName;
            }
        }
    }
}
