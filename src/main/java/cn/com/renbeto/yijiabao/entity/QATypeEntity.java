/*
 * Wraps code and msg around a two-level list. Each class has a string id, a name and its sub list,
 * and each sub entry has its own id, name and checked flag.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Question classes, each with its sub-classes. */
public class QATypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String name;
        private List<SubBean> sub;

        public String getId() { return id; }
        public String getName() { return name; }
        public List<SubBean> getSub() { return sub; }

        public static class SubBean {
            private String id;
            private String name;
            /**
             * Starts false and is the only mutable field, changed through setChecked, so each sub
             * entry keeps its own flag.
             */
            private boolean checked;

            public String getId() { return id; }
            public String getName() { return name; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
        }
    }
}
