/*
 * Shows a bottom sheet for writing an answer to a question and posts it to
 * ApiUrls.ProblemApi.answerAdd. onCreate finds the views, blocks emoji through an input filter and
 * grows the text field's bottom padding by the soft keyboard height. Cancel closes the sheet and
 * hides the keyboard. OK sends brokerId, content and pid from SPUtils. Only a successful response
 * closes the sheet, hides the keyboard and posts a writeQue notification with no payload.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WritePopup extends BottomPopupView {

    TextView cancelView, okView;
    EditText contentEdit;
    /**
     * Cast to Activity in several places, so the popup must be created with an Activity context or
     * those casts throw ClassCastException.
     */
    Context context;

    public WritePopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 85% of XPopupUtils.getWindowHeight(). The cast truncates: 1999 gives 1699.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        contentEdit = findViewById(R.id.et_content);
        // setFilters replaces every filter set before, including one from android:maxLength in the
        // layout.
        contentEdit.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // Keep the text above the soft keyboard while it is shown
        KeyboardUtils.registerSoftInputChangedListener((Activity) context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is shown; a 600px keyboard at density 3
                // gives a bottom padding of 600 + 45 = 645px.
                if (height > 0)
                    contentEdit.setPadding(ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15.0F), height + ConvertUtils.dp2px(15.0F));
                else
                    contentEdit.setPadding(ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15.0F));
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                KeyboardUtils.hideSoftInput((Activity) context);
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If StringUtils.isTrimEmpty accepts the text, nothing is sent and the popup stays open.
                if (!StringUtils.isTrimEmpty(contentEdit.getText().toString())) {
                    // The check trims, but the content is sent as typed, with surrounding spaces
                    // kept.
                    Map<String, String> params = new HashMap<>();
                    params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                    params.put("content", contentEdit.getText().toString());
                    params.put("pid", SPUtils.getInstance().getString("pid"));
                    // The request is asynchronous; the callbacks below run later, after this click
                    // handler has returned.
                    RequestUtil.postMapTo(ApiUrls.ProblemApi.answerAdd, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On failure only the message is logged, so the sheet stays open with
                            // the text still in it.
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String s) {
                            LogUtils.d(s);
                            dismiss();
                            KeyboardUtils.hideSoftInput((Activity) context);
                            // Posted last, after the sheet has started closing and the keyboard
                            // has been asked to hide.
                            NotificationCenter.getInstance().postNotification("writeQue", null);
                        }
                    }, params);

                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.write_popup;
    }
}
