/*
 * Sets up a small form in initViews and, on submit, posts the text with the customer id through a
 * string callback. The reply's JSON code decides the outcome: the screen closes with RESULT_OK, or
 * it stays open and shows the server's msg. A network failure also leaves it open.
 */
package cn.com.renbeto.yijiabao.ui;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import cn.com.renbeto.yijiabao.api.CustomerApi;
import okhttp3.Call;

/**
 * Sends a birthday blessing to a customer (extra "cid"; CustomerMana passes it under the key "",
 * BirthdayRemind under "cid" with the "name"): CustomerApi.sendBlessing posts cid and content to
 * the send-blessing endpoint; RESULT_OK when the server took it.
 */
public class BirthdayBlessingActivity extends FormActivity {

    private EditText content;
    private String cid;

    @Override
    public void initViews() {
        // The id is read under "cid" first, and the "" key is tried only when that extra is
        // absent, so a caller that sets both gets the "cid" value.
        cid = getIntent().getStringExtra("cid");
        if (cid == null) {
            cid = getIntent().getStringExtra("");
        }
        String name = getIntent().getStringExtra("name");
        setUp("生日祝福", "发送祝福");
        // Without a name extra, no recipient line is added and the form has only the text field.
        if (name != null) {
            addLabel("送给：" + name);
        }
        content = addField("祝福语", "祝您生日快乐，身体健康，万事如意！");
        content.setMinLines(3);
    }

    @Override
    protected void onSubmit() {
        // Empty text stops here with a toast, before any request is made.
        if (text(content).isEmpty()) {
            showToast("请输入祝福语");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("content", text(content));
        new CustomerApi().sendBlessing(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast; the form keeps its text, so the user can
                // press send again.
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                JSONObject json = JSONObject.parseObject(response);
                // Only code 200 counts as sent, and only then does the caller get RESULT_OK.
                if (json.getIntValue("code") == 200) {
                    ToastUtils.showShort("祝福已发送");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(json.getString("msg"));
                }
            }
        }, params);
    }
}
