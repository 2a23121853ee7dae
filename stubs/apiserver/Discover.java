// Stands in for the app's HTTP API server's Discover tab: its icon groups, and the partner robot's login.
package apiserver;

import com.google.gson.JsonObject;

final class Discover {
    private Discover() {
    }

    static void register(final ApiServer s) {
        // FindApi.getFindList (FindFragment2, ExhibitionActivity): type; rows of table "findGroup"
        // {type, groupName, groupIcons: [{id, name, code, type, icon, order, link}]}, the first being the header's icons
        s.route("api/acc/findIcons", false, r -> ApiServer.ok("", s.store.list("findGroup", row -> row.get("type").getAsString().equals(r.str("type")))));
        // ApiUrls.robotAuthUrl (FindFragment2's header): broker_id, token, phone, headimgurl, nickname as JSON;
        // answers in the robot's own shape {"status":200,"result":{"broker_id","token"}}
        s.route("common/login/", true, r -> {
            JsonObject result = new JsonObject();
            result.addProperty("broker_id", Integer.parseInt(r.brokerId()));
            result.addProperty("token", s.newToken(r.brokerId()));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("result", result);
            return o;
        });
    }
}
