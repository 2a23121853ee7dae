/*
 * Wraps one customer's summary under code and msg. The result mixes strings for identity and
 * contact data with ints for star and the four counts, plus a list of labels. The int fields read
 * 0 when unset, so an unset count cannot be told apart from a real zero.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One customer's summary: counts of family, policies, risk tests and plans, and labels. */
public class CustomerDetail2Entity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String source;
        private int star;
        private String mobile;
        private String interactDate;
        private String img;
        private String sex;
        private int family;
        private int insurPolicyCount;
        private int riskEval;
        private int plan;
        /**
         * Reads null rather than empty when unset, and each LaberBean carries only a name.
         */
        private List<LaberBean> laber;

        public String getName() { return name; }
        public String getSource() { return source; }
        public int getStar() { return star; }
        public String getMobile() { return mobile; }
        public String getInteractDate() { return interactDate; }
        public String getImg() { return img; }
        public String getSex() { return sex; }
        public int getFamily() { return family; }
        public int getInsurPolicyCount() { return insurPolicyCount; }
        public int getRiskEval() { return riskEval; }
        public int getPlan() { return plan; }
        public List<LaberBean> getLaber() { return laber; }

        public static class LaberBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
