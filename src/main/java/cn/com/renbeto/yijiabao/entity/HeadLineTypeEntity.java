/*
 * Wraps code and msg around a list of kinds. Each kind pairs an int typeId, 0 when unset, with a
 * name, and typeId is separate from the response's own code.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Article kinds: typeId and name. */
public class HeadLineTypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int typeId;
        private String name;

        public int getTypeId() { return typeId; }
        public String getName() { return name; }
    }
}
