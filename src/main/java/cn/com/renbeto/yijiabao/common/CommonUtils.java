/*
 * Static Android helpers shared by many screens: a network check, session refresh into SPUtils,
 * upload-token fetching and Qiniu uploads of audio and images, tab indicators bound to a
 * ViewPager, pickers and dialogs, and input filters that reject whole insertions. Much of the
 * shared state lives in the default SPUtils store. saveLoginInfo writes "token" and "brokerType",
 * which the token requests and the permission checks read. The token fetches write "qnToken",
 * which uploadAudio reads, and uploadAudioInfo writes "audioId", which the audio upload's
 * completion sends back. Static fields hold the last photo file, date picker and image URL, and
 * the trailing one-line methods only forward to the helpers above.
 */
package cn.com.renbeto.yijiabao.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.AccUrls;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.newbase.NewApiUrls;
import cn.com.renbeto.yijiabao.ui.FeedBackTwoActivity;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.login.BrokerAuther;
import cn.com.renbeto.yijiabao.widget.WABAODialog;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;

import org.json.JSONException;

/**
 * All members are static, and the mutable static fields (photoFile, timePicker, imageUrl) are
 * shared by every caller in the process.
 */
public class CommonUtils {
    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // The connectivity service is looked up through the application context; when the manager
        // is null the method reports no network.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
            // A null active network gives false; otherwise the answer is NetworkInfo.isAvailable,
            // which tells whether connecting is possible rather than whether a request will
            // succeed.
            return activeNetInfo != null && activeNetInfo.isAvailable();
        }
    }

    //获取上传token
    public static void fetchUploadToken() {
        // Posts the saved session "token" and the app version name to the upload-token URL. The
        // call is asynchronous, so "qnToken" changes only later in onResponse, and an upload
        // started right after this call still reads whatever token was stored before.
        OkHttpUtils.post()
                .url(AccUrls.qiniuTokenUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged; "qnToken" keeps its previous value.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            // getString throws JSONException when "upToken" is missing, so such a
                            // reply is logged and leaves the stored token unchanged.
                            String getToken = jsonObject.getString("upToken");
                            // Both token fetchers write the same "qnToken" key, so whichever reply
                            // arrives last wins.
                            SPUtils.getInstance().put("qnToken", getToken);
                            LogUtils.e("qntoken", "上传音频");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取上传token
    public static void fetchImageUploadToken() {
        // Same request and same "qnToken" update as fetchUploadToken, sent through
        // executeWithToken; only the log message differs.
        executeWithToken( new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    String getToken = jsonObject.getString("upToken");
                    SPUtils.getInstance().put("qnToken", getToken);
                    LogUtils.e("qntoken", "上传图片");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //是否有权限
    public static boolean isBrokerUser() {

        // Reads "brokerType" from preferences and returns true for exactly "1", "99", "3" or "4";
        // "2", any other value and a missing key give false.
        return "1".equals(SPUtils.getInstance().getString("brokerType"))||
                "99".equals(SPUtils.getInstance().getString("brokerType"))||
                "3".equals(SPUtils.getInstance().getString("brokerType"))||
                "4".equals(SPUtils.getInstance().getString("brokerType"));

    }

    public static InputFilter noSpaceFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted text is compared with a single space, so typing a space is
                // blocked while pasting "a b" passes; returning "" drops the insertion and null
                // keeps it unchanged.
                if(source.equals(" ")){
                    ToastUtils.showShort( "禁止输入空格");
                    return "";
                }else {
                    return null;
                }
            }
        };
    }

    public static void saveLoginInfo() {
        ApiRequests apiRequests = new ApiRequests();
        // Re-fetches the login result and, on code 200, mirrors it into ApiUrls and into the
        // preferences that the other helpers here read, such as "token", "brokerType" and
        // "brokerId".
        apiRequests.refreshAuth(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LoginEntity loginEntity = new Gson().fromJson(response, LoginEntity.class);
                // The result bean is read before the code check, but its fields are used only
                // inside the code-200 branch.
                LoginEntity.ResultBean loginResult = loginEntity.getResult();
                if(loginEntity.getCode() == 200) {
                    // The in-memory ApiUrls.token and the stored "token" receive the same value,
                    // so requests built from either one agree.
                    ApiUrls.loggedIn = true;
                    ApiUrls.token = loginResult.getToken();
                    SPUtils.getInstance().put("token", loginResult.getToken());
                    // Stores an absolute expiry in epoch seconds: the server's relative expire
                    // plus the current time, e.g. expire 7200 at a current time of 1000 s stores
                    // 8200.
                    SPUtils.getInstance().put("expire",  (loginResult.getExpire() + System.currentTimeMillis() / 1000L));
                    SPUtils.getInstance().put("brokerId", loginResult.getBrokerId());
                    SPUtils.getInstance().put("brokerCode", loginResult.getBrokerCode());
                    SPUtils.getInstance().put("brokerType", loginResult.getBrokerType());
                    SPUtils.getInstance().put("photoUrl", loginResult.getHeadImg());
                    SPUtils.getInstance().put("teamName", loginResult.getName());
                    SPUtils.getInstance().put("phone", loginResult.getRegMobile());
                    SPUtils.getInstance().put("user_name", loginResult.getName());
                    SPUtils.getInstance().put("pinCodes", loginResult.getPinCodes());
                    SPUtils.getInstance().put("brokeGrade", loginResult.getBrokeGrade());
                    SPUtils.getInstance().put("cardUrl", loginResult.getCardUrl());
                    SPUtils.getInstance().put("nickName", loginResult.getNickName());
                    SPUtils.getInstance().put("isEvaExpert", loginResult.getIsEvaExpert());
                    SPUtils.getInstance().put("evaUserid", loginResult.getEvaUserid());

                    // Matching is by substring in this order, so the first title found wins; a
                    // grade matching none of the three leaves any earlier "brokerRoleCode" in
                    // place, while "brokerRoleName" below is overwritten on every successful
                    // refresh.
                    if(loginResult.getBrokeGrade()!=null){
                        if (loginResult.getBrokeGrade().contains("销售经理")) {
                            SPUtils.getInstance().put("brokerRoleCode",1);
                        } else if (loginResult.getBrokeGrade().contains("业务经理")) {
                            SPUtils.getInstance().put("brokerRoleCode",2);
                        } else if (loginResult.getBrokeGrade().contains("业务总监")) {
                            SPUtils.getInstance().put("brokerRoleCode",3);
                        }
                    }
                    SPUtils.getInstance().put("brokerRoleName",loginResult.getBrokeGrade());

                    // "user_name" was written from getName above; when that name is null or empty
                    // it is replaced with the nickname.
                    if(loginResult.getName()==null || loginResult.getName().equals("")) {
                        SPUtils.getInstance().put("user_name", loginResult.getNickName());
                    }

                }

            }
        });
    }

    /**
     * 设置局部两种颜色
     * @param textView 设置文字的TextView
     * @param temp1 文字1
     * @param color1 文字1颜色
     * @param temp2 文字2
     * @param color2 文字2颜色
     */
    public static void setTwoColorText(TextView textView, String temp1,
                                       int color1, String temp2, int color2) {
        // Both spans index the joined text: temp1 "ab" and temp2 "cde" give color1 on 0–2 and
        // color2 on 2–5. With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes that
        // span's color and text at its end does not.
        SpannableString spannableString = new SpannableString(temp1 + temp2);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
        spannableString.setSpan(span1, 0, temp1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, temp1.length(), spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     *  获取当前进程名
     */
    public static String getProcessName(Context context) {
        // Finds the current process's name by matching its pid against the running app processes
        // and returns null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Sends the audio's server id, an empty audioName and the new URL through
     * ReminderApi.getBirthdayRemind; only a non-200 reply is surfaced, as a toast of its "msg".
     */
    private static void updateAudioUrl(String audioId, String audioUrl) {
        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", audioId);
        params.put("audioName", "");
        params.put("audioUrl", audioUrl);
        api.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * selectedColor, colorNormal and indicatorColor are color resource ids, resolved with
     * getResources().getColor, so a packed ARGB value must not be passed here.
     */
    public static void initTabIndicator(Context context, MagicIndicator magicIndicator, final List<String> list, final ViewPager viewPager, final int selectedColor, final int colorNormal, final int indicatorColor) {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, so no title is requested for it.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                // OVER_SCROLL_NEVER turns off the edge glow on each title view.
                simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(colorNormal));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager; the indicator follows through the
                        // ViewPagerHelper binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(indicatorColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator; without it,
        // swiping pages would not move the tab highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }
    //选择图片弹出框
    static File photoFile;
    /**
     * Builds a bottom sheet with gallery, camera and cancel buttons. show() does not block, so the
     * returned value is whatever photoFile holds at that moment; the camera click assigns
     * photoFile afterwards.
     */
    public static File showPhotoChooseDialog(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the display height, with full width and wrap-content height, pushes the
        // sheet toward the bottom edge; onWindowAttributesChanged applies these values to the
        // window.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Tapping outside cancels the sheet without choosing anything.
        dialog.setCanceledOnTouchOutside(true);
        Button bt_photo = (Button) layout.findViewById(R.id.btn_gallery);

        // The gallery button gets a pressed/normal selector built by createButtonBackground.
        bt_photo.setBackground(createButtonBackground(context.getResources().getDrawable(R.drawable.photo_gallery_normal), context.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        bt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission this tap only requests it (request code 2) and closes
                // the sheet; the gallery does not open on the same tap.
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                } else {
                    PhotoUtils.choosePhoto(context, 1);
                }
                // The sheet closes after every button, whether or not a permission request was
                // made.
                dialog.dismiss();
            }
        });
        View bt_photograph = layout.findViewById(R.id.btn_camera);
        bt_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise, a missing camera permission only triggers a request with code 1;
                // otherwise the file from PhotoUtils.takePhoto is kept in the shared static
                // photoFile.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.CAMERA},1);
                } else {
                    photoFile = PhotoUtils.takePhoto(context, 0);
                }
                dialog.dismiss();
            }
        });
        View bt_cancel = layout.findViewById(R.id.btn_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return photoFile;
    }

    //创建GradientDrawable
    public static GradientDrawable createGradientDrawable(int fillColor, int strokeColor, int cornerRadius){
        // Uses a single fill color via setColor, a stroke fixed at 2 px and a corner radius in
        // pixels; each call builds a new drawable, so views never share one instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setColor(fillColor);
        drawable.setStroke(2, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * Routes on "brokerType": "3" or "4" opens the real-name dialog, "99" shows a toast, and "2"
     * opens the broker-auth dialog; "1" and any other value do nothing.
     */
    public static void showPermissionDialog(Activity activity) {


        if("3".equals(SPUtils.getInstance().getString("brokerType"))||"4".equals(SPUtils.getInstance().getString("brokerType"))){
            CommonUtils.showAuthenticationDialog(activity);

        }else if("99".equals(SPUtils.getInstance().getString("brokerType"))){
            ToastUtils.showShort("内勤人员暂不开放");
        }else if("2".equals(SPUtils.getInstance().getString("brokerType"))){
            CommonUtils.showBrokerAuthDialog(activity);
        }

    }

    /**
     * Holds the last picker built by createDatePicker; each call replaces it, and createTimePicker
     * does not touch it.
     */
    static TimePickerView timePicker;

    /**
     * Builds an hour-and-minute picker in dialog mode; on confirm it writes the choice into tv and
     * makes tv visible.
     */
    public static TimePickerView createTimePicker(final Activity activity, final TextView tv) {
        TimePickerView pvTime;
        Calendar selectedDate = Calendar.getInstance();
        // setType below shows only the hour and minute wheels, so of this preset only hour 0 and
        // minute 0 matter: the wheels open at 0 hours 00 minutes.
        selectedDate.set(1918,1,23,0,0,0);
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // The pattern "H小时mm分" renders one hour five minutes as "1小时05分".
                tv.setText(TimeUtils.date2String(date, new SimpleDateFormat("H小时mm分")));
                tv.setVisibility(View.VISIBLE);
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true).setSubmitText("确定").setCancelText("取消").setTitleText("沟通时长").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK)
                    .setSubmitColor(activity.getResources().getColor(R.color.colorAccent))
                    .setCancelColor(activity.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .build();
        // When the picker has a dialog, its content is stretched to full width and pinned to the
        // bottom with a slide animation; both null checks skip this styling when there is no
        // dialog or window.
        Dialog dialog = pvTime.getDialog();

        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container gets full width, bottom gravity and zero side margins.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        return pvTime;
    }

    /**
     * The selector uses the first entry whose states all match, so order matters.
     * Pressed-and-enabled must come before plain enabled, or the pressed drawable would never
     * show. The empty state set is the fallback, for example for a disabled button.
     */
    public static StateListDrawable createButtonBackground(Drawable nDrawable, Drawable pDrawable){

        StateListDrawable drawable = new StateListDrawable();

        drawable.addState(new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, pDrawable);
        // pressed

        drawable.addState(new int[]{android.R.attr.state_enabled},
                nDrawable);
        // enabled

        drawable.addState(new int[]{}, nDrawable);
        return drawable;
    }

    //选择性别Dialog
    public static void showGenderDialog(Context context,TextView tvGender) {
        // A single-choice list with "男" (index 0) preselected.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择性别");
        final String[] list = { "男", "女" };
        // tvGender changes only when an item is tapped, and that tap also closes the dialog;
        // dismissing the dialog any other way leaves the text as it was.
        builder.setSingleChoiceItems(list, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String gender = list[which];
                tvGender.setText(gender);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //不允许输入表情及特殊字符
    public static InputFilter emojiFilter() {
        // The character class is negated: it lists the allowed characters (ASCII letters, digits,
        // the CJK range 4E00–9FA5 and a set of punctuation and symbols), so any character outside
        // that list, emoji among them, counts as a match.
        String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]";
        InputFilter inputFilter = new InputFilter() {
            // The pattern is compiled once per filter instance, not on each keystroke.
            Pattern pattern = Pattern.compile(regex); // 编译正则表达式

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = pattern.matcher(source);
                // find() rejects the whole inserted chunk if even one character is disallowed, so
                // pasting "hi" followed by an emoji drops the letters as well.
                if (emojiMatcher.find()) {
                    ToastUtils.showShort( "不支持输入表情及颜文字");
                    return "";

                }
                return null;
            }
        };
        return inputFilter;
    }

    //可滚动tab
    public static void initScrollTabIndicator(Context context, MagicIndicator magicIndicator, final List<String> list, final ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                // With fewer than six titles, each gets an equal share of the screen width, e.g. 4
                // titles on a 1080 px screen are 270 px each; six or more keep their text width
                // and the strip scrolls.
                if (list.size() < 6) {
                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth()/list.size());
                }
                simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                // The colors here are fixed app resources, unlike the parameters of
                // initTabIndicator.
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.tabSelectedTextColor));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorAccentNew));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed underline, 26 dp wide and 2 dp high, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 26.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.colorAccentNew));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Takes the same parameters as initTabIndicator, and the colors are again resource ids.
     */
    public static void initFixedTabIndicator(Context context, MagicIndicator magicIndicator, final List<String> list, final ViewPager viewPager, final int selectedColor, final int colorNormal, final int indicatorColor) {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(list.get(index));

                // At six or more titles each keeps its text width. Below six, each title is a
                // quarter of the screen wide whatever the count, e.g. 3 titles on a 1080 px screen
                // take 270 px each, 810 px together.
                if(list.size() >= 6){
                    simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }else{

                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth()/4);

                }
                simplePagerTitleView.setNormalColor(context.getResources().getColor(colorNormal));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(indicatorColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    //更新状态
    private static void updateStatus(String cid, String state) {
        // Sends a customer id and its new state text through ReminderApi.cancelRelieve; success is
        // only logged and a non-200 reply toasts the server's "msg". showOptionPicker calls this
        // after every confirmed choice.
        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("state", state);
        api.cancelRelieve(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtils.e("状态变更成功");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    /**
     * The shared upload-token request: it posts the saved session "token" and the app version to
     * the upload-token URL and hands the raw reply to callback, which must parse "upToken" itself.
     */
    public static void executeWithToken(final StringCallback callback) {
        OkHttpUtils.post()
                .url(AccUrls.qiniuTokenUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }
    //实名认证弹出框

    public static void showAuthenticationDialog(Activity activity) {
        // Uses layout dialog_permission2 with close, call and verify buttons; verify starts
        // Authentication for a result with request code 1.
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_permission2, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv_zxkf = (ImageView) layout.findViewById(R.id.iv_zxkf);
        ImageView iv_ljrz = (ImageView) layout.findViewById(R.id.iv_ljrz);
        ImageView ivClose=(ImageView)layout.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_ljrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "mobile" preference is read when the button is tapped, not when the dialog
                // is built.
                activity.startActivityForResult(new Intent(activity, Authentication.class)
                        .putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);

                dialog.dismiss();
            }
        });

        iv_zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the call confirmation and then closes this dialog; the two are separate
                // windows.
                showCallDialog(activity);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The progress popup appears before the upload starts and ignores outside taps; it closes
     * either when progress reaches 1 or on failure. The upload token is read from "qnToken", so a
     * token fetch must already have stored one.
     */
    public static void uploadAudio(final Context context, final String localPath, final String audioName, final String audioTime, final String startTime, final String formatTime, final String fileSize) {
        final UploadAudioPopup popup = new UploadAudioPopup(context);
        popup.showPopupWindow();
        popup.setAllowDismissWhenTouchOutside(false);
        // FixedZone.zone1 selects a fixed Qiniu upload zone; uploadImage uses the same zone.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        // The object key is "Android_" plus the current time in milliseconds plus ".aac"; the
        // public URL is ApiUrls.mediaBaseUrl followed by that key.
        String key = "Android_" + TimeUtils.getNowMills() + ".aac";
        LogUtils.i("PersonalInfo", "picPath: " + localPath);
        uploadManager.put(localPath, key, SPUtils.getInstance().getString("qnToken"),
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        // On success this branch only records the URL and reports it; the popup is
                        // closed by the progress handler below, not here.
                        if (info.isOK()) {
                            final String url = ApiUrls.mediaBaseUrl + key;
                            LogUtils.i("PersonalInfo", "上传成功complete: /" + url);
                            SPUtils.getInstance().put("audioUrl",url);
                            // Sends the new URL for the id stored under "audioId", which
                            // uploadAudioInfo writes when its own request succeeds; if that
                            // request has not finished, the id read here is whatever was stored
                            // before.
                            updateAudioUrl(SPUtils.getInstance().getString("audioId"), url);

                        } else {
                            // On failure the popup closes here and a toast reports it; nothing is
                            // stored.
                            LogUtils.e("上传失败------->" + "状态码：" + info.statusCode + "--错误信息：" + info.error);
                            popup.dismiss();
                            ToastUtils.showShort("上传失败");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                LogUtils.e("PersonalInfo", key + percent);
                                // This runs from the progress callback, independently of complete:
                                // when percent is exactly 1 the popup closes and an "uploadAudio"
                                // notification is posted.
                                if(percent == 1){
                                    popup.dismiss();
                                    com.sample.notificatonlibrary.notification.NotificationCenter.getInstance().postNotification("uploadAudio",null);
                                }
                            }
                        }, null));
    }

    //不允许输入中文
    public static InputFilter noChineseFilter() {
        // Anchored with ^ and $, the pattern matches only when the whole inserted text is Chinese:
        // typing "中" is blocked but pasting "a中" passes.
        String regex = "^[\\u4e00-\\u9fa5]+$";
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(regex); // 编译正则表达式

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher chineseMatcher = pattern.matcher(source);
                if (chineseMatcher.find()) {
                    ToastUtils.showShort( "不支持输入中文");
                    return "";

                }
                return null;
            }
        };
        return inputFilter;
    }

    /**
     * Registers a recorded audio's metadata, plus the device's Android ID as appKey, through
     * ApiRequests.addAudio; on code 200 the returned "id" is saved as "audioId" for
     * updateAudioUrl.
     */
    public static void uploadAudioInfo(String localPath, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        ApiRequests apiRequests = new ApiRequests();
        Map<String, String> params = new HashMap<>();
        params.put("localPath", localPath);
        params.put("audioName", audioName);
        params.put("audioTime", audioTime);
        params.put("startTime", startTime);
        params.put("formatTime", formatTime);
        params.put("fileSize", fileSize);
        params.put("appKey", com.blankj.utilcode.util.DeviceUtils.getAndroidID());
        apiRequests.addAudio(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // getString throws when "id" is missing, and in that case "audioId" keeps
                        // its old value.
                        String id = jsonObject.getString("id");
                        SPUtils.getInstance().put("audioId",id);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    //创建日期选择器
    public static TimePickerView createDatePicker(final Activity activity, final TextView tv) {
        // A date-only picker bounded from a fixed start date to the current moment, so future
        // dates cannot be chosen; it opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//终止时间
        startDate.set(1918,1,23);

        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        // The range end and the initial selection share the same current time.
        endDate.setTime(date);


        // The built picker is also kept in the static timePicker field.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setVisibility(View.VISIBLE);
                // Writes the date as "yyyy-MM-dd" and sets tv's text color to black.
                tv.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                tv.setTextColor(Color.BLACK);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(activity.getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定").setCancelText("取消").setTitleText("选择时间").setSubCalSize(14).setTitleSize(14).setTitleColor(Color.WHITE)
                .setSubmitColor(activity.getResources().getColor(R.color.white))
                .setCancelColor(activity.getResources().getColor(R.color.white))
                .setTitleBgColor(activity.getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .build();


        return timePicker;
    }

    //展示选项弹出框
    public static void showOptionPicker(Activity activity, final List<String> options, TextView tv, final String cid, final String from){
        // A single-level picker: on confirm, tv shows the chosen option and the same text is sent
        // to updateStatus as the new state for cid.
        OptionsPickerView pvOptions = new  com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt = options.get(options1);
                tv.setText(opt);
                // The plain text set just above is overwritten here, so for "CustomerDetail" tv
                // ends up as "状态：" followed by the choice.
                if("CustomerDetail".equals(from)){
                    tv.setText("状态："+opt);
                }
                updateStatus(cid,opt);
            }
        })
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("确定").setCancelText("取消").setTitleText("请选择").setSubCalSize(18).setTitleSize(18).setTitleColor(Color.BLACK)
                .setSubmitColor(activity.getResources().getColor(R.color.colorAccent))
                .setCancelColor(activity.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        // A single list fills only the first wheel, and it must be set before show.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * The last uploaded image URL, shared by all uploadImage calls and overwritten by each
     * successful upload.
     */
    static String imageUrl = "";

    /**
     * The token is passed in rather than read from preferences, and type decides which preference
     * key receives the URL.
     */
    public static void uploadImage(final File picFile, final String qnToken, final int type) {
        Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        // The key has one-second precision: "Android_" plus yyyyMMddHHmmss plus ".jpg".
        String key = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        LogUtils.i("PersonalInfo", "picPath: " + picFile.getPath());
        LogUtils.e("qntoken", "上传图片：");
        uploadManager.put(picFile, key, qnToken,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        if (info.isOK()) {
                            imageUrl = ApiUrls.imageBaseUrl + key;
                            // Type 99 stores under "99" and also appends the URL and a comma to
                            // FeedBackTwoActivity.imageUrls, so two uploads give "u1,u2,". Any
                            // other type stores under its decimal string, e.g. type 3 under "3".
                            if(99 == type){
                                SPUtils.getInstance().put("99", imageUrl);
                                FeedBackTwoActivity.imageUrls = FeedBackTwoActivity.imageUrls + imageUrl + ",";
                            }else{
                                SPUtils.getInstance().put(type + "", imageUrl);
                            }
                            LogUtils.i("PersonalInfo", "complete: /" + imageUrl);
                        } else {
                            // A failure is only logged and nothing is stored, so the preference
                            // for that type keeps its old URL.
                            LogUtils.i("PersonalInfo", "上传失败");
                        }
                    }
                }, null);
    }

    private static AudioListEntity.ResultBean currentAudio;
    private static int selectedIndex = 0;

    //弹出电话号码对话框
    public static void showCallDialog(final Context context) {
        // A platform AlertDialog that asks before calling a fixed number.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确认拨打电话010-12345678？");
        alertDialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When CALL_PHONE is missing, the request (code 1) is made on the top activity
                // because context need not be an Activity; no call is placed on that tap.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),new String[]{Manifest.permission.CALL_PHONE},1);
                } else {
                    // The dialog is dismissed explicitly only on this branch.
                    PhoneUtils.call("010-12345678");
                    dialog.dismiss();
                }
            }
        });

        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * The same flow as showAuthenticationDialog, but built from layout dialog_permission and
     * starting BrokerAuther, also with request code 1.
     */
    public static void showBrokerAuthDialog(Activity activity) {


        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_permission, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv_zxkf = (ImageView) layout.findViewById(R.id.iv_zxkf);
        ImageView iv_ljrz = (ImageView) layout.findViewById(R.id.iv_ljrz);
        ImageView ivClose=(ImageView)layout.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        iv_ljrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, BrokerAuther.class)
                        .putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
                dialog.dismiss();
            }
        });

        iv_zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(activity);
                dialog.dismiss();
            }
        });

        dialog.show();



    }

    //输入内容为完整手机号时拦截并提示
    public static InputFilter phoneNumberFilter() {
        // The pattern is anchored and needs exactly 11 digits starting with one of the listed
        // prefixes, so single typed digits never match; only an insertion that is a whole number,
        // such as a paste, is dropped.
        String regex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[1,8,9]))\\d{8}$";
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(regex); // 编译正则表达式

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher phoneMatcher = pattern.matcher(source);
                if (phoneMatcher.find()) {
                    ToastUtils.showShort( "请输入正确的手机号");
                    return "";

                }
                return null;
            }
        };
        return inputFilter;
    }

    /**
     * Asks the server whether the popup should appear for this broker and page; each call sends a
     * new request.
     */
    public static void showWabaoDialog(final Context context,final String showPage){

        Map<String,String> params = new HashMap<String,String>();

        // "brokerId" comes from the preferences written by saveLoginInfo.
        params.put("brokerId",SPUtils.getInstance().getString("brokerId"));

        params.put("pageLevel",showPage);

        RequestUtil.postMapTo(NewApiUrls.RedBagApi.got_redbagShow, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject object = JSON.parseObject(response);


                // getIntValue gives 0 when "code" is absent, so such a reply shows nothing.
                int code = object.getIntValue("code");

                if(code == 200 ){
                    String result = object.getString("result");

                    // "result" is read as a string and parsed again, so it works whether the
                    // server nests it as an object or sends it as JSON text.
                    JSONObject resultObject =  JSON.parseObject(result);

                    String isShow = resultObject.getString("isShow");

                    // Only the exact string "1" shows the popup, and it cannot be closed by
                    // touching outside.
                    if("1".equals(isShow)){

                            new XPopup.Builder(context)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new WABAODialog(context,showPage))
                                        .show();
                    }




                }

            }
        },params);


    }

    // Names some screens call for the helpers above.

    public static boolean isVerified() {
        // Uses the same brokerType set as isBrokerUser.
        return isBrokerUser();
    }

    public static boolean shouldHideAuthStatus() {
        // True for "2", for any value outside the set and for a missing key.
        return !isBrokerUser();
    }

    public static void showVerifyTip(Activity activity) {
        // Both of these aliases open the same brokerType-dependent prompt.
        showPermissionDialog(activity);
    }

    public static void showNoPermission(Activity activity) {
        showPermissionDialog(activity);
    }

    /** The red-packet dialog of a page ("1" home/discover, "2", "3" customer screens). */
    public static void syncState(Context context, String showPage) {
        // Each call, here and in init, sends a new request and may open a new popup.
        showWabaoDialog(context, showPage);
    }

    public static void init(Context context, String showPage) {
        showWabaoDialog(context, showPage);
    }

    /** Fetches the upload token ("qnToken") before a photo is picked and uploaded. */
    public static void prepare() {
        // This only starts the request; "qnToken" is updated when the reply arrives.
        fetchImageUploadToken();
    }

    public static void contactUs(Context context) {
        showCallDialog(context);
    }

    /**
     * Like createRoundedBackground below, this returns a new drawable on every call.
     */
    public static GradientDrawable getRoundDrawable(int fillColor, int strokeColor, int cornerRadius) {
        return createGradientDrawable(fillColor, strokeColor, cornerRadius);
    }

    public static GradientDrawable createRoundedBackground(int fillColor, int strokeColor, int cornerRadius) {
        return createGradientDrawable(fillColor, strokeColor, cornerRadius);
    }

    public static StateListDrawable createPressedSelector(Drawable nDrawable, Drawable pDrawable) {
        return createButtonBackground(nDrawable, pDrawable);
    }

    public static void showSexPicker(Context context, TextView textView) {
        showGenderDialog(context, textView);
    }

    public static TimePickerView initTimePicker(Activity activity, TextView textView) {
        // This returns the bounded date picker from createDatePicker, not the hour-and-minute
        // picker from createTimePicker.
        return createDatePicker(activity, textView);
    }

    public static InputFilter createInputFilter() {
        // Each of these aliases returns a new emoji filter with its own compiled pattern.
        return emojiFilter();
    }

    public static InputFilter contentInputFilter() {
        return emojiFilter();
    }

    public static InputFilter honorInputFilter() {
        return emojiFilter();
    }

    public static void uploadAudioFile(Context context, String localPath, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        // Forwards every argument unchanged; the token must already be stored under "qnToken".
        uploadAudio(context, localPath, audioName, audioTime, startTime, formatTime, fileSize);
    }

    /** When the app's notifications are off and the reminder is still wanted, posts "openPower". */
    public static void checkAppNotice() {
        // The "isRemindOpwer" preference defaults to true, so the notice is posted on every call
        // while notifications are off until that flag is set to false.
        if (!androidx.core.app.NotificationManagerCompat.from(cn.com.renbeto.yijiabao.MyApp.getInstance()).areNotificationsEnabled()
                && SPUtils.getInstance().getBoolean("isRemindOpwer", true)) {
            // Nothing is shown here; only observers of "openPower" are told.
            com.sample.notificatonlibrary.notification.NotificationCenter.getInstance().postNotification("openPower", null);
        }
    }

    public static void initTabIndicator(Context context, MagicIndicator magicIndicator, List<String> list, ViewPager viewPager) {
        // This four-argument overload uses the scrollable variant with fixed colors, not the
        // seven-argument initTabIndicator above.
        initScrollTabIndicator(context, magicIndicator, list, viewPager);
    }
}
