// Stands in for the app's HTTP API server's products, plans, orders and notices (area F): the products and
// their classes are rows that whoever drives the app adds to the store; plans, orders and notices are kept per broker.
package apiserver;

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

    private Products() {
    }

    static void register(final ApiServer s) {
        // InsListFragment / InsListAllFragment: insClass ("0" = all), pagination (from 0), pageSize; groups {insTag, insList}
        s.route("api/ins/list", false, r -> {
            String insClass = r.str("insClass");
            List<JsonObject> rows = s.store.list(PRODUCTS, p -> insClass.isEmpty() || insClass.equals("0") || insClass.equals(p.get("insClass").getAsString()));
            Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
            for (JsonObject p : page(rows, r, "pagination", 0)) {
                String tag = p.has("insTag") ? p.get("insTag").getAsString() : "";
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
            return ApiServer.ok("", page(s.store.list(PRODUCTS, p -> clasId.isEmpty() || p.has("clasId") && clasId.equals(p.get("clasId").getAsString())), r, "pageNo", 1));
        });
        // InsurancePresenter.loadInsuranceTypes / cacheInsuranceTypes
        s.route("api/clas/list", false, r -> ApiServer.ok("", s.store.list(CLASSES, null)));
    }

    /** The rows of the page numbered by the field (counted from first; a lower number gives the first page) of size "pageSize" (all when absent). */
    static List<JsonObject> page(List<JsonObject> rows, ApiServer.Req r, String field, int first) {
        if (r.str("pageSize").isEmpty()) return rows;
        int size = Integer.parseInt(r.str("pageSize"));
        int index = r.str(field).isEmpty() ? 0 : Math.max(0, Integer.parseInt(r.str(field)) - first);
        return new ArrayList<JsonObject>(rows.subList(Math.min(rows.size(), index * size), Math.min(rows.size(), (index + 1) * size)));
    }
}
