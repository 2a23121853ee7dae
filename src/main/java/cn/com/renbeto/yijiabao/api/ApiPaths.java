/*
 * Builds each endpoint's full address once by prefixing ServerConfig's apiBaseUrl to a path, and
 * groups the constants in nested classes by area so callers write, for example,
 * ApiPaths.LoginUrls.loginUrl. apiBaseUrl is read from a system property and so is not a
 * compile-time constant. Each nested class therefore computes its strings when first used, after
 * ServerConfig has fixed the base, and later changes to the property do not move these addresses.
 * Several constants alias others, so two names can hold one address.
 */
package cn.com.renbeto.yijiabao.api;

import static cn.com.renbeto.yijiabao.common.ServerConfig.apiBaseUrl;

/** Full endpoint addresses (apiBaseUrl + path) of the older screens and api wrappers, by area. */
public class ApiPaths {

    /** Log in, register, SMS codes, password. */
    public static class LoginUrls {
        public static final String loginUrl = apiBaseUrl + "api/login";
        public static final String quickLoginUrl = apiBaseUrl + "api/quickLogin";
        public static final String sendVerificationCodeUrl = apiBaseUrl + "api/sendVerificationCode";
        public static final String checkVerificationCodeUrl = apiBaseUrl + "api/checkVerificationCode";
        public static final String registerUrl = apiBaseUrl + "api/register";
        public static final String resetPasswordUrl = apiBaseUrl + "api/resetPassword";
        public static final String authenticationUrl = apiBaseUrl + "api/authentication";
        public static final String updateApplyUrl = apiBaseUrl + "api/updateApply";
    }

    /** Account: WeChat, upload token, mails, policies, onboarding entry. */
    public static class AccUrls {
        /**
         * Every path in this group lies under api/acc/. The top-level AccUrls class subclasses
         * this one, and static fields are inherited by name, so the same constants are reachable
         * through either class.
         */
        public static final String wechatLoginUrl = apiBaseUrl + "api/acc/wechatLogin";
        public static final String wechatBindingUrl = apiBaseUrl + "api/acc/wechatBinding";
        public static final String qiniuTokenUrl = apiBaseUrl + "api/acc/qiniuToken";
        public static final String mailListUrl = apiBaseUrl + "api/acc/mailList";
        public static final String sendMailUrl = apiBaseUrl + "api/acc/sendMail";
        public static final String hotlinesUrl = apiBaseUrl + "api/acc/hotlines";
        public static final String shortInsurListUrl = apiBaseUrl + "api/acc/shortInsurList";
        public static final String headlineScreenListUrl = apiBaseUrl + "api/acc/headlineScreenList";
        public static final String enterApplyIntoPageUrl = apiBaseUrl + "api/acc/enterApplyIntoPage";
    }

    /** Headlines (articles) and WeChat material. */
    public static class HeadlineFindUrls {
        /**
         * Every path in this group lies under api/headline/, including weinfoCategoryUrl,
         * recordShareTimeUrl and wechatInformationListUrl.
         */
        public static final String articleCategoriesUrl = apiBaseUrl + "api/headline/categories";
        public static final String articlesUrl = apiBaseUrl + "api/headline/articles";
        public static final String createArticleUrl = apiBaseUrl + "api/headline/create";
        public static final String articleDetailUrl = apiBaseUrl + "api/headline/detail";
        public static final String publishArticleUrl = apiBaseUrl + "api/headline/publish";
        public static final String updateArticleUrl = apiBaseUrl + "api/headline/update";
        /**
         * listArticlesUrl (ending in articleList) and articlesUrl (ending in articles) are
         * distinct paths, so changing one leaves the other as it is.
         */
        public static final String listArticlesUrl = apiBaseUrl + "api/headline/articleList";
        public static final String articleCommentsUrl = apiBaseUrl + "api/headline/comments";
        public static final String articleStatsUrl = apiBaseUrl + "api/headline/stats";
        public static final String headlineTypesUrl = apiBaseUrl + "api/headline/types";
        public static final String weinfoCategoryUrl = apiBaseUrl + "api/headline/weinfoCategory";
        public static final String recordShareTimeUrl = apiBaseUrl + "api/headline/recordShareTime";
        public static final String wechatInformationListUrl = apiBaseUrl + "api/headline/wechatInformationList";
    }

