/*
 * Holds a list of business types, each pairing a type code with its display name; both are
 * strings.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** Business types: type code and name. */
public class BusinessTypeResponse {
    private List<BusinessType> data;

    public List<BusinessType> getData() { return data; }

    public static class BusinessType {
        private String type;
        private String name;

        public String getType() { return type; }
        public String getName() { return name; }
    }
}
