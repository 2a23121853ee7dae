/*
 * Wraps an int code and msg with a ResultBean holding two separate lists, entList and orgList.
 * Their items implement the picker library's IPickerViewData, so they can be handed straight to a
 * picker. Each OrgListBean holds its own markservice list, giving an org-then-markservice nesting,
 * while entList stands apart with no link to orgList in this code. All values are stored as set,
 * without validation.
 */
package cn.com.renbeto.yijiabao.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class YSLDEntity {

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
         * Either list is null until its setter runs. The two lists are independent, and nothing
         * matches an entry in one to an entry in the other.
         */
        private List<EntListBean> entList;
        private List<OrgListBean> orgList;

        public List<EntListBean> getEntList() {
            return entList;
        }

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setEntList(List<EntListBean> entList) {
            this.entList = entList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        /**
         * EntListBean, OrgListBean and MarkserviceBean each implement IPickerViewData through
         * getPickerViewText. Each returns a different field, so changing which field is returned
         * changes what callers of that method receive.
         */
        public static class EntListBean implements IPickerViewData {

            /**
             * entId is an int while MarkserviceBean's markserviceId is a String, so ids from the
             * two levels cannot be compared directly.
             */
            private int entId;
            private String entName;
            private String entShortName;

            public int getEntId() {
                return entId;
            }

            public String getEntName() {
                return entName;
            }

            public String getEntShortName() {
                return entShortName;
            }

            @Override
            public String getPickerViewText() {
                // The picker text is the short name, so a null entShortName gives the picker null
                // text even when entName is set.
                return entShortName;
            }

            public void setEntId(int entId) {
                this.entId = entId;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public void setEntShortName(String entShortName) {
                this.entShortName = entShortName;
            }
        }

        public static class OrgListBean implements IPickerViewData {

            /**
             * markservice belongs to this org alone, so the MarkserviceBean entries for one org
             * are reached only through that org's list. It may be null.
             */
            private List<MarkserviceBean> markservice;
            private int orgId;
            private String orgName;
            private String orgShortName;

            public List<MarkserviceBean> getMarkservice() {
                return markservice;
            }

            public int getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getOrgShortName() {
                return orgShortName;
            }

            @Override
            public String getPickerViewText() {
                // Unlike EntListBean, the picker text here is the full orgName rather than
                // orgShortName, so an org with only a short name set shows null.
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

            public void setOrgShortName(String orgShortName) {
                this.orgShortName = orgShortName;
            }

            /**
             * MarkserviceBean is nested static inside OrgListBean, so from outside it is
             * referenced as YSLDEntity.ResultBean.OrgListBean.MarkserviceBean.
             */
            public static class MarkserviceBean implements IPickerViewData {

                private String markserviceId;
                private String markserviceName;
                private String markserviceShortName;

                public String getMarkserviceId() {
                    return markserviceId;
                }

                public String getMarkserviceName() {
                    return markserviceName;
                }

                public String getMarkserviceShortName() {
                    return markserviceShortName;
                }

                @Override
                public String getPickerViewText() {
                    // The full markserviceName is the picker text; markserviceShortName is never
                    // returned by this method.
                    return markserviceName;
                }

                public void setMarkserviceId(String markserviceId) {
                    this.markserviceId = markserviceId;
                }

                public void setMarkserviceName(String markserviceName) {
                    this.markserviceName = markserviceName;
                }

                public void setMarkserviceShortName(String markserviceShortName) {
                    this.markserviceShortName = markserviceShortName;
                }
            }
        }
    }
}
