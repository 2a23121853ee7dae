// Stands in for the app's HTTP API server's products, plans, policies, notices, tool icons and pay calculator (area F):
// products, policies (with their notices), their states and the icon groups are rows that whoever drives the app adds
// to the store; plans are made through the app and kept per broker.
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Products {
    /** Products in the shape of InsuranceEntity / InsListFragmentEntity (id, insName, insClass, insTag, isPlan, ...). */
    static final String PRODUCTS = "product";
    /** Product classes in the shape of InsuranceTypeEntity (id, clasName). */
    static final String CLASSES = "insClass";

    /** Plans a broker made (the params PlanEditActivity sends, with brokerId, createTime and viewCount). */
    static final String PLANS = "plan";

    /** The broker's individual policies (brokerId, orderId, type, status, insName, prodName, prem, tbrName, tbrMobile, applyDate, policyCode, ...
     * as InsurPersonList, InsurPoliEntity and InsurDetailEntity read them; mainIns, addInsList; a notice's noticeState, url, shareNoticeUrl). */
    static final String ORDERS = "order";
    /** States of individual policies and of notices, and internet policies (InternetInsurPolientitiy's rows, with brokerId and state). */
    static final String ORDER_STATES = "orderState", NOTICE_STATES = "noticeState", SHORT_POLICIES = "shortInsur";

    /** Icon groups of the tool grids (ExhibitionEntity.ResultBean with a type). */
    static final String ICON_GROUPS = "iconGroup";

    private Products() {
    }

    static void register(final ApiServer s) {
        // InsListFragment / InsListAllFragment: insClass ("0" = all), pagination (from 0), pageSize; groups {insTag, insList}
        s.route("api/ins/list", false, r -> {
            String insClass = r.str("insClass");
            List<JsonObject> rows = s.store.list(PRODUCTS, p -> insClass.isEmpty() || insClass.equals("0") || insClass.equals(str(p, "insClass")));
            Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
            for (JsonObject p : page(rows, r, "pagination", 0)) {
                String tag = str(p, "insTag");
                if (!groups.containsKey(tag)) groups.put(tag, new JsonArray());
                groups.get(tag).add(p);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("insTag", g.getKey());
                group.add("insList", g.getValue());
                out.add(group);
            }
            return ApiServer.ok("", out);
        });
        // InsurancePresenter.loadInsurance (InsuranceDetailsActivity): id
        s.route("api/ins/query", false, r -> {
            JsonObject p = s.store.get(PRODUCTS, r.str("id"));
            return p == null ? ApiServer.fail("400", "产品不存在") : ApiServer.ok("", p);
        });
        // AddInsuranceListFragment (the comparison's picker): intClasId ("" = all), pageNo (from 1; 0 also gives the first page), pageSize
        s.route("api/ins/insList", false, r -> {
            String clasId = r.str("intClasId");
            return ApiServer.ok("", page(s.store.list(PRODUCTS, p -> clasId.isEmpty() || clasId.equals(str(p, "clasId"))), r, "pageNo", 1));
        });
        // InsurancePresenter.loadInsuranceTypes / cacheInsuranceTypes
        s.route("api/clas/list", false, r -> ApiServer.ok("", s.store.list(CLASSES, null)));
        registerPlans(s);
        registerPlanStatistics(s);
        registerCalculator(s);
        registerPolicies(s);
        registerIcons(s);
    }

    static void registerPlans(final ApiServer s) {
        // PlanListFragment: the products that have a plan book (isPlan 1), pageNo (from 1; 0 also gives the first page), pageSize
        s.route("api/prosp/list", false, r -> ApiServer.ok("", page(s.store.list(PRODUCTS, p -> str(p, "isPlan").equals("1")), r, "pageNo", 1)));
        // PlanPresenter.loadPlanPkList: insCode; the other plan-book products to compare with, grouped by insurer {name, code, list}
        s.route("api/prosp/pk/list", true, r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
            for (JsonObject p : s.store.list(PRODUCTS, p -> str(p, "isPlan").equals("1") && !r.str("insCode").equals(str(p, "insCode")))) {
                String insurer = str(p, "shortInsurerName");
                if (!groups.containsKey(insurer)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("name", insurer);
                    g.addProperty("code", insurer);
                    g.add("list", new JsonArray());
                    groups.put(insurer, g);
                }
                groups.get(insurer).getAsJsonArray("list").add(p);
            }
            return ApiServer.ok("", groups.values());
        });
        // PlanPresenter.createPlan: name, age, gender, insCode, insurDuration, hxPayDur, hxPremium, jbpPremium, isYiBao, rate, proOpening
        s.route("api/plan/app/create", true, r -> {
            JsonObject product = s.store.find(PRODUCTS, "insCode", r.str("insCode"));
            if (product == null) return ApiServer.fail("400", "产品不存在");
            JsonObject plan = newPlan(s, r, r.params);
            String insName = product.get("insName").getAsString();
            JsonObject share = new JsonObject();
            share.addProperty("id", plan.get("id").getAsString());
            share.addProperty("shareTitle", r.str("proOpening").isEmpty() ? insName : r.str("proOpening") + "的" + insName);
            share.addProperty("shareDesc", insName + " " + r.str("hxPremium") + "元，" + r.str("hxPayDur") + "年交");
            share.addProperty("shareImg", product.has("insImg") ? product.get("insImg").getAsString() : "");
            return ApiServer.ok("", share);
        });
        // PlanPresenter.editPlan: the create params as edited; the plan's rows {xianzhong, baoe, baofei, jiaofqjian}:
        // the product (sum = premium times years paid) and, when jbpPremium is more than 0, the added premium
        s.route("api/plan/app/edit", true, r -> {
            JsonObject product = s.store.find(PRODUCTS, "insCode", r.str("insCode"));
            if (product == null) return ApiServer.fail("400", "产品不存在");
            long premium = (long) number(r.str("hxPremium")), years = (long) number(r.str("hxPayDur")), added = (long) number(r.str("jbpPremium"));
            JsonArray rows = new JsonArray();
            rows.add(planRow(product.get("insName").getAsString(), premium * years + ".0", premium, years + "年交"));
            if (added > 0) rows.add(planRow("附加险", "-", added, "1年交"));
            return ApiServer.ok("", rows);
        });
        // PlanEditActivity in compare mode: data = JSON array of two plans' params; saves both, answers {id, nextId}
        s.route("api/plan/contrast", true, r -> {
            JsonArray data = new com.google.gson.Gson().fromJson(r.str("data"), JsonArray.class);
            if (data == null || data.size() != 2) return ApiServer.fail("400", "请选择两个方案");
            JsonObject ids = new JsonObject();
            ids.addProperty("id", newPlan(s, r, data.get(0).getAsJsonObject()).get("id").getAsLong());
            ids.addProperty("nextId", newPlan(s, r, data.get(1).getAsJsonObject()).get("id").getAsLong());
            return ApiServer.ok("", ids);
        });
        // PlanPresenter.showContrast: Id, NextId; the two plans
        s.route("api/plan/contrast/show", true, r -> {
            JsonArray both = new JsonArray();
            for (String id : new String[]{r.str("Id"), r.str("NextId")}) {
                JsonObject plan = s.store.get(PLANS, id);
                if (plan == null || !mine(plan, r)) return ApiServer.fail("400", "方案不存在");
                both.add(plan);
            }
            return ApiServer.ok("", both);
        });
    }

    static void registerPlanStatistics(final ApiServer s) {
        // MailApi.sendMail (PlanStatisticsActivity): current (from 1), size, type; the broker's plans newest first with their
        // view counts {totalPlan, planViewed, planList {pageNo, pageSize, resultSize, totalPage, totalRecord, result}}
        s.route("api/acc/sendMail", true, r -> {
            List<JsonObject> plans = s.store.list(PLANS, p -> mine(p, r));
            java.util.Collections.reverse(plans);
            int viewed = 0;
            for (JsonObject p : plans) if (p.has("viewCount") && p.get("viewCount").getAsInt() > 0) viewed++;
            JsonArray rows = new JsonArray();
            int size = Math.max(1, (int) number(r.str("size"))), current = Math.max(1, (int) number(r.str("current")));
            for (JsonObject p : plans.subList(Math.min(plans.size(), (current - 1) * size), Math.min(plans.size(), current * size))) {
                JsonObject product = s.store.find(PRODUCTS, "insCode", str(p, "insCode"));
                JsonObject row = new JsonObject();
                row.addProperty("id", p.get("id").getAsLong());
                row.addProperty("name", str(p, "name"));
                row.addProperty("age", (int) number(str(p, "age").replace("岁", "")));
                row.addProperty("gender", (int) number(str(p, "gender")));
                row.addProperty("amount", (int) number(str(p, "hxPremium")));
                row.addProperty("createTime", str(p, "createTime"));
                row.addProperty("viewCount", p.has("viewCount") ? p.get("viewCount").getAsInt() : 0);
                row.addProperty("planName", product == null ? "" : product.get("insName").getAsString());
                row.addProperty("planType", product == null || !product.has("shortInsurerName") ? "" : product.get("shortInsurerName").getAsString());
                if (product != null && product.has("insImg")) row.add("planImg", product.get("insImg"));
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            list.addProperty("pageNo", current);
            list.addProperty("pageSize", size);
            list.addProperty("resultSize", rows.size());
            list.addProperty("totalPage", (plans.size() + size - 1) / size);
            list.addProperty("totalRecord", plans.size());
            list.add("result", rows);
            JsonObject result = new JsonObject();
            result.addProperty("totalPlan", plans.size());
            result.addProperty("planViewed", viewed);
            result.add("planList", list);
            return ApiServer.ok("", result);
        });
    }

    static void registerCalculator(final ApiServer s) {
        // HomePresenter.calculatePay (CalculatorActivity): commission and the pre-tax deductions sq_wp, sq_xj, sq_qt (empty fields come as "0");
        // the pay left {at: {value}} and the parts {money: [{name, value}]}
        s.route("api/pay/calculate", false, r -> {
            double commission = number(r.str("commission"));
            double deductions = number(r.str("sq_wp")) + number(r.str("sq_xj")) + number(r.str("sq_qt"));
            JsonObject at = new JsonObject();
            at.addProperty("value", commission - deductions);
            JsonArray money = new JsonArray();
            String[] names = {"佣金", "税前扣款", "实发"};
            double[] values = {commission, deductions, commission - deductions};
            for (int i = 0; i < names.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("name", names[i]);
                row.addProperty("value", values[i]);
                money.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("at", at);
            result.add("money", money);
            return ApiServer.ok("", result);
        });
    }

    static void registerPolicies(final ApiServer s) {
        // MyInsurPoliActivity: the states of individual policies {code, name, surrender [{code, name}]}, rows the driver adds
        s.route("api/order/stateList", true, r -> ApiServer.ok("", s.store.list(ORDER_STATES, null)));
        // InsurPoliPersonFragment: type (a state code), pageNo (from 1), pageSize; SearchInsurActivity: condition (words), state, pageNo, pageSize
        s.route("api/order/list", true, r -> {
            if (r.params.has("condition") && r.str("condition").trim().isEmpty()) return ApiServer.fail("400", "请输入搜索内容");
            String words = r.str("condition").trim(), type = r.str("type");
            return ApiServer.ok("", withIds(page(s.store.list(ORDERS, o -> mine(o, r) && (r.params.has("condition") ? matches(o, words)
                    : type.isEmpty() || type.equals(str(o, "type")))), r, "pageNo", 1)));
        });
        // InsurDetailActivity: id; the broker's policy
        s.route("api/order/detail", true, r -> {
            JsonObject o = s.store.get(ORDERS, r.str("id"));
            return o == null || !mine(o, r) ? ApiServer.fail("400", "保单不存在") : ApiServer.ok("", o);
        });
        // XianZhoDetailActivity: orderId; the policy's main and added insurances {mainIns, addInsList}
        s.route("api/order/queryInsDetail", true, r -> {
            JsonObject o = s.store.get(ORDERS, r.str("orderId"));
            if (o == null || !mine(o, r)) return ApiServer.fail("400", "保单不存在");
            JsonObject parts = new JsonObject();
            parts.add("mainIns", o.has("mainIns") ? o.get("mainIns") : new JsonArray());
            parts.add("addInsList", o.has("addInsList") ? o.get("addInsList") : new JsonArray());
            return ApiServer.ok("", parts);
        });
        // InternetInsurPoliFragment: state ("A" = all), pageNo (from 1), pageSize; {pageNo, pageSize, totalPage, totalRecord, resultSize, result}
        s.route("api/acc/shortInsurList", true, r -> {
            String state = r.str("state");
            List<JsonObject> all = s.store.list(SHORT_POLICIES, o -> mine(o, r) && (state.equals("A") || state.equals(str(o, "state"))));
            List<JsonObject> rows = page(all, r, "pageNo", 1);
            int size = Math.max(1, (int) number(r.str("pageSize")));
            JsonObject list = new JsonObject();
            list.addProperty("pageNo", Math.max(1, (int) number(r.str("pageNo"))));
            list.addProperty("pageSize", size);
            list.addProperty("totalPage", (all.size() + size - 1) / size);
            list.addProperty("totalRecord", all.size());
            list.addProperty("resultSize", rows.size());
            list.add("result", new com.google.gson.Gson().toJsonTree(rows));
            return ApiServer.ok("", list);
        });
        // InternetInsurDetailActivity: id; the broker's internet policy
        s.route("api/acc/hotlines", true, r -> {
            JsonObject o = s.store.get(SHORT_POLICIES, r.str("id"));
            return o == null || !mine(o, r) ? ApiServer.fail("400", "保单不存在") : ApiServer.ok("", o);
        });
        // TBGZSActivity: the states of policy notices {code, state}, rows the driver adds
        s.route("api/notice/state/list", true, r -> ApiServer.ok("", s.store.list(NOTICE_STATES, null)));
        // TBGZSFragment: type (a notice state), param ""; SearchInsur2Activity: type "", param (words); pageNo (from 1), pageSize.
        // Notices are the broker's policies that have a noticeState.
        s.route("api/notice/list", true, r -> {
            String type = r.str("type"), words = r.str("param").trim();
            if (type.isEmpty() && words.isEmpty()) return ApiServer.fail("400", "请输入搜索内容");
            return ApiServer.ok("", page(s.store.list(ORDERS, o -> mine(o, r) && o.has("noticeState")
                    && (type.isEmpty() ? matches(o, words) : type.equals(str(o, "noticeState")))), r, "pageNo", 1));
        });
    }

    static void registerIcons(final ApiServer s) {
        // FindApi.getFindList (ExhibitionActivity type "2", FindFragment2 type "1"): the icon groups of that type
        // {groupName, groupIcons [{id, name, code, type, icon, order, link}]}, rows the driver adds with their type
        s.route("api/acc/findIcons", false, r -> ApiServer.ok("", s.store.list(ICON_GROUPS, g -> r.str("type").equals(str(g, "type")))));
    }

    private static boolean mine(JsonObject row, ApiServer.Req r) {
        return r.brokerId().equals(str(row, "brokerId"));
    }

    /** True when a policy's product, policy number, applicant or applicant's phone holds the words. */
    private static boolean matches(JsonObject o, String words) {
        for (String f : new String[]{"insName", "prodName", "policyCode", "tbrName", "phCertiName", "tbrMobile", "applicantTel"}) if (str(o, f).contains(words)) return true;
        return false;
    }

    /** Policies with their orderId also as id (SearchInsurActivity reads id, the lists orderId). */
    private static List<JsonObject> withIds(List<JsonObject> orders) {
        for (JsonObject o : orders) o.add("id", o.get("orderId"));
        return orders;
    }

    private static JsonObject newPlan(ApiServer s, ApiServer.Req r, JsonObject params) {
        JsonObject plan = params.deepCopy();
        plan.remove("URL");
        for (String f : new String[]{"token", "platCode", "appVersion"}) plan.remove(f);
        plan.addProperty("brokerId", r.brokerId());
        plan.addProperty("createTime", ApiServer.now());
        plan.addProperty("viewCount", 0);
        return s.store.add(PLANS, "id", plan);
    }

    private static JsonObject planRow(String name, String sum, long premium, String term) {
        JsonObject row = new JsonObject();
        row.addProperty("xianzhong", name);
        row.addProperty("baoe", sum);
        row.addProperty("baofei", String.valueOf(premium));
        row.addProperty("jiaofqjian", term);
        return row;
    }

    /** The number in text, 0 when it is none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rows newest first, of the page numbered by the field (counted from first; a lower number gives the first page) of size "pageSize" (all when absent). */
    static List<JsonObject> page(List<JsonObject> rows, ApiServer.Req r, String field, int first) {
        java.util.Collections.reverse(rows);
        if (r.str("pageSize").isEmpty()) return rows;
        int size = Integer.parseInt(r.str("pageSize"));
        int index = r.str(field).isEmpty() ? 0 : Math.max(0, Integer.parseInt(r.str(field)) - first);
        return new ArrayList<JsonObject>(rows.subList(Math.min(rows.size(), index * size), Math.min(rows.size(), (index + 1) * size)));
    }
}
