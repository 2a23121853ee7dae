// Stands in for the app's HTTP API server's accounts: SMS codes, registration, and login by password or by code.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {
    static final String TABLE = "broker";
    /** SMS codes checked on their own (mobile, funcType), for the step that follows. */
    static final String CHECKED = "checkedCode";

    private Accounts() {
    }

    static void register(final ApiServer s) {
        // ApplyApi.submitAudit: mobile, codeType, funcType ("10" = registration)
        s.route("api/sendVerificationCode", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) return ApiServer.fail("400", "请输入手机号");
            if (r.str("funcType").equals("10") && s.store.find(TABLE, "regMobile", mobile) != null) return ApiServer.fail("400", "该手机号已注册");
            s.newCode(mobile);
            return ApiServer.ok("验证码已发送", "");
        });
        // ApplyApi.updateApply (RegisterLoginActivity): mobile, password, verificationCode
        s.route("api/updateApply", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) return ApiServer.fail("400", "请输入手机号");
            if (r.str("password").isEmpty()) return ApiServer.fail("400", "请输入密码");
            if (s.store.find(TABLE, "regMobile", mobile) != null) return ApiServer.fail("400", "该手机号已注册");
            if (!s.useCode(mobile, r.str("verificationCode"))) return ApiServer.fail("400", "验证码错误");
            return ApiServer.ok("注册成功", s.addAccount(mobile, r.str("password")).get("brokerId"));
        });
        // ApplyApi.queryApply (PwdLoginActivity and others): mobile, password
        s.route("api/login", false, r -> {
            if (r.str("mobile").isEmpty()) return ApiServer.fail("400", "请输入手机号");
            JsonObject acc = s.store.find(TABLE, "regMobile", r.str("mobile"));
            if (acc == null || !acc.get("password").getAsString().equals(r.str("password"))) return ApiServer.fail("400", "手机号或密码错误");
            return ApiServer.ok("登录成功", session(s, acc));
        });
        // ApplyApi.queryApplyList (LoginActivity, BindPhone): mobile, verificationCode[, openid]
        s.route("api/quickLogin", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) return ApiServer.fail("400", "请输入手机号");
            JsonObject acc = s.store.find(TABLE, "regMobile", mobile);
            String openid = r.str("openid").trim();
            if (acc == null && openid.isEmpty()) return ApiServer.fail("400", "该手机号未注册");
            if (!s.useCode(mobile, r.str("verificationCode"))) return ApiServer.fail("400", "验证码错误");
            // BindPhone (openid of a WeChat sign-in): the phone's account, new when need be, is bound to that WeChat user
            if (acc == null) acc = s.addAccount(mobile, "");
            if (!openid.isEmpty()) {
                JsonObject changes = field("openid", openid);
                changes.addProperty("isBinding", "Y");
                acc = s.store.update(TABLE, acc.get("brokerId").getAsString(), changes);
            }
            return ApiServer.ok("登录成功", session(s, acc));
        });
        // ApplyApi.submitReview (ResetPwd): mobile, newPassword, verificationCode; AccountPresenter.resetPassword (ResetPassPass): mobile, newPassword, after the code was checked (funcType 11)
        s.route("api/resetPassword", false, r -> {
            JsonObject acc = s.store.find(TABLE, "regMobile", r.str("mobile"));
            if (acc == null) return ApiServer.fail("400", "该手机号未注册");
            if (r.str("newPassword").isEmpty()) return ApiServer.fail("400", "请输入新密码");
            if (!s.useCode(r.str("mobile"), r.str("verificationCode")) && !verified(s, r.str("mobile"), "11")) return ApiServer.fail("400", "验证码错误");
            s.store.update(TABLE, acc.get("brokerId").getAsString(), field("password", r.str("newPassword")));
            return ApiServer.ok("密码修改成功", "");
        });
        // ApplyApi.submitApply (ResetPhone funcType 13: the old number; OldBindPhone funcType 14: the new one, bound to the token's account),
        // AccountPresenter.checkVerificationCode (RegisterActivity 10, CheckPhoneActivity 11): the check is kept for the step after it
        s.route("api/checkVerificationCode", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) return ApiServer.fail("400", "请输入手机号");
            String brokerId = s.brokerOf(r.fields.containsKey("token") ? r.fields.get("token") : r.str("token"));
            boolean bind = r.str("funcType").equals("14");
            if (bind && brokerId == null) return ApiServer.fail("401", "登录已失效，请重新登录");
            if (bind && s.store.find(TABLE, "regMobile", mobile) != null) return ApiServer.fail("400", "该手机号已注册");
            if (!s.useCode(mobile, r.str("verificationCode"))) return ApiServer.fail("400", "验证码错误");
            if (bind) s.store.update(TABLE, brokerId, field("regMobile", mobile));
            JsonObject check = field("mobile", mobile);
            check.addProperty("funcType", r.str("funcType"));
            s.store.add(CHECKED, "id", check);
            return ApiServer.ok("验证成功", "");
        });
        // AccountPresenter.register (ResetPassActivity): mobile, password, verificationCode, funcType 10 (or the code checked before)
        s.route("api/register", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty() || r.str("password").isEmpty()) return ApiServer.fail("400", "请输入手机号和密码");
            if (s.store.find(TABLE, "regMobile", mobile) != null) return ApiServer.fail("400", "该手机号已注册");
            if (!s.useCode(mobile, r.str("verificationCode")) && !verified(s, mobile, "10")) return ApiServer.fail("400", "验证码错误");
            return ApiServer.ok("注册成功", s.addAccount(mobile, r.str("password")).get("brokerId"));
        });
        // ApplyApi.submitCertify (Authentication: name, idCard; BrokerAuther: also practicecode)
        s.route("api/authentication", true, r -> {
            if (r.str("name").isEmpty() || r.str("idCard").isEmpty()) return ApiServer.fail("400", "请输入认证信息");
            JsonObject other = s.store.find(TABLE, "pinCodes", r.str("idCard").trim());
            if (other != null && !other.get("brokerId").equals(r.account.get("brokerId"))) return ApiServer.fail("400", "该身份证号已被其他账号认证");
            JsonObject changes = field("name", r.str("name").trim());
            changes.addProperty("pinCodes", r.str("idCard").trim());
            changes.addProperty("auth", "C");
            changes.addProperty("reAuth", "N");
            if (!r.str("practicecode").isEmpty()) {
                changes.addProperty("licenseNo", r.str("practicecode"));
                changes.addProperty("brokerType", "1");
            }
            s.store.update(TABLE, r.brokerId(), changes);
            return ApiServer.ok("认证成功", "");
        });
        // ApiRequests.getAccIndex (MyFragment5: entity.MyEntity; TeamMainFragment: the grade picks the team pages)
        s.route("api/acc/accIndex", true, r -> {
            JsonObject a = r.account, out = new JsonObject();
            for (String f : new String[]{"nickName", "brokeGrade", "brokerSign", "brokerSignUrl"}) out.add(f, a.get(f));
            for (String f : new String[]{"isShowApplyList", "isCongratShow", "isEstimateInputShow", "isEstimateReportShow"}) out.addProperty(f, a.has(f) ? a.get(f).getAsInt() : 0);
            // reviewers (userType 1) and the inviters of applications see the applications
            if ("1".equals(ApiServer.str(a, "userType")) || s.store.find(Onboarding.APPLIES, "inviterCode", ApiServer.str(a, "brokerCode")) != null) out.addProperty("isShowApplyList", 1);
            out.addProperty("img", s.head(a.get("headImg").getAsString()));
            out.addProperty("brokerName", a.get("name").getAsString());
            out.addProperty("mobile", a.get("regMobile").getAsString());
            out.addProperty("auth", a.has("auth") ? a.get("auth").getAsString() : "A");
            out.addProperty("couponSum", s.store.list("coupon", c -> c.has("brokerId") && c.get("brokerId").getAsString().equals(r.brokerId())).size());
            return ApiServer.ok("", out);
        });
        // ApiRequests.getPersonalInfo (PersonalInfoActivity): entity.PersonalEntity, under "broker"
        s.route("api/broker/show", true, r -> {
            JsonObject b = s.store.get(TABLE, r.str("brokerId").isEmpty() ? r.brokerId() : r.str("brokerId"));
            if (b == null) return ApiServer.fail("400", "经纪人不存在");
            b = profile(b);
            // PersonalInfoActivity reads the profile under "broker", BrokerPresenter (the card screens) under "result"
            JsonObject out = ApiServer.ok("", b);
            out.add("broker", b);
            return out;
        });
        // ApiRequests.editBroker / updateInfo (PersonalInfoActivity, PersonInfoResetActivity, ProfessionActivity) and
        // BrokerPresenter (the card and photo wall screens): id, one or more profile fields (personImgs as JSON text)
        s.route("api/broker/edit", true, r -> {
            if (!r.str("id").isEmpty() && !r.brokerId().equals(r.str("id"))) return ApiServer.fail("400", "只能修改自己的名片");
            JsonObject changes = r.params.deepCopy();
            for (String f : new String[]{"id", "token", "platCode", "version", "appVersion", "URL", "brokerId", "regMobile", "password", "auth"}) changes.remove(f);
            JsonElement imgs = changes.get("personImgs");
            if (imgs != null && imgs.isJsonPrimitive()) changes.add("personImgs", new Gson().fromJson(imgs.getAsString(), JsonArray.class));
            return ApiServer.ok("修改成功", profile(s.store.update(TABLE, r.brokerId(), changes)));
        });
        // CommonUtils.fetchUploadToken / executeWithToken: an upload token for the Qiniu stand-in, under "upToken"
        s.route("api/acc/qiniuToken", true, r -> {
            JsonObject out = ApiServer.fail("200", "");
            out.addProperty("upToken", "qiniu-" + r.brokerId() + "-" + System.currentTimeMillis());
            return out;
        });
        // PwdLoginActivity / LoginActivity after the WeChat sign-in: openid, unionid, nickname, headimgurl, ...; no result = no account yet (BindPhone)
        s.route("api/acc/wechatLogin", false, r -> {
            JsonObject acc = r.str("openid").isEmpty() ? null : s.store.find(TABLE, "openid", r.str("openid"));
            return acc == null ? ApiServer.ok("请绑定手机号", "") : ApiServer.ok("登录成功", session(s, acc));
        });
        // SettingActivity after the WeChat sign-in: openid, unionid, nickname, headimgurl, ...
        s.route("api/acc/wechatBinding", true, r -> {
            if (r.str("openid").isEmpty()) return ApiServer.fail("400", "微信授权失败");
            if (s.store.find(TABLE, "openid", r.str("openid")) != null) return ApiServer.fail("400", "该微信已绑定其他账号");
            JsonObject changes = field("openid", r.str("openid"));
            changes.addProperty("isBinding", "Y");
            s.store.update(TABLE, r.brokerId(), changes);
            return ApiServer.ok("绑定成功", "");
        });
    }

    /** True when a code for mobile and funcType was checked before; the check is then used up. */
    private static boolean verified(ApiServer s, String mobile, String funcType) {
        for (JsonObject c : s.store.list(CHECKED, null)) {
            if (c.get("mobile").getAsString().equals(mobile) && c.get("funcType").getAsString().equals(funcType)) return s.store.delete(CHECKED, c.get("id").getAsString());
        }
        return false;
    }

    static JsonObject field(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    /** The account as the profile screens read it (BrokerInfoEntity, StyleShowEntity): without its password, with its id and mobile. */
    private static JsonObject profile(JsonObject account) {
        JsonObject b = account.deepCopy();
        b.remove("password");
        b.addProperty("id", b.get("brokerId").getAsString());
        b.addProperty("mobile", b.get("regMobile").getAsString());
        b.addProperty("dataSource", 0);
        if (!b.has("gender")) b.addProperty("gender", 0);
        if (!b.has("personImgs")) b.add("personImgs", new JsonArray());
        return b;
    }

    /** A new broker's profile (the fields of LoginEntity.ResultBean) with its password. */
    static JsonObject newAccount(String mobile, String password) {
        JsonObject a = new JsonObject();
        a.addProperty("regMobile", mobile);
        a.addProperty("password", password);
        a.addProperty("regTime", ApiServer.now());
        a.addProperty("nickName", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        a.addProperty("brokerCode", "B" + mobile);
        a.addProperty("brokerType", "2");
        a.addProperty("brokeRole", "0");
        a.addProperty("isBinding", "N");
        a.addProperty("isOfficial", "N");
        a.addProperty("isEvaExpert", "0");
        a.addProperty("individual", "0");
        a.addProperty("dataSource", "app");
        for (String f : new String[]{"name", "headImg", "cardUrl", "brokeGrade", "pinCodes", "companyName", "companyPro", "markserviceId", "wechat", "evaUserid"}) a.addProperty(f, "");
        return a;
    }

    /** The account without its password, with a new token and its lifetime in seconds. */
    private static JsonObject session(ApiServer s, JsonObject acc) {
        acc.remove("password");
        acc.addProperty("token", s.newToken(acc.get("brokerId").getAsString()));
        acc.addProperty("expire", ApiServer.TOKEN_SECONDS);
        return acc;
    }
}
