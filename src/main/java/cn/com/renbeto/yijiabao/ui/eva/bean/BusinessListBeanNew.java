/*
 * Holds a two-level label tree: each group has a name and a list of entries, and each entry has an
 * id and a label name.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** Business labels in groups (name) with their codes (cBusinessCodeVos). */
public class BusinessListBeanNew {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private List<CBusinessCodeVosBean> cBusinessCodeVos;

        public String getName() { return name; }
        /**
         * Returns the held list itself, so a caller's edits change this bean.
         */
        public List<CBusinessCodeVosBean> getCBusinessCodeVos() { return cBusinessCodeVos; }

        public static class CBusinessCodeVosBean {
            private String id;
            private String busName;

            public String getId() { return id; }
            public String getBusName() { return busName; }
        }
    }
}
