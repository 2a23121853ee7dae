/*
 * Shows a red-packet popup in two steps, driven by a server reply. Step 1 lists the open button; a
 * tap posts the broker id and pageLevel to the red-bag open API. A reply with code 200 swaps in
 * step 2 and fills it by the reply's "type": the won amount with a link to a web page, or one of
 * two "not won" messages. The close icons and the step-2 button dismiss the popup. iv_watch's
 * handler is set only after a reply has come in.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ViewShakeUtils;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WABAODialog extends CenterPopupView {



    ImageView iv_img,iv_state,iv_open,iv_close,iv_close2,iv_watch;
    RelativeLayout rl_step1,rl_step2,rl_middle;
    TextView tv_money,tv_desc,tv_yuan,tv_title;
    /**
     * Sent unchanged as the "pageLevel" form field of each open request.
     */
    String pageLevel ;
    /**
     * Kept to build the Intent that opens H5Activity from the step-2 button.
     */
    Context mContext;

    public WABAODialog(@NonNull Context context,String pageLevel) {
        super(context);
        mContext = context;
        this.pageLevel = pageLevel;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wabao;
    }

    @Override
    protected void onCreate() {
        // The popup's layout is inflated by super.onCreate, so the view lookups below must come
        // after it.
        super.onCreate();

        iv_img = findViewById(R.id.iv_img);
        iv_state = findViewById(R.id.iv_state);
        iv_open = findViewById(R.id.iv_open);
        iv_close = findViewById(R.id.iv_close);
        iv_close2 = findViewById(R.id.iv_close2);
        iv_watch = findViewById(R.id.iv_watch);
        rl_step1 = findViewById(R.id.rl_step1);
        rl_step2 = findViewById(R.id.rl_step2);
        rl_middle = findViewById(R.id.rl_middle);
        tv_money = findViewById(R.id.tv_money);
        tv_desc = findViewById(R.id.tv_desc);
        tv_yuan = findViewById(R.id.tv_yuan);
        tv_title = findViewById(R.id.tv_title);


        // Both close icons do the same thing: they only dismiss the popup and send nothing.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh request; the step that is shown changes only when a reply
                // comes back.
                openHB();
            }
        });


    }

    /**
     * 点击一起抢红包
     */
    private void openHB(){
        // Sends brokerId and pageLevel. If the code is not 200, the dialog stays on step 1 and
        // "msg" goes to ToastUtils.showShort. A type other than "1", "2" or "3" leaves the views unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("pageLevel", pageLevel);
        RequestUtil.postMapTo(ApiUrls.RedBagApi.redbagOpen, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged, so the user sees no toast and step 1 stays up.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // getIntValue gives 0 when "code" is absent, so such a reply takes the toast
                // branch.
                JSONObject jsonObject = JSON.parseObject(response);
                if(jsonObject.getIntValue("code")==200){

                    // "result" is read as a string and parsed a second time into its own object
                    // holding type, cash and url.
                    JSONObject re = JSON.parseObject(jsonObject.getString("result"));
                    switch (re.getString("type")){
                        case "1"://已抢
                            // Won: step 1 is replaced by step 2, and the "cash" string is shown as
                            // the amount.
                            rl_step1.setVisibility(View.GONE);
                            rl_step2.setVisibility(View.VISIBLE);
                            tv_money.setText(re.getString("cash"));
                            // The "#BROKERID#" placeholder in the URL is replaced with the stored
                            // broker id. For example, "...?b=#BROKERID#" with broker id "42"
                            // becomes "...?b=42".
                            String finalUrl = re.getString("url").replace("#BROKERID#",SPUtils.getInstance().getString("brokerId"));//h5地址
                            // The same shake call on rl_middle runs in all three cases, when step
                            // 2 appears.
                            ViewShakeUtils.shake(rl_middle,0,0,0,-100,0,200);

                            // Only this case opens the web page. The popup is dismissed first, and
                            // then H5Activity starts with finalUrl as its "url" extra.
                            iv_watch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(mContext, H5Activity.class)
                                            .putExtra("url",finalUrl));


                                }
                            });

                            break;
                        case "2":
                            rl_step1.setVisibility(View.GONE);
                            rl_step2.setVisibility(View.VISIBLE);
                            ViewShakeUtils.shake(rl_middle,0,0,0,-100,0,200);

                            // Not won: the amount and its unit are hidden and the state icon is
                            // shown. The watch button takes the close image, so it now only
                            // dismisses.
                            tv_money.setVisibility(View.GONE);
                            tv_yuan.setVisibility(View.GONE);
                            iv_state.setVisibility(View.VISIBLE);

                            tv_title.setText("未抢到");
                            tv_desc.setText("红包溜走了，下手要快哦！");
                            iv_watch.setImageResource(R.drawable.btn_wa_close);

                            iv_watch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();

                                }
                            });

                            break;
                        // Same as case "2", except for the description text.
                        case "3"://已结束

                            rl_step1.setVisibility(View.GONE);
                            rl_step2.setVisibility(View.VISIBLE);
                            ViewShakeUtils.shake(rl_middle,0,0,0,-100,0,200);

                            tv_money.setVisibility(View.GONE);
                            tv_yuan.setVisibility(View.GONE);
                            iv_state.setVisibility(View.VISIBLE);

                            tv_title.setText("未抢到");
                            tv_desc.setText("该时间段红包已抢光\n请您关注下个红包开启时间。");
                            iv_watch.setImageResource(R.drawable.btn_wa_close);

                            iv_watch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();

                                }
                            });

                            break;
                    }
                }else {
                    ToastUtils.showShort(jsonObject.getString("msg"));

                }
            }
        },params);
    }
}
