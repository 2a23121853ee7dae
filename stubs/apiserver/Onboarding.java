// Stands in for the app's HTTP API server's online onboarding endpoints: one application row per broker that moves
// from step to step (state 1 filling in, 2 waiting for the inviter, 3 waiting for review, 4 refused, 5 passed, to sign,
// 6 done), the inviter's and reviewer's lists computed from those rows. Reading text from a photo can't be done here:
// the ID-card and bank-card recognitions answer the fields stored for that image's bytes (found through its upload key
// in the upload stand-in's folder), and nothing for an image they don't know.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

final class Onboarding {
    /** Applications: brokerId, state, brokerName, certiCode, gender, nationId, idCardF, idCardB, inviterCode, and each step's fields. */
    static final String APPLIES = "apply";
    /** What a card photo reads: sha256 (hex of the image's bytes) and the fields (ID card: name, sex, nation, num; bank card: bank_name, card_num). */
    static final String CARD_IMAGES = "cardImage";

    static final String COMPANIES = "company";
    static final String ORGS = "org";

    private Onboarding() {
    }

    static void register(final ApiServer s) {
        // MyFragment5.checkIdentityStatus: where my application stands (0 = not begun)
        s.route("api/acc/enterApplyIntoPage", true, r -> {
            JsonObject a = s.store.find(APPLIES, "brokerId", r.brokerId());
            JsonObject o = new JsonObject();
            o.addProperty("applyId", a == null ? "" : ApiServer.str(a, "id"));
            o.addProperty("intoPage", a == null ? 0 : a.get("state").getAsInt());
            return ApiServer.ok("查询成功", o);
        });
        // IdentityCheck.recognizeIdCard
        s.route("api/common/idcard/distinguish", true, r -> {
            JsonObject card = read(s, r.str("image"));
            return card == null ? ApiServer.ok("识别失败", new JsonObject()) : ApiServer.ok("识别成功", Team.copy(card, "name", "sex", "nation", "num"));
        });
        // BaseInforThreeActivity (InfoThreePresenter.recognizeBankCard): the card service's own reply; an unreadable card fails the call (HTTP 400)
        s.route("rest/160601/ocr/ocr_bank_card.json", false, r -> {
            JsonObject card = read(s, r.str("image"));
            if (card == null) r.status = 400;
            JsonObject o = card == null ? new JsonObject() : Team.copy(card, "bank_name", "card_num");
            o.addProperty("success", card != null);
            return o;
        });
        // IdentityCheck.submitIdCard: starts (or restarts) my application
        s.route("api/enter/apply/idcard/check", true, r -> {
            String id = r.str("certiCode");
            if (r.str("brokerName").isEmpty()) return ApiServer.fail("400", "请输入正确的姓名");
            if (id.length() != 15 && id.length() != 18) return ApiServer.fail("400", "请输入正确身份证号");
            JsonObject other = s.store.find(APPLIES, "certiCode", id);
            if (other != null && !ApiServer.str(other, "brokerId").equals(r.brokerId())) return ApiServer.fail("400", "该身份证已提交过入司申请");
            JsonObject row = new JsonObject();
            for (String f : new String[]{"brokerName", "certiCode", "gender", "idCardF", "idCardB", "inviterCode", "nationId"}) row.addProperty(f, r.str(f));
            row.addProperty("brokerId", r.brokerId());
            row.addProperty("mobile", ApiServer.str(r.account, "regMobile"));
            row.addProperty("headImg", ApiServer.str(r.account, "headImg"));
            row.addProperty("state", 1);
            JsonObject mine = s.store.find(APPLIES, "brokerId", r.brokerId());
            JsonObject saved = mine == null ? s.store.add(APPLIES, "id", row) : s.store.update(APPLIES, ApiServer.str(mine, "id"), row);
            JsonObject o = new JsonObject();
            o.add("brokerType", r.account.get("brokerType"));
            o.add("applyId", saved.get("id"));
            return ApiServer.ok("校验成功", o);
        });
        // IdentityCheck, BaseInfoOneActivity: who invited me (the invitation stored for my mobile, or my application's inviter code)
        s.route("api/inviter/query", true, r -> {
            JsonObject invite = s.store.find(Team.INVITES, "mobile", ApiServer.str(r.account, "regMobile"));
            JsonObject mine = s.store.find(APPLIES, "brokerId", r.brokerId());
            JsonObject inviter = invite != null ? s.store.get(Accounts.TABLE, ApiServer.str(invite, "inviterId"))
                    : mine == null ? null : s.store.find(Accounts.TABLE, "brokerCode", ApiServer.str(mine, "inviterCode"));
            JsonObject o = new JsonObject();
            if (inviter != null) {
                JsonObject i = new JsonObject();
                i.add("inviterName", inviter.get("name"));
                i.add("inviterMobile", inviter.get("regMobile"));
                i.add("inviterCode", inviter.get("brokerCode"));
                i.add("inviterMarkName", inviter.get("companyName"));
                i.add("inviterCertiCode", inviter.get("pinCodes"));
                i.addProperty("inviterGender", ApiServer.str(inviter, "gender"));
                o.add("inviter", i);
            }
            return ApiServer.ok("查询成功", o);
        });
        // BaseInfoTwoActivity (OrgApi): the companies, and the branches of one (rows the driver stores: company id, orgName, orgCode;
        // org orgId, orgName, orgCode = its company's, markservice = [{markserviceId, markserviceName}])
        s.route("api/enter/apply/queryCompanyList", true, r -> ApiServer.ok("查询成功", s.store.list(COMPANIES, null)));
        s.route("api/enter/apply/queryOrgList", true, r -> ApiServer.ok("查询成功", s.store.list(ORGS, o -> ApiServer.str(o, "orgCode").equals(r.str("orgCode")))));
        // BaseInfoOne/Two/Three: my application as saved so far; a step's fields saved into it
        s.route("api/enter/apply/query/info", true, r -> {
            JsonObject a = mine(s, r, r.str("applyId"));
            if (a == null) return ApiServer.fail("500", "没有该入司申请");
            JsonObject o = new JsonObject();
            o.add("apply", a);
            return ApiServer.ok("查询成功", o);
        });
        s.route("api/enter/apply/completion", true, r -> {
            JsonObject a = mine(s, r, r.str("id"));
            if (a == null) return ApiServer.fail("500", "没有该入司申请");
            JsonObject changes = r.params.deepCopy();
            for (String f : new String[]{"id", "token", "platCode", "version", "brokerId", "state"}) changes.remove(f);
            s.store.update(APPLIES, r.str("id"), changes);
            return ApiServer.ok("请求成功", "");
        });
        // The preview page's submit: to my inviter for confirmation
        s.route("api/enter/apply/submit", true, r -> {
            JsonObject a = mine(s, r, r.str("id").isEmpty() ? r.str("applyId") : r.str("id"));
            if (a == null) return ApiServer.fail("500", "没有该入司申请");
            return ApiServer.ok("提交成功", move(s, a, 2, ""));
        });
        // IdentityCheckResultActivity: e-signing once passed (the e-sign service is a page of its own); the guaranty
        s.route("api/apply/fdd/person/auth", true, r -> {
            JsonObject a = mine(s, r, r.str("id"));
            if (a == null || a.get("state").getAsInt() != 5) return ApiServer.fail("400", "审核通过后才能签订合同");
            JsonObject contract = new JsonObject();
            contract.add("contractId", a.get("id"));
            s.store.update(APPLIES, ApiServer.str(a, "id"), contract);
            JsonObject o = new JsonObject();
            o.addProperty("url", s.baseUrl() + "fdd/sign?contractId=" + ApiServer.str(a, "id"));
            return ApiServer.ok("认证成功", o);
        });
        s.route("api/invite/uploadGuaranty", true, r -> {
            JsonObject a = mine(s, r, r.str("id"));
            if (a == null) return ApiServer.fail("500", "没有该入司申请");
            if (r.str("url").isEmpty()) return ApiServer.fail("400", "请上传担保书");
            JsonObject g = new JsonObject();
            g.addProperty("guarantyUrl", r.str("url"));
            s.store.update(APPLIES, ApiServer.str(a, "id"), g);
            return ApiServer.ok("上传成功", move(s, a, 6, ""));
        });
        // TMVListFragment: the applications I confirm (as their inviter) or review (a reviewer's account has userType 1)
        s.route("api/enter/apply/query/list", true, r -> {
            boolean reviewer = "1".equals(ApiServer.str(r.account, "userType"));
            List<JsonObject> rows = s.store.list(APPLIES, a -> ApiServer.str(a, "state").equals(r.str("applyState"))
                    && (reviewer || ApiServer.str(a, "inviterCode").equals(ApiServer.str(r.account, "brokerCode"))));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject item = Team.copy(a, "id", "brokerName", "createTime", "reason", "headImg", "contractId", "confirmName", "confirmTime", "reviewName", "reviewTime");
                item.add("applyState", a.get("state"));
                item.addProperty("inviterName", ApiServer.str(s.store.find(Accounts.TABLE, "brokerCode", ApiServer.str(a, "inviterCode")), "name"));
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userType", reviewer ? "1" : "2");
            o.add("list", list);
            return ApiServer.ok("查询成功", o);
        });
        s.route("api/apply/fdd/contract/view", true, r -> {
            JsonObject a = s.store.find(APPLIES, "contractId", r.str("contractId"));
            return a == null ? ApiServer.fail("500", "合同不存在") : ApiServer.fail("200", s.baseUrl() + "fdd/contract?contractId=" + r.str("contractId"));
        });
        // TMVH5Activity: the inviter confirms (2 -> 3) and a reviewer reviews (3 -> 5); "0" refuses with a reason (-> 4)
        s.route("api/enter/apply/confirm", true, r -> decide(s, r, 2, 3, "confirm"));
        s.route("api/enter/apply/review", true, r -> decide(s, r, 3, 5, "review"));
    }

