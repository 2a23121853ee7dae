/*
 * Wraps code and msg around a two-level list. Each state row has a code, a name and its own
 * surrender list, whose entries carry a code, a name and a check flag.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Policy states of a person, each with its surrender sub-states. */
public class InsurPersonStateEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String code;
        private String name;
        private List<SurrenderBean> surrender;

        public String getCode() { return code; }
        public String getName() { return name; }
        public List<SurrenderBean> getSurrender() { return surrender; }

        public static class SurrenderBean {
            private String code;
            private String name;
            /**
             * Starts false and is the only field with a setter, so a check made on one sub-state
             * stays on that object alone.
             */
            private boolean check;

            public String getCode() { return code; }
            public String getName() { return name; }
            public boolean isCheck() { return check; }
            public void setCheck(boolean check) { this.check = check; }
        }
    }
}
