/*
 * Screen that edits one customer attribute and saves it to the server. The caller passes the
 * customer id, a title, the current text and a layout type as intent extras. initViews fills the
 * editor and turns the title into the request field key, fieldKey. The save button sends
 * customerID plus that key and the new text through UserApi. On a response code of 200, the
 * activity returns the new text and the customer id to the caller with RESULT_OK and closes.
 */
package cn.com.renbeto.yijiabao.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfoResetActivity extends XActivity {

    /**
     * Filled from the "cid" extra in initViews. It is sent as customerID on save.
     */
    String customerId = "";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Created in initViews, so submitChange depends on initViews having run first.
     */
    UserApi httpApi;
    /**
     * The server field name for the value being edited. It stays null if the title extra matches
     * no case in the switch.
     */
    String fieldKey;

    /**
     * Returning null means this screen uses no presenter and does its network work directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_reset;
    }

    @Override
    public void initViews() {
        super.initViews();
        // This fixed title is shown only briefly, because the "title" extra replaces it a few
        // lines below.
        tvTitle.setText("客户信息");
        btnSave.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent), 8));

        // The extras read here set this screen's starting state: "cid" and "content" go to the
        // editor and the request, "title" picks both the header and the field key, and "type"
        // picks the editor shape.
        customerId = getIntent().getStringExtra("cid");
        String title = getIntent().getStringExtra("title");
        String loadContent = getIntent().getStringExtra("content");
        int type = getIntent().getIntExtra("type", 0);

        tvTitle.setText(title);
        etContent.setText(loadContent);
        // Puts the cursor after the last character. For example, content "abc" gives selection 3,
        // so typing appends to the text.
        etContent.setSelection(loadContent.length());
        // Toggling flips the keyboard's state. It is used here to bring the keyboard up for the
        // editor right away.
        KeyboardUtils.toggleSoftInput();

        // Only type 1 turns the editor into a multi-line box 500 pixels tall with text starting at
        // the top-left. Any other value, including the default 0, keeps the layout's own settings.
        if (type == 1) {
            etContent.setSingleLine(false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etContent.getLayoutParams();
            layoutParams.height = 500;
            etContent.setLayoutParams(layoutParams);
            etContent.setGravity(Gravity.START);
        }

        httpApi = new UserApi();

        // Each title string maps to exactly one request key, for example the address title gives
        // "address". A title not listed leaves fieldKey unset.
        switch (title) {
            case "姓名":
                fieldKey = "name";
                break;
            case "微信名字":
                fieldKey = "webchatName";
                break;
            case "年收入":
                fieldKey = "incode";
                break;
            case "身高":
                fieldKey = "height";
                break;
            case "体重":
                fieldKey = "weight";
                break;
            case "电话":
                fieldKey = "mobile";
                break;
            case "地址":
                fieldKey = "address";
                break;
            case "银行卡":
                fieldKey = "bankAccount";
                break;
            case "备注":
                fieldKey = "remark";
                break;
            case "身份证号":
                fieldKey = "pinCodes";
                break;
            case "电子邮箱":
                fieldKey = "email";
                break;
        }

    }

    /**
     * Both the back icon and the save button lead here. After either one, the keyboard is closed
     * if it is showing.
     */
    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                submitChange();
                break;
        }

        // The visibility check matters because toggleSoftInput flips the state: called
        // unconditionally, it would open a closed keyboard.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    /**
     * Sends a request that changes exactly one field. The map always has two entries, the customer
     * id and fieldKey mapped to the current editor text.
     */
    private void submitChange() {

        LogUtils.i(customerId);

        Map<String, String> map = new HashMap<>();
        map.put("customerID", customerId);
        map.put(fieldKey, etContent.getText().toString());

        // The request is asynchronous. The activity stays open until the callback reports success.
        httpApi.saveCustomerInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    if (code == 200) {
                        // "result" is read as a string and parsed again, so it works whether the
                        // server sends a nested object or a JSON-encoded string.
                        JSONObject resultObj = new JSONObject(obj.getString("result"));
                        // Returns the saved text and the server's customerID under the same
                        // "content" and "cid" keys this screen received, so the caller can update
                        // its row.
                        setResult(Activity.RESULT_OK,
                                new Intent().putExtra("content", etContent.getText().toString()).putExtra("cid", resultObj.getString("customerID") + ""));

                        ToastUtils.showShort("修改成功");
                        finish();
                    } else {
                        // For any code other than 200, the server's "msg" is shown and the editor
                        // stays open so the user can retry.
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged: no toast is shown, and the activity
                    // stays open.
                    e.printStackTrace();

                }

            }
        }, map);
    }


}
