package cn.com.renbeto.yijiabao.newbase;

import static cn.com.renbeto.yijiabao.common.ServerConfig.apiBaseUrl;

/**
 * Every path is appended straight onto apiBaseUrl without a separator. Example: a base ending in
 * "/" plus "api/login" gives ".../api/login". A base without the trailing slash would join the two
 * words.
 */
public class ApiUrls {

    /**
     * An inner class, not static, but it holds only constant fields, so they can be read as
     * ApiUrls.SettingKeys.x without any instance.
     */
    public class SettingKeys {  //sp标志
        public static final String prefName = "settings";
        public static final String nightMode = "night_mode";
        /**
         * Most list screens compare batch sizes against a literal 10 rather than this constant.
         * Change both together.
         */
        public static final int pageSize = 10;
        public static final String isFirst = "isFirst";
    }


    public static final String appName = "MyApplication";

    /**
     * Each nested class builds its strings once, when it is first initialized, from whatever
     * apiBaseUrl holds then.
     */
    public static class HeadlineApi {
        public static final String headlineList = apiBaseUrl + "api/headline/list";//头条列表(news, voice两种类型) (需要token) (包括图片、 文本、 视频)
    }

    public static class RedBagApi {
        public static final String redbagShow = apiBaseUrl + "api/oper/redbag/show";//查询当前红包情况（轮次、红包数量等） (需要token)
        public static final String redbagOpen = apiBaseUrl + "api/oper/redbag/open";//开卡 (需要token)
    }

    public static class AccountApi {//用户登录
        public static final String accIndex = apiBaseUrl + "api/acc/accIndex";//查询角标值
        public static final String login = apiBaseUrl + "api/login";//用户登录
    }

    public static class EnterApplyApi {
        public static final String inviterQuery = apiBaseUrl + "api/inviter/query";//查询邀请人信息（通过身份证、手机号或姓名）
        public static final String idcardCheck = apiBaseUrl + "api/enter/apply/idcard/check";//检测入驻身份证
        public static final String applyQueryInfo = apiBaseUrl + "api/enter/apply/query/info";//查询申请资料
        public static final String applyCompletion = apiBaseUrl + "api/enter/apply/completion";//申请补充完整 (需要token)
        public static final String applyQueryList = apiBaseUrl + "api/enter/apply/query/list";//查询入驻申请列表 (需要token)
        public static final String applySubmit = apiBaseUrl + "api/enter/apply/submit";//入驻申请提交 (需要token)
        public static final String applyConfirm = apiBaseUrl + "api/enter/apply/confirm";//入驻邀请确认或拒绝 (需要token)
        public static final String applyReview = apiBaseUrl + "api/enter/apply/review";//入驻审核 (需要token)
        public static final String personAuth = apiBaseUrl + "api/apply/fdd/person/auth";// 实名认证
        public static final String idcardDistinguish = apiBaseUrl + "api/common/idcard/distinguish";// 识别身份证 post 上传身份证正反面图片
        public static final String inviterInfo = inviterQuery;
    }

