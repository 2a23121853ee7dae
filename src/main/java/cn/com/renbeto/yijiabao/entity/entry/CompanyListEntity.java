/*
 * Holds a response of code, message and a list of companies. Each company implements
 * IPickerViewData by returning orgName, so a list of them can be shown by a picker directly, while
 * the numeric id and the orgCode string stay with the chosen entry.
 */
package cn.com.renbeto.yijiabao.entity.entry;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/** Insurance companies to choose on sign-up; a picker shows orgName. */
public class CompanyListEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean implements IPickerViewData {
        private int id;
        private String orgName;
        private String orgCode;

        public String getPickerViewText() { return orgName; }

        public int getId() { return id; }
        public String getOrgName() { return orgName; }
        public String getOrgCode() { return orgCode; }
    }
}
