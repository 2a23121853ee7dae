/*
 * Collects region, detail address and postal code in a FormActivity form and posts them, with the
 * customer id from prefs, to the address-modify endpoint. The same request serves both adding and
 * editing, and only the id it carries tells them apart. On a 200 reply the screen finishes with
 * RESULT_OK; otherwise the server message is shown and the form stays open.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.FormActivity;
import okhttp3.Call;

/**
 * Adds or edits a contact address of the current customer (prefs "cid"), from
 * AddCardListAInfoctivity: with extra "type" 1 it edits the address "id" (extras "location",
 * "address", "code" fill the form). Saves through CustomerApi.modifyAddr; RESULT_OK on success.
 */
public class AddContactAddressActivity extends FormActivity {
    private EditText location;
    private EditText address;
    private EditText postal;

    @Override
    public void initViews() {
        // Any type other than 1, including a missing extra read as 0, gives the add form.
        boolean edit = getIntent().getIntExtra("type", 0) == 1;
        setUp(edit ? "编辑联系地址" : "添加联系地址", "保存");
        location = addField("所在地区", getIntent().getStringExtra("location"));
        address = addField("详细地址", getIntent().getStringExtra("address"));
        postal = addField("邮政编码", getIntent().getStringExtra("code"));
    }

    @Override
    protected void onSubmit() {
        // The postal code may stay empty, but region and detail address are both required before
        // any request is sent.
        if (text(location).isEmpty() || text(address).isEmpty()) {
            showToast("请填写所在地区和详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String id = getIntent().getStringExtra("id");
        // Adding has no id extra, so an empty id is sent in place of null.
        params.put("id", id == null ? "" : id);
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("location", text(location));
        params.put("address", text(address));
        params.put("postal", text(postal));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.modifyAddr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                JSONObject json = JSONObject.parseObject(response);
                // fastjson's getIntValue gives 0 for a missing code, which falls into the failure
                // branch.
                if (json.getIntValue("code") == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(json.getString("msg"));
                }
            }
        }, params);
    }
}
