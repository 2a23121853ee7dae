/*
 * Two-level region tree for a picker: each JsonBean is a top-level region with its cities, and
 * each CityBean holds a name and its area names. The picker shows getPickerViewText, which returns
 * the region name.
 */
package cn.com.renbeto.yijiabao.entity;

import picker.view.model.PickerViewData;

import java.util.List;

public class JsonBean implements PickerViewData {

    /**
     * name : 北京
     * city : [{"name":"北京","area":["东城","西城","崇文","宣武","朝阳","丰台","石景山","海淀","门头沟","房山","通州","顺义","昌平","大兴","平谷","怀柔","密云","延庆"]}]
     */

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The accessors are named cityList while the field is city, so a field-based JSON mapper reads
     * the key city, as in the sample above.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }


    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        /**
         * name : 北京
         * area : ["东城","西城","崇文","宣武","朝阳","丰台","石景山","海淀","门头沟","房山","通州","顺义","昌平","大兴","平谷","怀柔","密云","延庆"]
         */

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
