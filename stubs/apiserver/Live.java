// Stands in for the app's HTTP API server's training and live courses: categories and the courses of each, as stored rows.
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

final class Live {
    private Live() {
    }

    static void register(final ApiServer s) {
        // OrgApi.fetchRootOrgs (LiveFragment2): rows of table "trainType" {code, label}
        s.route("api/train/types", false, r -> ApiServer.ok("", s.store.list("trainType", null)));
        // OrgApi.submitOrg (LiveDetailFragment): code (category), pageNo, pageSize; rows of table "train" with that code
        s.route("api/train/list", false, r -> {
            List<JsonObject> rows = s.store.list("train", row -> row.get("code").getAsString().equals(r.str("code")));
            return ApiServer.ok("", ApiServer.page(rows, r));
        });
    }
}
