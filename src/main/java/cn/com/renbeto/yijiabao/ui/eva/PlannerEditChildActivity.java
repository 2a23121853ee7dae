/*
 * Backs a single-field edit screen for one broker profile value, chosen by the "title" and "type"
 * extras the caller passes in. initData2 picks a 200- or 10-character limit from the title and
 * keeps a live counter in sync with the EditText. A tap on the save view maps the type to one
 * update endpoint and form key. saveContent then posts the text together with the stored broker id
 * and closes the screen on a 200 code. The butterknife binding must fill the view fields before
 * initData2 touches them.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PlannerEditChildActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.show_num)
    TextView showNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Holds a view id supplied by the caller, matched against R.id.rl_* constants in
     * onViewClicked; the default 0 matches none of them, so save then does nothing.
     */
    int type;

    @Override
    protected void initView2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planner_edit_child;
    }

    /**
     * Reads the extras, sets the header, then installs the input filters and a counter watcher
     * sized to the chosen limit; a title of null or any other text takes the 10-character branch.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);

        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        if ("个人简介".equals(title)) {
            showNum.setText("0/200");
            // LengthFilter truncates input at 200 characters, so the counter can never pass its
            // maximum; pasting 250 characters keeps 200 and shows "200/200". The content filter
            // from CommonUtils runs first in the array.
            edit.setFilters(new InputFilter[]{CommonUtils.contentInputFilter(), new InputFilter.LengthFilter(200)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // TextUtils.isEmpty(s)为true的话，则表示EditText为空；
                    String temp = s.toString();
                    if (!TextUtils.isEmpty(temp)) {
                        // 求得editText当前长度，最大长度为200；s 的长度最大为200.
                        int editTextLength = temp.length();
                        // Counts UTF-16 chars of the current text, for example "abc" gives
                        // "3/200".
                        showNum.setText(editTextLength + "/200");
                    } else {// 您还未输入
                        showNum.setText("0/200");

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Same scheme with a 10-character ceiling; typing "hello" shows "5/10".
            showNum.setText("0/10");
            edit.setFilters(new InputFilter[]{CommonUtils.contentInputFilter(), new InputFilter.LengthFilter(10)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // TextUtils.isEmpty(s)为true的话，则表示EditText为空；
                    String temp = s.toString();
                    if (!TextUtils.isEmpty(temp)) {
                        // 求得editText当前长度，最大长度为10；s 的长度最大为10.
                        int editTextLength = temp.length();
                        showNum.setText(editTextLength + "/10");
                    } else {// 您还未输入
                        showNum.setText("0/10");

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * Routes clicks bound by the binding class: the back image closes the screen, the right text
     * saves according to type.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://保存
                // Each known type selects an endpoint plus the form key the text is sent under,
                // e.g. R.id.rl_school sends the text as "school" to updateSchoolUrl.
                switch (type) {
                    case R.id.rl_desc:
                        saveContent(ApiPaths.AnchorUrls.updateDescriptUrl, "descript");
                        break;
                    case R.id.rl_school:
                        saveContent(ApiPaths.AnchorUrls.updateSchoolUrl, "school");
                        break;
                    case R.id.rl_subject:
                        saveContent(ApiPaths.AnchorUrls.updateMajorUrl, "major");
                        break;
                    case R.id.rl_years:
                        saveContent(ApiPaths.AnchorUrls.updateWorkyearUrl, "workyear");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Builds a two-entry form of broker id and the edited text under the given key, then posts it;
     * the text is sent as-is, even when empty.
     */
    private void saveContent(String url, String name) {
        EvaApi evaApi = new EvaApi();

        Map<String, String> params = new HashMap<>();
        // The broker id comes from the default SPUtils store; the appended "" only makes the value
        // a String expression.
        params.put("id", SPUtils.getInstance().getString("brokerId") + "");// 经纪人Id
        params.put(name, edit.getText().toString());

        evaApi.postBodyToUrl(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged; the screen stays open and no message is shown.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The reply is parsed into CustomerInfoEntity, whose code and msg decide the
                // outcome below.
                CustomerInfoEntity data = new Gson().fromJson(response, CustomerInfoEntity.class);

                // The screen closes only on code 200. Otherwise getMsg() goes to ToastUtils.showShort and the user
                // stays on the page to retry.
                if (data.getCode() == 200) {

                    finish();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        }, params);
    }
}
