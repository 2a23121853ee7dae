/*
 * A data holder shaped like a JSON reply, with getters and no setters. Its fields can only be
 * filled by a parser that writes fields directly, and code holding an instance can only read it.
 */
package cn.com.renbeto.yijiabao.entity;

/** Details of one person who added the broker: code, msg and one result record. */
public class AddPersonDetailEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    /**
     * ResultBean is static, so it can be built without an outer instance. Every field is a String,
     * time included, so no date or number parsing happens here, and any field absent from the
     * reply reads as null.
     */
    public static class ResultBean {
        private String nickName;
        private String name;
        private String mobile;
        private String time;
        private String practisingArea;
        private String company;
        private String img;
        private String remark;

        public String getNickName() { return nickName; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getTime() { return time; }
        public String getPractisingArea() { return practisingArea; }
        public String getCompany() { return company; }
        public String getImg() { return img; }
        public String getRemark() { return remark; }
    }
}
