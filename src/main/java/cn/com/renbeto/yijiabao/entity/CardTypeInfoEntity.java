/*
 * Exposes a list of identity card rows with no code or msg; each row pairs a numeric id, 0 when
 * unset, with idCard, name and a type kept as a string.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** A customer's identity cards. */
public class CardTypeInfoEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String idCard;
        private String name;
        private String type;

        public int getId() { return id; }
        public String getIdCard() { return idCard; }
        public String getName() { return name; }
        public String getType() { return type; }
    }
}