    public static class CustomerApi {
        public static final String customerType = apiBaseUrl + "api/cus/type";//客户分类类型查询 (需要token)
        public static final String customerList = apiBaseUrl + "api/cus/list";//客户列表 (需要token)
        public static final String customerQuery = apiBaseUrl + "api/cus/query";//客户信息查询 (需要token)
        public static final String customerDetail = apiBaseUrl + "api/cus/detail";//客户详情 (需要token)
        public static final String interactList = apiBaseUrl + "api/cus/interactList";//客户互动查询 (需要token)
        public static final String customerVisitList = apiBaseUrl + "api/cus/visitList";//拜访记录查询 (需要token)
        public static final String visitorIndex = apiBaseUrl + "api/visitor/index";//过眼客户菜单
        public static final String visitorDetail = apiBaseUrl + "api/visitor/detail";//过眼客户详情 (需要token)
        public static final String visitorSource = apiBaseUrl + "api/visitor/source";//过眼客户获取途径 (需要token)
        public static final String customerRelevance = apiBaseUrl + "api/cus/relevance";//客户关联查询 (需要token)
        public static final String customerAdd = apiBaseUrl + "api/cus/add";//新增客户 (需要token)
        public static final String visitLaberList = apiBaseUrl + "api/visit/laberList";//标签列表 (需要token)
        public static final String setCustomerLaber = apiBaseUrl + "api/set/cus/laber";//设置客户标签 (需要token)
        public static final String familyAdd = apiBaseUrl + "api/cus/family/add";//新增关联客户 (需要token)
        public static final String familyList = apiBaseUrl + "api/cus/family/list";//已关联客户查询 (需要token)
        public static final String customerEdit = apiBaseUrl + "api/cus/edit";//客户信息更新接口 (需要token)
        public static final String visitList = apiBaseUrl + "api/visit/list";//活动列表 (需要token)
        public static final String visitAdd = apiBaseUrl + "api/visit/add";//参加活动 (需要token)
        public static final String visitRecord = apiBaseUrl + "api/cus/visitRecord";//拜访客户接口 (需要token)
        public static final String deleteVisitLaber = apiBaseUrl + "api/visit/delLaber";//删除自定义客户标签 (需要token)
        public static final String planList = apiBaseUrl + "api/cus/plan/list";//计划列表 (需要token)
        public static final String riskEvalList = apiBaseUrl + "api/cus/riskEval/list";//风险测评列表 (需要token)
        public static final String brokerRiskEvalList = apiBaseUrl + "api/broker/riskEval/list";//客户风险测评结果信息 (需要token)

        public static final String tarotCardList = apiBaseUrl + "api/cus/tarotCard/list";//保险塔罗列表 (需要token)
        /**
         * Same label as customerList, but a different path, api/cus/index.
         */
        public static final String customerIndex = apiBaseUrl + "api/cus/index";//客户列表 (需要token)
        public static final String customerImport = apiBaseUrl + "api/cus/import";//客户导入 (需要token)
        public static final String queryCerti = apiBaseUrl + "api/cus/queryCerti";//凭证查询 (需要token)
        public static final String modifyCerti = apiBaseUrl + "api/cus/modifyCerti";//凭证保存 (需要token)
        public static final String queryAddr = apiBaseUrl + "api/cus/queryAddr";//客户地址查询 (需要token)
        public static final String modifyAddr = apiBaseUrl + "api/cus/modifyAddr";//客户地址修改信息保存 (需要token)
        public static final String deleteAddr = apiBaseUrl + "api/cus/delAddr";//客户地址删除 (需要token)
        public static final String deleteCerti = apiBaseUrl + "api/cus/delCerti";//客户凭证删除 (需要token)
        public static final String queryBank = apiBaseUrl + "api/cus/queryBank";//客户银行查询 (需要token)
        public static final String modifyBank = apiBaseUrl + "api/cus/modifyBank";//客户银行保存 (需要token)
        public static final String deleteBank = apiBaseUrl + "api/cus/delBank";//客户银行删除 (需要token)
        public static final String setStartCustomer = apiBaseUrl + "api/cus/setStartCus";//客户设置星标 (需要token)
        public static final String customerOrderList = apiBaseUrl + "api/cus/order/list";//客户保单信息 (需要token)
        public static final String viewCommRecord = apiBaseUrl + "api/acc/viewCommRecord";//查看佣金记录 (需要token)
        /**
         * Unlike most entries in this group, the salary entries carry no token note.
         */
        public static final String salaryList = apiBaseUrl + "api/salary/list";//薪资列表
        public static final String salaryDetail = apiBaseUrl + "api/salary/detail";//薪资详情

