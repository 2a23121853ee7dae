/*
 * Groups JsonParseCallback, whose parseJson takes raw JSON text and may throw JSONException.
 */
package cn.com.renbeto.yijiabao.view;

import org.json.JSONException;

public interface JsonCallbacks {

    interface JsonParseCallback {
        void parseJson(String json) throws JSONException;
    }

}
