/*
 * Exposes a customer's address list with no code or msg; each row has a numeric id that reads 0
 * when unset, and location, address and postal as strings.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** A customer's contact addresses. */
public class ContactAddressEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String location;
        private String address;
        private String postal;

        public int getId() { return id; }
        public String getLocation() { return location; }
        public String getAddress() { return address; }
        public String getPostal() { return postal; }
    }
}
