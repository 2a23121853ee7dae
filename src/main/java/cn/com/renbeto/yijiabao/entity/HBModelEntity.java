/*
 * Only the nested ResultBean holds data: a numeric id and an image string for each template.
 */
package cn.com.renbeto.yijiabao.entity;

/** The greeting poster templates. */
public class HBModelEntity {
    public static class ResultBean {
        private int id;
        private String img;

        public int getId() { return id; }
        public String getImg() { return img; }
    }
}