    /** Dynamics (posts): lists, detail, comments, likes. */
    public static class DynamicUrls {
        /**
         * Field names and path tails differ in this group: newDynamicUrl ends in add,
         * delDynamicUrl in del and myFansDynamicListUrl in fansList. Search by path when tracing a
         * request.
         */
        public static final String newDynamicUrl = apiBaseUrl + "api/dynamic/add";
        public static final String dynamicListUrl = apiBaseUrl + "api/dynamic/list";
        public static final String dynamicPageUrl = apiBaseUrl + "api/dynamic/page";
        public static final String hotDynamicListUrl = apiBaseUrl + "api/dynamic/hotList";
        public static final String myFansDynamicListUrl = apiBaseUrl + "api/dynamic/fansList";
        public static final String dynamicDetailUrl = apiBaseUrl + "api/dynamic/detail";
        public static final String dynamicCommentsUrl = apiBaseUrl + "api/dynamic/comments";
        public static final String commentDynamicUrl = apiBaseUrl + "api/dynamic/comment";
        public static final String delDynamicUrl = apiBaseUrl + "api/dynamic/del";
        public static final String praiseDynamicUrl = apiBaseUrl + "api/dynamic/praise";
        public static final String cancelPraiseUrl = apiBaseUrl + "api/dynamic/cancelPraise";
        /**
         * likeUrl and cancelLikeUrl copy the praise addresses, so each pair always holds equal
         * strings. They must stay declared after the fields they copy, because a forward reference
         * by simple name in a static initialiser does not compile.
         */
        public static final String likeUrl = praiseDynamicUrl;
        public static final String cancelLikeUrl = cancelPraiseUrl;
        public static final String businessCodesUrl = apiBaseUrl + "api/dynamic/businessCodes";
    }

    /** The adviser's homepage (anchor) and its profile fields. */
    public static class AnchorUrls {
        /**
         * Every path in this group lies under api/anchor/.
         */
        public static final String anchorOnlineUrl = apiBaseUrl + "api/anchor/online";
        public static final String anchorHomeShareConfigUrl = apiBaseUrl + "api/anchor/homeShareConfig";
        public static final String headPicUrl = apiBaseUrl + "api/anchor/headPic";
        public static final String updateAddressUrl = apiBaseUrl + "api/anchor/updateAddress";
        public static final String updateSchoolUrl = apiBaseUrl + "api/anchor/updateSchool";
        public static final String updateMajorUrl = apiBaseUrl + "api/anchor/updateMajor";
        public static final String updateWorkyearUrl = apiBaseUrl + "api/anchor/updateWorkyear";
        public static final String updateDescriptUrl = apiBaseUrl + "api/anchor/updateDescript";
        public static final String certListUrl = apiBaseUrl + "api/anchor/certList";
        public static final String updateCertNameUrl = apiBaseUrl + "api/anchor/updateCertName";
        public static final String honorListUrl = apiBaseUrl + "api/anchor/honorList";
        public static final String updateHonorNameUrl = apiBaseUrl + "api/anchor/updateHonorName";
        public static final String businessTagListUrl = apiBaseUrl + "api/anchor/businessTagList";
        /**
         * The path ends in updateBusinessTag while the field is named updateBuessTagUrl; callers
         * must use the field name as written.
         */
        public static final String updateBuessTagUrl = apiBaseUrl + "api/anchor/updateBusinessTag";
        public static final String saveImageUrl = apiBaseUrl + "api/anchor/saveImage";
    }