        public static final String myIncreaseType = apiBaseUrl + "api/myIncrease/type";//移动互联增员类型
        public static final String brokerMyIncrease = apiBaseUrl + "api/broker/myIncrease";//增员提交
        public static final String queryMyAddBrokerInfo = apiBaseUrl + "api/broker/queryMyAddBrokerInfo";//新增员工列表
        public static final String setRemark = apiBaseUrl + "api/broker/setRemark";//修改新增员工备注
        /**
         * The comment carries a third slash but is still only a label.
         */
        public static final String couponList = apiBaseUrl + "api/coupon/list";///优惠券列表
        public static final String fddContractView = apiBaseUrl + "api/apply/fdd/contract/view";//合同查看
        public static final String orderStateList = apiBaseUrl + "api/order/stateList";//保单状态
        public static final String orderList = apiBaseUrl + "api/order/list";//保单列表
        public static final String queryInsDetail = apiBaseUrl + "api/order/queryInsDetail";//保单详情
        public static final String noticeStateList = apiBaseUrl + "api/notice/state/list";//保全状态
        public static final String noticeList = apiBaseUrl + "api/notice/list";//保全
        public static final String SAVE_CARD_INFO = modifyCerti;
        public static final String DELETE_CARD_INFO = deleteCerti;
        public static final String SAVE_BANK_INFO = modifyBank;
        public static final String DELETE_BANK_INFO = deleteBank;
        public static final String ADD_REMARK = setRemark;
        public static final String BANK_TYPE_LIST = apiBaseUrl + "api/cus/bankTypeList";

    }

    /** The customer endpoints, under the name some screens use. */
    public static class Customer extends CustomerApi {
    }

    public static class CongratsApi {
        public static final String selectTemplate = apiBaseUrl + "api/congrats/selTemplate";//贺卡模板查询
        public static final String congratsCreate = apiBaseUrl + "api/congrats/create";//贺卡创建
        public static final String congratsMyList = apiBaseUrl + "api/congrats/myList";//我的贺卡
        public static final String congratsList = apiBaseUrl + "api/congrats/list";//贺卡列表
        /**
         * The branches as {key, value} pairs (LuDanActivity); preIncludOrgListDup below is another endpoint.
         */
        public static final String preIncludOrgList = apiBaseUrl + "api/pre/includ/orgList";//团体管辖查询
        public static final String preIncludQueryOrg = apiBaseUrl + "api/pre/includ/queryOrg";//查看团体
        public static final String preIncludAdd = apiBaseUrl + "api/pre/includ/add";//团体添加
        public static final String preIncludList = apiBaseUrl + "api/pre/includ/list";//团体列表
        public static final String preIncludDel = apiBaseUrl + "api/pre/includ/del";//解绑
        public static final String thumbsUp = apiBaseUrl + "api/congrats/thumbsUp";//点赞接口
        public static final String selectBackground = apiBaseUrl + "api/acc/selectBackground";//查询背景图
        /**
         * The branches with their service areas, and the insurers, in one answer (YSLDActivity).
         */
        public static final String preIncludOrgListDup = apiBaseUrl + "api/pre/includ/orgEntList";//查询团体名称
        public static final String preIncludInsList = apiBaseUrl + "api/pre/includ/insList";//查询个险保单主信息
        public static final String queryByMarkServiceId = apiBaseUrl + "api/broker/queryByMarkServiceId";//查询推荐人
    }

    public static class ProblemApi {
        public static final String problemClass = apiBaseUrl + "api/pa/problem/class";//问题分类列表 (需要token)
        public static final String problemList = apiBaseUrl + "api/pa/problem/list";//问题列表 (需要token)
        public static final String report = apiBaseUrl + "api/pa/report";//预约报告领取接口 (需要token)
        public static final String answerAdd = apiBaseUrl + "api/pa/answer/add";//添加回答接口 (需要token)
        public static final String answerLike = apiBaseUrl + "api/pa/answer/like";//点赞回答接口 (需要token)
        public static final String problemDetail = apiBaseUrl + "api/pa/problem/detail";//问题详情 (需要token)
        public static final String brokerLog = apiBaseUrl + "api/broker/log";//操作日志接口 (需要token)
    }

    public static class TeamApi {
        public static final String teamDynamicTypes = apiBaseUrl + "api/team/teamDynamic/types";//团队动态类型 (需要token)
        public static final String teamDynamicList = apiBaseUrl + "api/team/teamDynamicList";//团队动态查询 (需要token)
    }
}
