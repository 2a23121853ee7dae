/*
 * Models the organisation as three levels: a result list, each entry's list of branches, and each
 * branch's list of offices. Branches and offices both implement IPickerViewData by returning their
 * name, so either level can be handed to a picker as it is. Only the office level carries an id,
 * kept as a string.
 */
package cn.com.renbeto.yijiabao.entity;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/** The organisation tree: branches (ChildrenBeanX) and their offices (ChildrenBean). */
public class ZZJGEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() { return children; }

        public static class ChildrenBeanX implements IPickerViewData {
            private String name;
            private List<ChildrenBean> children;

            public String getPickerViewText() { return name; }

            public String getName() { return name; }
            public List<ChildrenBean> getChildren() { return children; }

            public static class ChildrenBean implements IPickerViewData {
                private String id;
                private String name;

                public String getPickerViewText() { return name; }

                public String getId() { return id; }
                public String getName() { return name; }
            }
        }
    }
}
