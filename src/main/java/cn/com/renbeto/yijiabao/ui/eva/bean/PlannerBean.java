/*
 * Holds a planner's profile under a single data object, with no status code or message.
 * PlannerInfo carries personal, education and work details, pricing, online state and counters,
 * plus banner images and several tag lists. Some lists hold plain strings and others hold small
 * objects with just a name, so code reading them must use the matching type. No field has a
 * setter, so values stay as filled.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** A planner's profile. */
public class PlannerBean {
    private PlannerInfo data;

    public PlannerInfo getData() { return data; }

    public static class PlannerInfo {
        private String name;
        private String headPic;
        private String company;
        private String position;
        private String province;
        private String city;
        private String school;
        private String subject;
        private String graduateInstitutions;
        private String major;
        private String workAddress;
        private String workAddressDetail;
        private String workYears;
        private String description;
        private String introduction;
        /**
         * price and plannerPrice are two separate strings; nothing here relates them or turns them
         * into numbers, and priceLocked is a plain flag beside them.
         */
        private String price;
        private String plannerPrice;
        private boolean priceLocked;
        private String onlineStatus;
        /**
         * advisoryTimes, advisoryMinutes and attentionNum are ints and read 0 when never set.
         */
        private int advisoryTimes;
        private int advisoryMinutes;
        private int attentionNum;
        private List<BannerImage> bannerImages;
        /**
         * labels, sysHonors and sysCerts hold PlannerLabel objects, while cusHonors, cusCerts,
         * honoraryTags and certificates hold plain strings, so a view that joins system and custom
         * honours must read the name from each object.
         */
        private List<PlannerLabel> labels;
        private List<PlannerLabel> sysHonors;
        private List<String> cusHonors;
        private List<PlannerLabel> sysCerts;
        private List<String> cusCerts;
        private List<String> honoraryTags;
        private List<String> certificates;
        private List<PlannerTag> plannerTags;
        private List<CertificateItem> certificateItems;

        public String getName() { return name; }
        public String getHeadPic() { return headPic; }
        public String getCompany() { return company; }
        public String getPosition() { return position; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getSchool() { return school; }
        public String getSubject() { return subject; }
        public String getGraduateInstitutions() { return graduateInstitutions; }
        public String getMajor() { return major; }
        public String getWorkAddress() { return workAddress; }
        public String getWorkAddressDetail() { return workAddressDetail; }
        public String getWorkYears() { return workYears; }
        public String getDescription() { return description; }
        public String getIntroduction() { return introduction; }
        public String getPrice() { return price; }
        public String getPlannerPrice() { return plannerPrice; }
        public boolean isPriceLocked() { return priceLocked; }
        public String getOnlineStatus() { return onlineStatus; }
        public int getAdvisoryTimes() { return advisoryTimes; }
        public int getAdvisoryMinutes() { return advisoryMinutes; }
        public int getAttentionNum() { return attentionNum; }
        /**
         * The list getters return the held lists themselves, not copies.
         */
        public List<BannerImage> getBannerImages() { return bannerImages; }
        public List<PlannerLabel> getLabels() { return labels; }
        public List<PlannerLabel> getSysHonors() { return sysHonors; }
        public List<String> getCusHonors() { return cusHonors; }
        public List<PlannerLabel> getSysCerts() { return sysCerts; }
        public List<String> getCusCerts() { return cusCerts; }
        public List<String> getHonoraryTags() { return honoraryTags; }
        public List<String> getCertificates() { return certificates; }
        public List<PlannerTag> getPlannerTags() { return plannerTags; }
        public List<CertificateItem> getCertificateItems() { return certificateItems; }

        /**
         * Holds an address with a tip string for one banner slide.
         */
        public static class BannerImage {
            private String url;
            private String tip;

            public String getUrl() { return url; }
            public String getTip() { return tip; }
        }

        /**
         * PlannerLabel, PlannerTag and CertificateItem each hold only a name but are distinct
         * types, so a list of one cannot be passed where another is expected.
         */
        public static class PlannerLabel {
            private String name;

            public String getName() { return name; }
        }

        public static class PlannerTag {
            private String name;

            public String getName() { return name; }
        }

        public static class CertificateItem {
            private String name;

            public String getName() { return name; }
        }
    }
}
