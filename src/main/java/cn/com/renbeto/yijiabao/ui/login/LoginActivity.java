/*
 * Runs the sign-in screen that uses a phone number and an SMS code, with side routes to password
 * sign-in, registration, WeChat authorization and two web pages. A send-code tap checks the
 * number, posts a code request and starts a 60-second countdown on the send button; text published
 * on the "checkCode" notification topic is written into the code field. Submitting posts the
 * number and code, and on a 200 reply the token and profile values go into static ApiUrls fields
 * and SPUtils storage before the screen closes with RESULT_OK. The WeChat route either opens
 * BindPhone or stores the session in the same way. The topic observer added in initViews and the
 * countdown are both released in onDestroy.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApplyApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;
import cn.com.renbeto.yijiabao.entity.LoginEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.im.RongConnectionManager;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.EditTextWithDelete;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.manager.InternalModuleManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends XActivity<AccountPresenter> {

  @BindView(R.id.tv_send_verifcode)
  TextView tvSendVerifcode;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.phone)
  EditTextWithDelete phone;
  @BindView(R.id.pass)
  EditTextWithDelete pass;
  @BindView(R.id.passLogin)
  TextView passLogin;
  @BindView(R.id.register)
  TextView register;
  @BindView(R.id.submit)
  TextView tvNext;
  @BindView(R.id.tv_login_wx)
  TextView tvLoginWx;
  @BindView(R.id.tv_xieyi)
  TextView tv_xieyi;
  @BindView(R.id.tv_yinsi)
  TextView tv_yinsi;
  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  /**
   * Flipped by each togglePasswordVisibility call together with the input type and the icon; it
   * starts in the hidden state.
   */
  private boolean passwordVisible = false;
  /**
   * Holds the latest send-code countdown so onDestroy can cancel it. startCountDown disables the
   * send button until onFinish enables it again.
   */
  private CountDownTimer countDownTimer;
  public static int requestCode=1232;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
    // Fills the @BindView fields and wires the @OnClick handler through LoginActivity_ViewBinding,
    // which searches the window's decor view for each id.
    ButterKnife.bind(this);

  }

  @Override
  public AccountPresenter newP() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login_quick;
  }

  @SuppressLint({"MissingPermission", "NewApi"})
  @Override
  public void initViews() {
    phone = (EditTextWithDelete) findViewById(R.id.phone);
    pass = (EditTextWithDelete) findViewById(R.id.pass);
    tvNext = (TextView) findViewById(R.id.submit);
    // onDestroy removes this same listener under the same topic string, so the two strings must
    // stay identical.
    NotificationCenter.getInstance().addObserver("checkCode", checkCodeReceiver);
    // Restyles the submit button on every edit of the code field, and the active style needs both
    // fields to be non-empty. Only edits to the code field run this check, because the phone field
    // has no watcher here.
    pass.addTextChangedListener((new TextWatcher() {
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (phone.getText().toString().length() > 0 && charSequence.toString().length() > 0) {
          // Below API 21 neither branch changes the button, because Context.getDrawable(int) needs
          // API 21.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvNext.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
            tvNext.setTextColor(getResources().getColor(R.color.white));
          }
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvNext.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
            tvNext.setTextColor(getResources().getColor(R.color.login_text));
          }
        }
      }

      public void afterTextChanged(Editable editable) {
      }
    }));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from PwdLoginActivity, which the passLogin tap starts, is passed on. This
    // screen then reports RESULT_OK to its own caller and closes. Any other result leaves it open.
    if(requestCode == PwdLoginActivity.loginRequestCode){
      if(RESULT_OK == resultCode){
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    NotificationCenter.getInstance().removeObserver("checkCode", checkCodeReceiver);
    // Cancelling stops further onTick calls, which would otherwise keep writing to tvSendVerifcode
    // after the screen is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * Writes the received text into the code field. That also fires the watcher above, so the submit
   * button can switch to its active style.
   */
  NotificationListener<String> checkCodeReceiver = new NotificationListener<String>() {
    @Override
    public void onReceive(String topic, String text) {
      LogUtils.e(new Object[]{"NotificationCenter", "class is %s,topic is %s", getClass(), topic});
      pass.setText(text);
    }
  };

  /**
   * Each listed id reaches this handler through the debouncing listeners set in
   * LoginActivity_ViewBinding, and the view id picks the branch.
   */
  @OnClick({R.id.back, R.id.tv_send_verifcode, R.id.submit, R.id.passLogin, R.id.register, R.id.tv_login_wx, R.id.tv_xieyi, R.id.tv_yinsi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.tv_send_verifcode:
        // A code is requested only for a non-empty number that passes RegexUtils.isMobileSimple.
        // Otherwise a toast is shown and no countdown starts.
        if (StringUtils.isEmpty((CharSequence)phone.getText().toString())) {
          ToastUtils.showShort("请输入手机号");
        } else if (!RegexUtils.isMobileSimple(phone.getText().toString())) {
          ToastUtils.showShort("请输入正确手机号");
        } else {
          requestVerifCode();
          // The countdown starts as soon as the request is sent, not when it succeeds, so a failed
          // send still locks the button for 60 seconds.
          countDownTimer = startCountDown(tvSendVerifcode);
        }
        break;

      case R.id.submit:
        login();
        break;
      case R.id.passLogin:
        // Started for a result so that onActivityResult can also close this screen when password
        // sign-in succeeds.
        startActivityForResult(new Intent(this, PwdLoginActivity.class),PwdLoginActivity.loginRequestCode);
        break;
      case R.id.register:
        // A plain start, so the outcome of registration does not come back here.
        startActivity(new Intent(this, RegisterLoginActivity.class));
        break;
      case R.id.tv_login_wx:
        // Only onComplete continues the sign-in; onStart, onCancel and onError just log.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
            Log.e("lee", "onStart授权开始: ");
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
            //授权取消的回调
            Log.e("lee", "onCancel授权取消: ");
          }

          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            //授权完成，得到用户的信息
            Log.e("lee", "onComplete授权成功: ");
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
              Map.Entry entry = (Map.Entry) iterator.next();
              LogUtils.e("lee", new Object[]{"key= " + entry.getKey()});
            }
            // Each value is read from the SDK's map by key. A missing key gives null, which is
            // passed unchanged into the request parameters.
            String city = map.get("city");
            String country = map.get("country");
            String profile_image_url = map.get("profile_image_url");
            String openid = map.get("openid");
            String province = map.get("province");
            String gender = map.get("gender");
            String unionid = map.get("unionid");
            String name = map.get("name");

           // The argument order follows loginWithWeChat's signature: profile_image_url becomes
           // headimgurl, name becomes nickname and gender becomes sex.
           loginWithWeChat(city,country,profile_image_url,name,openid,province,gender,unionid);
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            //授权失败的回调
            Log.e("lee", "onError授权异常: "+throwable.getMessage());
          }
        });
        break;
      case R.id.tv_xieyi:

        // Both document pages share the ApiUrls.appUrl base and open in NewWebViewActivity with a
        // title extra.
        String url = ApiUrls.appUrl+"agreement.html";
        startActivity(new Intent(this, NewWebViewActivity.class)

                .putExtra("url",url)
                .putExtra("title","服务协议"));
        break;
      case R.id.tv_yinsi:
        String url1 =  ApiUrls.appUrl+"secret.html";

        startActivity(new Intent(this, NewWebViewActivity.class)

                .putExtra("url",url1)
                .putExtra("title","隐私政策"));
        break;
    }

  }



  /**
   * Posts the number with fixed codeType and funcType values through
   * ApplyApi.sendVerificationCode. The reply's msg is shown as a toast whether code is 200 or not.
   */
  private void requestVerifCode() {
    ApplyApi applyApi = new ApplyApi();
    Map<String, String> mapObj = new HashMap<>();
    mapObj.put("mobile", phone.getText().toString());
    // login() sends the same codeType and funcType pair.
    mapObj.put("codeType", "99");
    mapObj.put("funcType","16");
    StringCallback callback = new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        // Network failures are only logged, and the running countdown is not stopped.
        LogUtils.e(new Object[]{e.getMessage()});
      }

      @Override
      public void onResponse(String body) {
        JSONObject json = null;
        try {
          json = new JSONObject(body);
          if (json.getInt("code") == 200) {
            json.getString("result");
            ToastUtils.showShort(json.getString("msg"));
          } else {
            ToastUtils.showShort(json.getString("msg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };
    applyApi.sendVerificationCode(callback, mapObj);
  }

  //登录
  private void login() {
    // Both fields are read and the typed number is saved under "mobile" before any check, so it is
    // stored even when the empty-field return follows. Otherwise the number and the code, sent as
    // verificationCode, go to ApplyApi.quickLogin.
    String phoneTxt = phone.getText().toString();
    String pwdTxt = pass.getText().toString();
    SPUtils.getInstance().put("mobile", phoneTxt);
    if(phoneTxt.equals("")||pwdTxt.equals("")){
      return;
    }
    ApplyApi applyApi = new ApplyApi();
    Map<String, String> mapObj = new HashMap<>();
    mapObj.put("mobile", phoneTxt);
    mapObj.put("verificationCode", pwdTxt);
    mapObj.put("codeType", "99");
    mapObj.put("funcType","16");
    // This route has no openid, so a single space is sent in its place.
    mapObj.put("openid"," ");
    StringCallback stringCallback = new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        LogUtils.e(new Object[]{e.getMessage()});
        ToastUtils.showShort("网络异常，请稍后重试");
      }

      @Override
      public void onResponse(String response) {

        Gson gson = new Gson();
        final LoginEntity loginEntity = gson.fromJson(response, LoginEntity.class);

        LoginEntity.ResultBean resultBean = loginEntity.getResult();
        // On code 200 the session is set in several places: static ApiUrls fields for this
        // process, SPUtils entries, the push alias and the IM token refresh.
        if (loginEntity.getCode() == 200) {
          ApiUrls.loggedIn = true;
          ApiUrls.token = resultBean.getToken();
          ApiUrls.logEnabled=true;

          SPUtils.getInstance().put("token", resultBean.getToken());
          // Stored as the server's expire value plus the current time in whole seconds. For
          // example, 7200 received at 1000 s stores 8200.
          SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
          SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
          SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
          SPUtils.getInstance().put("brokerType", resultBean.getBrokerType());
          SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
          SPUtils.getInstance().put("teamName", resultBean.getName());
          SPUtils.getInstance().put("phone", resultBean.getRegMobile());
          // The registered mobile from the reply, not the typed number, becomes the push alias,
          // and 1 is passed as the sequence argument.
          JPushInterface.setAlias(LoginActivity.this, 1, resultBean.getRegMobile());
          SPUtils.getInstance().put("user_name", resultBean.getName());
          SPUtils.getInstance().put("pinCodes", resultBean.getPinCodes());
          SPUtils.getInstance().put("brokeGrade", resultBean.getBrokeGrade());
          SPUtils.getInstance().put("cardUrl", resultBean.getCardUrl());
          SPUtils.getInstance().put("nickName", resultBean.getNickName());
          SPUtils.getInstance().put("isBinding", resultBean.getIsBinding());
          SPUtils.getInstance().put("isOfficial", resultBean.getIsOfficial());
          SPUtils.getInstance().put("dataSource", resultBean.getDataSource());
          SPUtils.getInstance().put("isEvaExpert", resultBean.getIsEvaExpert());
          SPUtils.getInstance().put("evaUserid", resultBean.getEvaUserid());

          // Both IM calls run only after the session values above have been saved.
          RongConnectionManager.getInstance(LoginActivity.this).refreshToken();
          InternalModuleManager.getInstance().onLoaded();
          // The first matching substring in brokeGrade picks the code, checked in the order 1, 2,
          // 3. A grade that matches none leaves any earlier brokerRoleCode untouched, and a null
          // grade skips the check.
          if (resultBean.getBrokeGrade() != null) {
            if (resultBean.getBrokeGrade().contains("销售经理")) {
              SPUtils.getInstance().put("brokerRoleCode", 1);
            } else if (resultBean.getBrokeGrade().contains("业务经理")) {
              SPUtils.getInstance().put("brokerRoleCode", 2);
            } else if (resultBean.getBrokeGrade().contains("业务总监")) {
              SPUtils.getInstance().put("brokerRoleCode", 3);
            }
          }
          SPUtils.getInstance().put("brokerRoleName", resultBean.getBrokeGrade());
          // When name is null or empty, nickName is used for user_name, overwriting the value
          // stored above.
          if (resultBean.getName() == null || resultBean.getName().equals("")){
            SPUtils.getInstance().put("user_name", resultBean.getNickName());
          }
          setResult(RESULT_OK);
          if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
            // With true, finishToActivity finishes this class's instance and every activity above
            // it. The finish() below covers the case where the class is not found in the stack.
            ActivityUtils.finishToActivity(LoginActivity.class, true);
          }
          SPUtils.getInstance().put("isRefresh", true);
          finish();

        }  else {
          // For any other code the server's msg is shown and the screen stays open.
          ToastUtils.showShort(loginEntity.getMsg());
        }
      }
    };

    applyApi.quickLogin(stringCallback, mapObj);
  }

  /**
   * Switches the given field between plain text and masked input and swaps the icon to match. One
   * passwordVisible flag is shared by every field passed in.
   */
  public void togglePasswordVisibility(ImageView ivToggle, EditText etPassword) {
    if (!passwordVisible) {
      //切换成显示状态
      ivToggle.setImageResource(R.mipmap.register_show);
      etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      passwordVisible = true;
    } else {
      //切换成隐藏状态
      ivToggle.setImageResource(R.mipmap.register_hide);
      etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      passwordVisible = false;
    }
    //切换后将EditText光标置于末尾
    etPassword.setSelection(etPassword.getText().length());
  }

  /**
   * 微信登录
   */
  private void loginWithWeChat(String city,String country,String headimgurl,String nickname,String openid,
                               String province,String sex,String unionid){


    // Null values from the SDK map are kept as entries and posted to
    // ApiPaths.AccUrls.wechatLoginUrl.
    Map<String, String> params = new HashMap<>();
    params.put("city", city);
    params.put("country", country);
    params.put("headimgurl", headimgurl);
    params.put("nickname",nickname);
    params.put("openid",openid);
    params.put("province",province);
    params.put("sex",sex);
    params.put("unionid",unionid);

    StringCallback weChatLoginCallback = new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        LogUtils.e(new Object[]{e.getMessage()});
      }

      @Override
      public void onResponse(String response) {

        // fastjson reads result only as a string to choose the branch. An empty or absent result
        // opens BindPhone with the openid and closes this screen.
        com.alibaba.fastjson.JSONObject fastJson =  com.alibaba.fastjson.JSON.parseObject(response);
        String userId = fastJson.getString("result");
        if(StringUtils.isEmpty((CharSequence)userId)){

          ActivityUtils.startActivity(new Intent(LoginActivity.this,BindPhone.class)
              .putExtra("openid",openid));
          finish();
        }else {

          // This path stores the session like login(), except that it skips isOfficial,
          // dataSource, isEvaExpert and evaUserid and makes no IM calls. A non-200 code shows
          // nothing here.
          Gson gson = new Gson();
          final LoginEntity loginEntity = gson.fromJson(response, LoginEntity.class);

          LoginEntity.ResultBean resultBean = loginEntity.getResult();
          if (loginEntity.getCode() == 200) {
            ApiUrls.loggedIn = true;
            ApiUrls.token = resultBean.getToken();
            ApiUrls.logEnabled=true;

            SPUtils.getInstance().put("token", resultBean.getToken());
            SPUtils.getInstance().put("expire", resultBean.getExpire() + System.currentTimeMillis() / 1000);
            SPUtils.getInstance().put("brokerId", resultBean.getBrokerId());
            SPUtils.getInstance().put("brokerCode", resultBean.getBrokerCode());
            SPUtils.getInstance().put("brokerType", resultBean.getBrokerType());
            SPUtils.getInstance().put("photoUrl", resultBean.getHeadImg());
            SPUtils.getInstance().put("teamName", resultBean.getName());
            SPUtils.getInstance().put("phone", resultBean.getRegMobile());
            JPushInterface.setAlias(LoginActivity.this, 1, resultBean.getRegMobile());
            SPUtils.getInstance().put("user_name", resultBean.getName());
            SPUtils.getInstance().put("pinCodes", resultBean.getPinCodes());
            SPUtils.getInstance().put("brokeGrade", resultBean.getBrokeGrade());
            SPUtils.getInstance().put("cardUrl", resultBean.getCardUrl());
            SPUtils.getInstance().put("nickName", resultBean.getNickName());
            SPUtils.getInstance().put("isBinding", resultBean.getIsBinding());

            if (resultBean.getBrokeGrade() != null) {
              if (resultBean.getBrokeGrade().contains("销售经理")) {
                SPUtils.getInstance().put("brokerRoleCode", 1);
              } else if (resultBean.getBrokeGrade().contains("业务经理")) {
                SPUtils.getInstance().put("brokerRoleCode", 2);
              } else if (resultBean.getBrokeGrade().contains("业务总监")) {
                SPUtils.getInstance().put("brokerRoleCode", 3);
              }
            }
            SPUtils.getInstance().put("brokerRoleName", resultBean.getBrokeGrade());
            if (resultBean.getName() == null || resultBean.getName().equals("")){
              SPUtils.getInstance().put("user_name", resultBean.getNickName());
            }
            setResult(RESULT_OK);
            if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
              ActivityUtils.finishToActivity(LoginActivity.class, true);
            }
            SPUtils.getInstance().put("isRefresh", true);
            finish();

          }
        }

      }
    };

    // Posted through RequestUtil rather than ApplyApi, and a failed request is only logged.
    RequestUtil.postMapTo(ApiPaths.AccUrls.wechatLoginUrl,weChatLoginCallback,params);

  }


  /**
   * 验证码倒计时
   */
  public CountDownTimer startCountDown(final TextView textView){
    // Counts 60 s in 1 s ticks. millisUntilFinished is divided as an integer, so a tick with
    // 59,990 ms left shows 59s.
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        textView.setText("重新获取（" + millisUntilFinished / 1000 + "s)");
      }

      @Override
      public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
      }
    };
    // Disabled before start, so the send button cannot be tapped again until onFinish enables it.
    textView.setEnabled(false);
    timer.start();
    // The timer is returned so a caller can cancel it; the activity cancels it in onDestroy.
    return timer;
  }
}
