/*
 * Read-only data holders for a report reply, nested in the same shape as the reply: a ReportBean
 * holds one ReportDetailBean, which holds a list of ReportItemBean, and each item holds one Meta.
 * No class has setters or constructors, so values reach the fields only by reflection, such as a
 * JSON mapper writing private fields.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** Comments on a dynamic; status 200 is success, title the message. */
public class ReportBean {
    private int status;
    private String title;
    /**
     * Stays null when the reply carries no detail, so check it before calling
     * getDetail().getItems().
     */
    private ReportDetailBean detail;

    public int getStatus() { return status; }
    public String getTitle() { return title; }
    public ReportDetailBean getDetail() { return detail; }

    public static class ReportDetailBean {
        /**
         * Plain ints default to 0 when the reply omits them, so a missing count cannot be told
         * apart from a real zero.
         */
        private int reviewed;
        private int skipped;
        /**
         * Null rather than an empty list when the reply has no items.
         */
        private List<ReportItemBean> items;

        public int getReviewed() { return reviewed; }
        public int getSkipped() { return skipped; }
        public List<ReportItemBean> getItems() { return items; }

        public static class ReportItemBean {
            private String key;
            private String label;
            private String detail;
            private String summary;
            private String note;
            /**
             * Null when the item carries no meta block.
             */
            private Meta meta;

            public String getKey() { return key; }
            public String getLabel() { return label; }
            public String getDetail() { return detail; }
            public String getSummary() { return summary; }
            public String getNote() { return note; }
            public Meta getMeta() { return meta; }

            public static class Meta {
                private String headUrl;
                private String name;
                private String company;
                private String position;
                private String time;
                private String content;
                /**
                 * A single string, not a list, so any splitting into several images is left to the
                 * caller.
                 */
                private String images;

                public String getHeadUrl() { return headUrl; }
                public String getName() { return name; }
                public String getCompany() { return company; }
                public String getPosition() { return position; }
                public String getTime() { return time; }
                public String getContent() { return content; }
                public String getImages() { return images; }
            }
        }
    }
}
