/*
 * Holds the full addresses of the older customer, reminder and discover endpoints as constants,
 * each ServerConfig's apiBaseUrl plus a path, grouped in nested classes. Each nested class
 * computes its strings on first use, so its addresses follow whatever base ServerConfig held at
 * that moment. One constant is copied from another class rather than concatenated here.
 */
package cn.com.renbeto.yijiabao.api;

import static cn.com.renbeto.yijiabao.common.ServerConfig.apiBaseUrl;

/** Full endpoint addresses (apiBaseUrl + path) used by the older customer, reminder and discover wrappers. */
public class Urls {

    /** The older customer module: customers, families, birthdays, to-dos. */
    public static class MailUrls {
        /**
         * Every customer path here lies under api/customer/ except prospPkListUrl and the copied
         * viewCommRecordUrl.
         */
        public static final String customerManageUrl = apiBaseUrl + "api/customer/manage";
        public static final String myCustomerUrl = apiBaseUrl + "api/customer/myCustomer";
        public static final String cusInfoUrl = apiBaseUrl + "api/customer/info";
        public static final String saveCustomerInfoUrl = apiBaseUrl + "api/customer/save";
        public static final String cusDetailsNewUrl = apiBaseUrl + "api/customer/detailsNew";
        public static final String familyMemberUrl = apiBaseUrl + "api/customer/familyMember";
        public static final String familyEntryUrl = apiBaseUrl + "api/customer/familyEntry";
        public static final String communicationRecordUrl = apiBaseUrl + "api/customer/communicationRecord";
        public static final String toDoListUrl = apiBaseUrl + "api/customer/toDoList";
        public static final String birthdayRemindListUrl = apiBaseUrl + "api/customer/birthdayRemindList";
        public static final String sendBlessingUrl = apiBaseUrl + "api/customer/sendBlessing";
        public static final String blessStateUrl = apiBaseUrl + "api/customer/blessState";
        /**
         * This path lies under api/prosp/pk/ despite sitting in the customer group.
         */
        public static final String prospPkListUrl = apiBaseUrl + "api/prosp/pk/list";
        /**
         * Copied from ApiUrls.CustomerApi in the newbase package, so it takes that class's base
         * and path rather than this file's concatenation. Reading it initialises that class first.
         */
        public static final String viewCommRecordUrl = cn.com.renbeto.yijiabao.newbase.ApiUrls.CustomerApi.viewCommRecord;
    }

    /** Reminders, visit records and interview recordings. */
    public static class ReminderUrls {
        /**
         * Reminder paths lie under api/remind/; the four audio paths below use api/audio/ even
         * though they share this group.
         */
        public static final String addRemindUrl = apiBaseUrl + "api/remind/add";
        public static final String updateRemindUrl = apiBaseUrl + "api/remind/update";
        public static final String deleteRemindUrl = apiBaseUrl + "api/remind/delete";
        public static final String saveRemindUrl = apiBaseUrl + "api/remind/save";
        public static final String remindPageUrl = apiBaseUrl + "api/remind/page";
        public static final String birthdayRemindUrl = apiBaseUrl + "api/remind/birthday";
        public static final String addVisitRecordUrl = apiBaseUrl + "api/remind/addVisitRecord";
        public static final String audioListUrl = apiBaseUrl + "api/audio/list";
        public static final String audioListArrangeUrl = apiBaseUrl + "api/audio/listArrange";
        public static final String setRelieveUrl = apiBaseUrl + "api/audio/setRelieve";
        public static final String cancelRelieveUrl = apiBaseUrl + "api/audio/cancelRelieve";
    }

    /** The discover page: icons, poster index, recommended headlines. */
    public static class AccountUrls {
        /**
         * Only findIconsUrl lies under api/acc/. The poster and headline paths use their own
         * prefixes even though the class is named AccountUrls.
         */
        public static final String findIconsUrl = apiBaseUrl + "api/acc/findIcons";
        public static final String posterFindIndexUrl = apiBaseUrl + "api/poster/findIndex";
        public static final String headlineRecommendsUrl = apiBaseUrl + "api/headline/recommends";
    }
}
