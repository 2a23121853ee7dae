// Stands in for the app's HTTP API server's accounts: SMS codes, registration, and login by password or by code.
package apiserver;

import com.google.gson.JsonObject;

final class Accounts {
    static final String TABLE = "broker";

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
        // ApplyApi.queryApplyList (LoginActivity): mobile, verificationCode
        s.route("api/quickLogin", false, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) return ApiServer.fail("400", "请输入手机号");
            JsonObject acc = s.store.find(TABLE, "regMobile", mobile);
            if (acc == null) return ApiServer.fail("400", "该手机号未注册");
            if (!s.useCode(mobile, r.str("verificationCode"))) return ApiServer.fail("400", "验证码错误");
            return ApiServer.ok("登录成功", session(s, acc));
        });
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
