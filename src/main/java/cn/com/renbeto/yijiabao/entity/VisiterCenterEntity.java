/*
 * Describes a page of visitors as a nested ResultBeanX whose list holds one ResultBean per
 * visitor; the outer class declares no fields of its own. Each visitor's id, name, sex, type,
 * count, time and head image are strings, and isRelation is the only int.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of visitors; isRelation 1 marks one already a customer. */
public class VisiterCenterEntity {
    public static class ResultBeanX {
        private List<ResultBean> result;

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean {
            private String cid;
            private String name;
            private String sex;
            private String type;
            private String countx;
            private String time;
            private String headImg;
            /**
             * Reads 0 when never assigned, which differs from the customer mark of 1.
             */
            private int isRelation;

            public String getCid() { return cid; }
            public String getName() { return name; }
            public String getSex() { return sex; }
            public String getType() { return type; }
            public String getCountx() { return countx; }
            public String getTime() { return time; }
            public String getHeadImg() { return headImg; }
            public int getIsRelation() { return isRelation; }
        }
    }
}
