/*
 * Holds the planner list of a reply, each PlannerItem giving a name, a picture and the receiverId,
 * read only through getters.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean.planner;

import java.util.List;

/** Planners a dynamic can be shared with. */
public class PlannerListResponse {
    /**
     * Null, not empty, when the reply has no list.
     */
    private List<PlannerItem> list;

    public List<PlannerItem> getList() { return list; }

    public static class PlannerItem {
        private String name;
        private String headPic;
        private String receiverId;

        public String getName() { return name; }
        public String getHeadPic() { return headPic; }
        public String getReceiverId() { return receiverId; }
    }
}
