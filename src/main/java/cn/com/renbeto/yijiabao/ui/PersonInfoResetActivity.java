/*
 * Lets the user edit one text field of the broker's profile and saves it through
 * ApiRequests.editBroker. The launching Intent supplies "title", which both labels the screen and
 * selects the request parameter name. It may also supply "content" to pre-fill the editor, and
 * "type", where 1 turns the editor into a tall multi-line box. initViews must run before any
 * click, because it sets the title, requestKey and requestModel that saveContent reads. On a 200
 * response the edited text goes back to the caller under "content" with RESULT_OK, and the screen
 * closes.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改个人信息
 */
public class PersonInfoResetActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;


    /**
     * Starts empty, but initViews replaces it with the Intent extra, which may be null.
     */
    private String title = "";
    ApiRequests requestModel;
    /**
     * Parameter name under which the edited value is sent to editBroker; it stays null when the
     * title matches none of the cases in initViews.
     */
    String requestKey;
    String savedKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_reset;
    }


    @Override
    public Object newP() {
        // No presenter is used; the screen calls ApiRequests directly.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both gradient colors are colorAccent, so the save button gets a solid accent fill.
        btnSave.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent), 8));
        title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // Defaults to 0 when the extra is absent, which keeps the single-line editor.
        int type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(title);
        if (!StringUtils.isEmpty(content)) {
            etContent.setText(content);
            // Puts the cursor after the pre-filled text, for example at index 5 for a
            // five-character value, so typing appends to it.
            etContent.setSelection(content.length());
        }

        // This toggles rather than shows, so the keyboard opens only if it was hidden at this
        // point.
        KeyboardUtils.toggleSoftInput();

        if (type == 1) {
            etContent.setSingleLine(false);
            // The cast requires etContent's parent to be a RelativeLayout; any other parent makes
            // this line throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) etContent.getLayoutParams();
            // LayoutParams height is in pixels, so the box's physical size varies with screen
            // density.
            params.height = 500;
            etContent.setLayoutParams(params);
            etContent.setGravity(Gravity.START);
        }

        // setFilters replaces any input filters the EditText already had with this single emoji
        // filter.
        etContent.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});

        requestModel = new ApiRequests();
        // The title maps first to a position and then to a parameter name; for example, "微信" gives
        // index 1 and then requestKey "wechat".
        int fieldIndex = -1;
        // Switching on a null String throws NullPointerException, so callers must pass "title". A
        // title not listed here leaves fieldIndex at -1 and requestKey null.
        switch (title) {
            case "昵称":
                fieldIndex = 0;
                break;
            case "微信":
                fieldIndex = 1;
                break;
            case "头像":
                fieldIndex = 2;
                break;
            case "个人简介":
                fieldIndex = 3;
                break;
            case "公司简介":
                fieldIndex = 4;
                break;
            case "姓名":
                fieldIndex = 5;
                break;
            case "身份证号":
                fieldIndex = 6;
                break;
        }
        switch (fieldIndex) {
            case 0:
                requestKey = "nickName";
                break;
            case 1:
                requestKey = "wechat";
                break;
            case 2:
                requestKey = "headImg";
                break;
            case 3:
                requestKey = "individual";
                break;
            case 4:
                requestKey = "companyPro";
                break;
            case 5:
                requestKey = "name";
                break;
            case 6:
                requestKey = "pinCodes";
                break;
        }

    }


    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish() does not leave the method, so the keyboard check after the switch still
                // runs for the back button.
                finish();
                break;
            case R.id.btn_save:
                // Only this emptiness test trims: "   " is rejected, while " abc " is sent with
                // its spaces.
                if (etContent.getText().toString().trim().equals("")) {

                    Toast.makeText(this, title + "不能为空", Toast.LENGTH_SHORT).show();
                    // Returning here skips the keyboard hiding below, so the keyboard stays open
                    // for the user to type.
                    return;
                }
                saveContent();

                break;
        }
        // Hides the keyboard only when it is showing, because toggling a hidden keyboard would
        // open it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }


    private void saveContent() {
        // The request carries two entries: the broker id stored in SPUtils under "brokerId", and
        // the edited value under requestKey.
        Map<String, String> map = new HashMap<>();
        map.put("id", SPUtils.getInstance().getString("brokerId"));
        map.put(requestKey, etContent.getText().toString());
        requestModel.editBroker(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                // On a transport failure the screen stays open, so the user can press save again.
                Toast.makeText(PersonInfoResetActivity.this, title + "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The body is parsed as CustomerInfoEntity only to read its code and message.
                CustomerInfoEntity resultModel = new Gson().fromJson(response, CustomerInfoEntity.class);
                if (resultModel.getCode() == 200) {
                    // Returns the untrimmed text that was sent, so the caller can show the new
                    // value without fetching it again.
                    setResult(RESULT_OK, new Intent().putExtra("content", etContent.getText().toString()));
                    finish();
                } else {
                    // Any code other than 200 keeps the screen open and shows the server's
                    // message.
                    ToastUtils.showShort(resultModel.getMsg());
                }
            }
        }, map);
    }

}
