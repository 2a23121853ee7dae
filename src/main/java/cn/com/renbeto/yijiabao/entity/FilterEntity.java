/*
 * Models one named group of filters. Each Filters entry keeps a name, a count and a display text
 * as strings, plus an isClick flag that starts false and changes only through setClick, so it can
 * record which entries were picked.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class FilterEntity {

    private String groupName;
    /**
     * Null until setFilters is called; the list passed in is returned as the same object.
     */
    private List<Filters> filters;

    public List<Filters> getFilters() {
        return filters;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setFilters(List<Filters> filters) {
        this.filters = filters;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public static class Filters {

        private String filterName;
        /**
         * A String, so any arithmetic on it needs parsing first.
         */
        private String filterCount;
        private String filterShow;
        private boolean isClick = false;

        public String getFilterCount() {
            return filterCount;
        }

        public String getFilterName() {
            return filterName;
        }

        public String getFilterShow() {
            return filterShow;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setFilterCount(String filterCount) {
            this.filterCount = filterCount;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setFilterShow(String filterShow) {
            this.filterShow = filterShow;
        }

        public void setClick(boolean click) {
            isClick = click;
        }
    }
}