    private static JsonObject decide(ApiServer s, ApiServer.Req r, int from, int to, String who) {
        JsonObject a = s.store.get(APPLIES, r.str("id"));
        if (a == null || a.get("state").getAsInt() != from) return ApiServer.fail("400", "该申请不在待处理状态");
        boolean pass = r.str("applyState").equals("1");
        if (!pass && r.str("reason").trim().isEmpty()) return ApiServer.fail("400", "请填写不通过的原因");
        JsonObject by = new JsonObject();
        by.add(who + "Name", r.account.get("name"));
        by.addProperty(who + "Time", ApiServer.now());
        s.store.update(APPLIES, ApiServer.str(a, "id"), by);
        return ApiServer.ok("操作成功", move(s, a, pass ? to : 4, r.str("reason")));
    }

    private static JsonObject move(ApiServer s, JsonObject a, int state, String reason) {
        JsonObject change = new JsonObject();
        change.addProperty("state", state);
        change.addProperty("reason", reason);
        if (state == 2) change.addProperty("createTime", ApiServer.now());
        return s.store.update(APPLIES, ApiServer.str(a, "id"), change);
    }

    /** My application with that id ("" = my only one), or null. */
    private static JsonObject mine(ApiServer s, ApiServer.Req r, String id) {
        JsonObject a = id.isEmpty() ? s.store.find(APPLIES, "brokerId", r.brokerId()) : s.store.get(APPLIES, id);
        return a == null || !ApiServer.str(a, "brokerId").equals(r.brokerId()) ? null : a;
    }

    /** The fields stored for the uploaded image at url (its key is the last part of the url), or null. */
    private static JsonObject read(ApiServer s, String url) {
        File folder = new File(System.getProperty("qiniu.dir", new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads").getPath()));
        File image = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        if (!image.isFile()) return null;
        try {
            return s.store.find(CARD_IMAGES, "sha256", sha256(Files.readAllBytes(image.toPath())));
        } catch (IOException e) {
            return null;
        }
    }

    static String sha256(byte[] bytes) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
