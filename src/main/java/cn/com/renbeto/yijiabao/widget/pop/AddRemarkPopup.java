/*
 * Bottom sheet that collects a remark of up to 100 characters and posts it to the server. onCreate
 * binds the views, installs input filters and a watcher that keeps a characters-left label
 * current, and wires the two buttons. On confirm, non-blank text is sent with two ids read from
 * SPUtils. When a response arrives, an "addRemark" notification is posted through
 * NotificationCenter, the popup is dismissed and the keyboard is hidden. Both buttons cast the
 * constructor's Context to Activity to hide the keyboard, so that Context must be an Activity.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddRemarkPopup extends BottomPopupView {
    EditText etContent;
    TextView tvCancel;
    TextView tvOk;
    TextView tvCount;
    /**
     * Kept for the Activity casts in the click handlers; a non-Activity context makes those casts
     * throw ClassCastException.
     */
    Context mContext;
    public AddRemarkPopup(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }
    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the value XPopupUtils.getWindowHeight gives for this context,
        // truncated to int; for example, 2000 gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel=(TextView) findViewById(R.id.tv_cancel);
        tvOk=(TextView) findViewById(R.id.tv_ok);
        etContent=(EditText) findViewById(R.id.et_content);
        tvCount=(TextView) findViewById(R.id.tvCount);
        // Input passes the CommonUtils filter first, then LengthFilter caps it at 100 characters,
        // the same limit the counter label counts down from.
        etContent.setFilters(new InputFilter[]{CommonUtils.createInputFilter(), new InputFilter.LengthFilter(100)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left, for example 30 typed gives "70/ 100"; the
                // LengthFilter keeps the number from going below 0.
                tvCount.setText(100-s.toString().length()+"/ 100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet first and then hides the keyboard through the activity.
                AddRemarkPopup.this.dismiss();
                KeyboardUtils.hideSoftInput((Activity)mContext);
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text does nothing, and the sheet stays open without
                // feedback.
                if (!StringUtils.isTrimEmpty(etContent.getText().toString())) {
                    Map<String,String> map=new HashMap<>();
                    // Both ids come from the default SPUtils store under these exact keys and go
                    // out beside the raw, untrimmed remark.
                    map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                    map.put("inviteBrokerId",SPUtils.getInstance().getString("inviteBrokerId"));
                    map.put("remark",etContent.getText().toString());
                    RequestUtil.request(ApiUrls.CustomerApi.ADD_REMARK, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On error only the message is logged, and the sheet stays open so the
                            // user can try again.
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            // The response body is only logged and is not inspected before the
                            // success steps below.
                            LogUtils.d(response);
                            // Listeners for "addRemark" are notified with a null payload before
                            // the sheet closes.
                            NotificationCenter.getInstance().postNotification("addRemark",(Object) null);
                            AddRemarkPopup.this.dismiss();
                            KeyboardUtils.hideSoftInput((Activity)mContext);
                        }
                    },map);
                }
            };
        });
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_cancel, tv_ok, et_content and tvCount, because onCreate
        // looks them up and uses them directly.
        return R.layout.pop_add_remark;
    }

}
