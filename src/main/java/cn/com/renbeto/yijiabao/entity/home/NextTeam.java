/*
 * Holds two raw org.json objects, team and nextTeam, without mapping them into typed fields. Both
 * stay null until set, and callers read their keys directly.
 */
package cn.com.renbeto.yijiabao.entity.home;

import org.json.JSONObject;

public class NextTeam {
    private JSONObject nextTeam;
    private JSONObject team;

    public JSONObject getNextTeam() {
        return nextTeam;
    }

    public JSONObject getTeam() {
        return team;
    }

    public void setNextTeam(JSONObject nextTeam) {
        this.nextTeam = nextTeam;
    }

    public void setTeam(JSONObject team) {
        this.team = team;
    }
}
