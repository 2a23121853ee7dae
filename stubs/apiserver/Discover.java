// Stands in for the partner robot's login, reached from the Discover tab's header.
package apiserver;

import com.google.gson.JsonObject;

final class Discover {
    private Discover() {
    }

    static void register(final ApiServer s) {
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
