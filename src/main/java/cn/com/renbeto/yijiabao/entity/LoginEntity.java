/*
 * Login reply: a status code and message wrap one ResultBean holding the account, company and
 * session data returned for the broker. Nothing is parsed or checked here; each value is stored
 * exactly as passed to its setter, and LoginResultEntity holds a narrower set of the same-named
 * fields.
 */
package cn.com.renbeto.yijiabao.entity;

public class LoginEntity {

    /**
     * Status code of the reply, 0 when never set; this class gives no meaning to any value.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs, so reading getResult().getToken() needs a null check on a failed
     * or partial reply.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All codes and yes/no flags are strings, so checks such as isBinding or individual must
     * compare text like "1" with equals rather than test a boolean; expire is the only int field.
     */
    public static class ResultBean {

        private String brokeGrade; //	经纪等级，1-初级，2-中级，3-高级
        private String brokeRole; //	经纪人角色，0-平台，1-公司
        private String brokerCode; //	经纪人代码
        private String brokerId; //	经纪人ID
        private String brokerType;    //2：个人，3：企业
        private String cardUrl;  //名片地址
        private String companyName;  //公司名称
        private String companyPro; //	公司编码
        private String dataSource; //	经纪人来源
        /**
         * evaUserid and nickName have no description in this class; they are stored like the
         * others, with no format applied.
         */
        private String evaUserid;
        /**
         * Stored as a plain int with no unit given in this class; callers decide how to turn it
         * into a deadline.
         */
        private int expire;  //token过期时间
        private String headImg;    //头像地址
        private String individual;    // 是否个险方 0-否，1-是
        private String isBinding; //	是否经纪人，0-否，1-是
        /**
         * Unlike the other flags this one has four values, and 3 means both, so testing for the
         * app form means comparing with "1" or "3", and for the PC form with "2" or "3", not a
         * single equality.
         */
        private String isEvaExpert; //	是否云评估专家，0-否，1-云评估APP，2-云评估PC，3-两者都是
        private String isOfficial;    //是否集团代，0-否，1-是
        private String markserviceId;    //营销服务Id
        private String name;    //经纪人名称
        private String nickName;
        /**
         * The codes arrive as one joined string; splitting on the comma yields them, so "A,B"
         * gives two codes, and an unset value is null rather than empty.
         */
        private String pinCodes;    //品牌编码，多个用,隔开
        private String regMobile; //	注册手机号码
        /**
         * Kept as text; its stated pattern matches the one MessageDetailsEntity.dateformatTime
         * parses, so that method can render this value.
         */
        private String regTime; //	注册时间，yyyy-MM-dd HH:mm:ss
        /**
         * No check against expire happens in this class; any caller that reuses the token must
         * read expire itself.
         */
        private String token;
        private String wechat;    //微信

        public String getBrokeGrade() {
            return brokeGrade;
        }

        public String getBrokeRole() {
            return brokeRole;
        }

        public String getBrokerCode() {
            return brokerCode;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public String getBrokerType() {
            return brokerType;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPro() {
            return companyPro;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getEvaUserid() {
            return evaUserid;
        }

        public int getExpire() {
            return expire;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIndividual() {
            return individual;
        }

        public String getIsBinding() {
            return isBinding;
        }

        public String getIsEvaExpert() {
            return isEvaExpert;
        }

        public String getIsOfficial() {
            return isOfficial;
        }

        public String getMarkserviceId() {
            return markserviceId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPinCodes() {
            return pinCodes;
        }

        public String getRegMobile() {
            return regMobile;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getToken() {
            return token;
        }

        public String getWechat() {
            return wechat;
        }

        public void setBrokeGrade(String brokeGrade) {
            this.brokeGrade = brokeGrade;
        }

        public void setBrokeRole(String brokeRole) {
            this.brokeRole = brokeRole;
        }

        public void setBrokerCode(String brokerCode) {
            this.brokerCode = brokerCode;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public void setBrokerType(String brokerType) {
            this.brokerType = brokerType;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPro(String companyPro) {
            this.companyPro = companyPro;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setEvaUserid(String evaUserid) {
            this.evaUserid = evaUserid;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIndividual(String individual) {
            this.individual = individual;
        }

        public void setIsBinding(String isBinding) {
            this.isBinding = isBinding;
        }

        public void setIsEvaExpert(String isEvaExpert) {
            this.isEvaExpert = isEvaExpert;
        }

        public void setIsOfficial(String isOfficial) {
            this.isOfficial = isOfficial;
        }

        public void setMarkserviceId(String markserviceId) {
            this.markserviceId = markserviceId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPinCodes(String pinCodes) {
            this.pinCodes = pinCodes;
        }

        public void setRegMobile(String regMobile) {
            this.regMobile = regMobile;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setWechat(String wechat){
            this.wechat=wechat;
        }
    }
}