    /** Questions and share settings. */
    public static class QuestionUrls {
        public static final String answerSquareUrl = apiBaseUrl + "api/question/answerSquare";
        public static final String queDetailUrl = apiBaseUrl + "api/question/detail";
        /**
         * Although grouped with questions, this address lies under api/share/ rather than
         * api/question/. Share and ShareUrls below reuse it, so changing this path moves all three
         * constants.
         */
        public static final String dynamicShareConfigUrl = apiBaseUrl + "api/share/config";
    }

    /** Messages, comments, likes and chat contacts. */
    public static class NotificationUrls {
        /**
         * Comment, like and message paths lie under api/notification/, while the chat contact
         * paths further down use api/imchat/.
         */
        public static final String comListUrl = apiBaseUrl + "api/notification/comList";
        public static final String zanListUrl = apiBaseUrl + "api/notification/zanList";
        /**
         * The path ends in latestMsg, without the 2 that appears in the field name.
         */
        public static final String getLatestMsg2Url = apiBaseUrl + "api/notification/latestMsg";
        public static final String vcGtMsgListUrl = apiBaseUrl + "api/notification/msgList";
        public static final String remarkReadedUrl = apiBaseUrl + "api/notification/remarkReaded";
        public static final String imchatListUrl = apiBaseUrl + "api/imchat/list";
        public static final String imchatSaveUrl = apiBaseUrl + "api/imchat/save";
        public static final String imchatDeleteUrl = apiBaseUrl + "api/imchat/delete";
    }

    /** Chat token, adviser home data, video consult. */
    public static class RoUrls {
        /**
         * Every path in this group, the chat token, home data and both video consult calls, lies
         * under api/ro/.
         */
        public static final String getRoTokenUrl = apiBaseUrl + "api/ro/token";
        public static final String anchorHomeDataUrl = apiBaseUrl + "api/ro/anchorHomeData";
        public static final String vcLinkRoUrl = apiBaseUrl + "api/ro/vcLink";
        public static final String vcEndUrl = apiBaseUrl + "api/ro/vcEnd";
    }

    /** Training courses. */
    public static class TrainUrls {
        /**
         * Every path in this group lies under api/train/.
         */
        public static final String trainTypesUrl = apiBaseUrl + "api/train/types";
        public static final String trainListUrl = apiBaseUrl + "api/train/list";
    }

    /** Home page, invitations, guaranty upload. */
    public static class PageInviteUrls {
        /**
         * pageShowUrl lies under api/page/; the invitation and guaranty paths use api/invite/.
         */
        public static final String pageShowUrl = apiBaseUrl + "api/page/show";
        public static final String inviteIndexUrl = apiBaseUrl + "api/invite/index";
        public static final String uploadGuarantyUrl = apiBaseUrl + "api/invite/uploadGuaranty";
    }

    /** Like / unlike a dynamic (as DynamicUrls). */
    public static class Praise {
        /**
         * These are the same strings as DynamicUrls' praise addresses under upper-case names.
         * Reading either one initialises DynamicUrls first.
         */
        public static final String PRAISE = DynamicUrls.praiseDynamicUrl;
        public static final String CANCEL_PRAISE = DynamicUrls.cancelPraiseUrl;
    }

    /** Share settings of a dynamic (as QuestionUrls). */
    public static class Share {
        /**
         * Equal to QuestionUrls.dynamicShareConfigUrl; reading it initialises QuestionUrls.
         */
        public static final String DYNAMIC_SHARE_INFO = QuestionUrls.dynamicShareConfigUrl;
    }

    /** Share settings of a dynamic (as QuestionUrls). */
    public static class ShareUrls {
        /**
         * A third name for QuestionUrls.dynamicShareConfigUrl, so it always equals
         * Share.DYNAMIC_SHARE_INFO.
         */
        public static final String dynamicShareUrl = QuestionUrls.dynamicShareConfigUrl;
    }
}
