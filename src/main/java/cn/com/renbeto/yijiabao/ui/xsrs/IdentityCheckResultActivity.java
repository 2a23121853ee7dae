/*
 * Shows the result of the onboarding identity review and sends the user on from it. initData2
 * reads the "intoPage" extra (99 when missing) and picks the state icon, the two-line message and
 * the main button's label. onViewClicked switches on that same saved intoPage to decide where the
 * button leads. In state 7 the button starts the photo flow: storage check, gallery pick,
 * onActivityResult turning the pick into a file, uploadPhoto sending it to Qiniu with the upToken
 * fetched at start, then submitIdentity posting the URL and setting uploadDone. In state 5 the
 * button asks the server for a signing page and opens it in a web view.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.HomeApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.newbase.ApiConstants;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;

public class IdentityCheckResultActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_desctwo)
    TextView tvDesctwo;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_nexts)
    TextView tvNexts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_check_result;

    }

    /**
     * Only a 200 reply in submitIdentity sets this. Once it is true, tapping the main button in
     * state 7 leaves the screen instead of opening the gallery again.
     */
    public boolean uploadDone = false;
    /**
     * Holds the image URL from the last successful Qiniu upload, which submitIdentity sends as
     * "url". It stays empty until an upload completes.
     */
    private String uploadedUrl = "";

    @Override
    protected void initView2() {

    }

    /**
     * 请求上传token
     */
    private void requestUploadToken() {
        // Runs once from initData2. uploadPhoto reads upToken, so it depends on this reply having
        // arrived first. Network errors are only logged and leave upToken unchanged.
        CommonUtils.executeWithToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("PersonalInfo", response);
                try {
                    org.json.JSONObject mJsonObject = new org.json.JSONObject(response);
                    // If the reply has no "upToken" key, getString throws JSONException. The catch
                    // prints it and upToken keeps its previous value.
                    upToken = mJsonObject.getString("upToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestStoragePermission() {
        // The storage prompt uses request code 2 and the gallery pick uses request code 1. This
        // method opens the gallery only in the branch where the permission is already held.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 2);

        } else {
            //已经获取到存储权限
            PhotoUtils.openGallery(this, 1);
        }
    }

    /**
     * When CALL_PHONE is missing, the request goes through the top activity with request code 1.
     * Otherwise PhoneUtils dials the fixed number directly.
     */
    private void callPhone() {
        //这里判断是否有权限
        if (ContextCompat.checkSelfPermission(this,
                permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                    new String[] {permission.CALL_PHONE}, 1);
        } else {
            //有权限直接拨打
            PhoneUtils.call("01012345678");
        }
    }

    /**
     * Sends the stored applyId together with uploadedUrl. On code 200 it switches the text to the
     * completed state and sets uploadDone; any other code shows the server msg. Network errors and
     * unreadable replies show a failure toast.
     */
    private void submitIdentity() {
        // The apply id is read from SPUtils under "applyId". uploadPhoto calls this only after
        // setting uploadedUrl, so the URL sent is the one just uploaded.
        Map<String, String> map = new HashMap<>();
        map.put("id", SPUtils.getInstance().getString("applyId"));
        map.put("url", uploadedUrl);
        new HomeApi().uploadGuaranty(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.i(e.toString());
                Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    org.json.JSONObject mJsonObject = new org.json.JSONObject(response);
                    int code = mJsonObject.getInt("code");
                    String msg = mJsonObject.getString("msg");

                    if (code == 200) {
                        Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();

                        // The text now matches state 6, but intoPage stays 7. The next tap still
                        // reaches case 7, where uploadDone makes it leave the same way state 6
                        // does.
                        tvDesc.setText("恭喜你\n已完成入司认证");

                        tvNext.setText("去展业");
                        uploadDone = true;

                    } else {
                        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, map);
    }

    /**
     * Keys are "Android_" plus a 14-digit yyyyMMddHHmmss timestamp and a random UUID, so two
     * uploads in the same second get different keys. On failure nothing is submitted and uploadDone stays false.
     */
    private void uploadPhoto() {
        // FixedZone.zone1 fixes the Qiniu zone for this upload, so the SDK does not pick a region
        // itself.
        UploadManager uploadManager = new UploadManager(
                new Configuration.Builder().zone(FixedZone.zone1).build());

        // SimpleDateFormat without a locale or zone formats in the device's default time zone.
        String desFileName =
                "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID();

        LogUtils.i("PersonalInfo", "picPath: " + photoFile);

        // The final null passes no upload options. The SDK calls complete once with the key the
        // object was stored under, and that key is what gets appended to imageBaseUrl.
        uploadManager.put(photoFile, desFileName, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        if (info.isOK()) {
                            // No separator is inserted here. Key "Android_<14 digits>_<uuid>"
                            // becomes imageBaseUrl immediately followed by that key.
                            final String imageUrl = ApiUrls.imageBaseUrl + key;

                            LogUtils.i("PersonalInfo", "complete: /" + imageUrl);

                            uploadedUrl = imageUrl;

                            // Calling submitIdentity from inside the completion keeps the order
                            // right: uploadedUrl is assigned before submitIdentity reads it.
                            submitIdentity();

                        } else {
                            LogUtils.i("PersonalInfo", "上传失败");
                            Toast.makeText(activity, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    /**
     * photoUri is set from each non-null result. photoBitmap is static, so it outlives this
     * activity and is shared by every instance.
     */
    public Uri photoUri;
    public static Bitmap photoBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getContentResolver();
        // Any result that carries an Intent, whatever its requestCode or resultCode, is treated as
        // a picked photo and uploaded. A result without an Intent does nothing.
        if (data != null) {
            photoUri = data.getData();
            // PhotoUtils resolves a uri from the Intent and decodes the bitmap from it. The bitmap
            // is then written to a file, because uploadPhoto uploads a File.
            photoBitmap = PhotoUtils.getBitmapFromUri(this, PhotoUtils.getPhotoUri(this, data));

            photoFile = PhotoUtils.bitmapToFile(photoBitmap);
            uploadPhoto();
        }
    }

    private void initViews() {

    }

    @Override public void initData2(Bundle savedInstanceState) {

        tvCenter.setText("入司认证");
        ivRight.setVisibility(View.GONE);

        initViews();

        // The token request starts before the state switch and is not awaited. It only needs to
        // finish before the user gets as far as picking a photo.
        requestUploadToken();

        // A missing extra gives 99, which falls to default and leaves the layout's own icon and
        // texts unchanged. The value stays in intoPage for onViewClicked.
        intoPage = getIntent().getIntExtra("intoPage", 99);

        switch (intoPage) {
        case 1:
            ivState.setImageResource(R.drawable.img_identity_no);
            tvDesc.setText("请完善信息\n并确认提交审核");
            tvNext.setText("完善信息");
            break;

        case 2:
            ivState.setImageResource(R.drawable.img_identity_wait);
            tvDesc.setText("您的信息已提交\n审核中");
            tvNext.setText("查看信息");
            break;

        // States 2 and 3 show the same screen, and both open the same preview page when tapped.
        case 3:
            ivState.setImageResource(R.drawable.img_identity_wait);
            tvDesc.setText("您的信息已提交\n审核中");
            tvNext.setText("查看信息");
            break;

        case 4:
            ivState.setImageResource(R.drawable.img_identity_no);
            tvDesc.setText("很抱歉\n您的入司信息未通过");
            tvNext.setText("重新填写");
            break;

        case 5:
            ivState.setImageResource(R.drawable.img_identity_yes);
            tvDesc.setText("入司审核信息通过啦\n快去签合同吧！");
            tvNext.setText("去签订电子合同");
            break;

        case 6:
            ivState.setImageResource(R.drawable.img_identity_yes);
            tvDesc.setText("恭喜你\n已完成入司认证");
            tvNext.setText("去展业");
            break;

        // State 7 shows the completed text, but its button asks for the guarantee letter upload.
        // submitIdentity relabels the button once the upload has been accepted.
        case 7:

            ivState.setImageResource(R.drawable.img_identity_yes);
            tvDesc.setText("恭喜你\n已完成入司认证");
            tvNext.setText("上传担保书");

            break;

        // Unlike state 6, state 10 sets no icon, so whatever the layout provides stays in place.
        case 10:
            tvDesc.setText("恭喜你\n已完成入司认证");
            tvNext.setText("去展业");
            break;

        // State 11 also reveals the second description line. Its button dials through callPhone,
        // the same as tv_call.
        case 11:
            ivState.setImageResource(R.drawable.img_identity_no);
            tvDesc.setText("暂未绑定推荐关系");
            tvDesctwo.setVisibility(View.VISIBLE);
            tvNext.setText("咨询客服");
            break;

        // State 88 hides tv_next and shows llTwo instead. While hidden, tv_next cannot be tapped,
        // so no intoPage branch below runs.
        case 88:
            ivState.setImageResource(R.drawable.img_identity_no);
            tvDesc.setText("您有执业证未下号\n如有疑问请咨询客服");
            tvNext.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }

    private String upToken;

    private int intoPage;

    /**
     * Written in onActivityResult from the picked bitmap and read by uploadPhoto.
     */
    File photoFile;

    /**
     * All five views share this handler. tv_next branches on intoPage again, so its cases must
     * stay in step with the labels set in initData2.
     */
    @OnClick({ R.id.iv_left, R.id.tv_next, R.id.tv_change, R.id.tv_call, R.id.tv_nexts })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.iv_left:
            finish();
            break;

        case R.id.tv_call:
            callPhone();
            break;

        case R.id.tv_change:
            // Opens IdentityCheck and closes this screen.
            ActivityUtils.startActivity(IdentityCheck.class);
            finish();
            break;

        case R.id.tv_nexts:

            Toast.makeText(activity, "点击了", Toast.LENGTH_SHORT).show();

            break;

        case R.id.tv_next:
            switch (intoPage) {
            case 1:
                ActivityUtils.startActivity(BaseInfoOneActivity.class);
                finish();
                break;

            case 2:
            case 3:
                // The preview URL is built from appUrl, with the stored token and applyId as query
                // parameters. "submit" is passed as the string "false", not a boolean.
                Intent intent = new Intent(this, H5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "入司信息预览");
                bundle.putString("submit", "false");
                bundle.putString("url",
                        ApiUrls.appUrl + "intoPreview.html?token=" + SPUtils.getInstance().getString("token") +
                                "&applyId=" + SPUtils.getInstance().getString("applyId"));
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                finish();

                break;

            case 4:
                ActivityUtils.startActivity(IdentityCheck.class);
                finish();
                break;

            case 5:

                Map<String, String> params = new HashMap<>();
                params.put("id", SPUtils.getInstance().getString("applyId"));

                // This screen closes only when the server answers 200 with a signing url. A failed
                // request shows a toast and leaves the user here.
                RequestUtil.postMapTo(ApiConstants.EnterApplyApi.personAuth, new StringCallback() {

                    @Override public void onError(Call call, Exception e) {
                        Toast.makeText(activity, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e(response);
                        // The reply is parsed with fastjson. Its "result" field is itself a JSON
                        // string, so it is parsed a second time to read "url".
                        JSONObject responseJson = JSON.parseObject(response);

                        String result = responseJson.getString("result");
                        int code = responseJson.getIntValue("code");
                        String msg = responseJson.getString("msg");

                        JSONObject resultJson = JSON.parseObject(result);

                        if (code == 200) {
                            String url = resultJson.getString("url");
                            ActivityUtils.startActivity(
                                    new Intent(IdentityCheckResultActivity.this, NewWebViewActivity.class)
                                            .putExtra("url", url)
                                            .putExtra("title", "电子签章"));
                            finish();
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                }, params);
                // 上传担保书7,
                break;
            // Before a successful submit, the tap starts the photo flow with the storage check.
            // After it, the tap leaves exactly as in state 6.
            case 7:
                if (uploadDone) {
                    finish();
                    ActivityUtils.finishActivity(IdentityCheck.class);
                    MainTabsFragment.selectTab("tab_one");
                } else {
                    requestStoragePermission();
                }
                break;

            // Finishes this screen and any open IdentityCheck, then asks MainTabsFragment to
            // select "tab_one".
            case 6:
            case 10:
                finish();
                ActivityUtils.finishActivity(IdentityCheck.class);
                MainTabsFragment.selectTab("tab_one");
                break;

            case 11:
                callPhone();
                break;

            default:
                break;
            }
        }
    }
}
