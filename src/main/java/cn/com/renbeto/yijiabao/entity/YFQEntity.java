package cn.com.renbeto.yijiabao.entity;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/** Service areas; a picker shows value, key is the area id. */
public class YFQEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean implements IPickerViewData {
        private int key;
        private String value;

        public String getPickerViewText() { return value; }

        public int getKey() { return key; }
        public String getValue() { return value; }
    }
}
