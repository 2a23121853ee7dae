/*
 * Shows the details of one internet insurance policy. The id from the launching intent is posted
 * to the server, and the JSON reply is parsed with Gson and copied into the bound views:
 * policyholder, insured person, company, dates, amounts and a state icon. ButterKnife binds the
 * views in onCreate, and initViews styles the two round buttons and starts the load. Back, call
 * and share taps all reach onViewClicked. Call asks for confirmation in a dialog and dials the
 * policyholder's number when CALL_PHONE is held. Share renders the rl_screenShot container to a
 * PNG in the external cache and sends it through a chooser.
 */
package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InternetInsurDetailEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InternetInsurDetailActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_insur_number)
    TextView tvInsurNumber;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_touBaoRen)
    TextView tvTouBaoRen;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_beiBaoRen)
    TextView tvBeiBaoRen;
    @BindView(R.id.tv_idcard_bbr)
    TextView tvIdcardBbr;
    @BindView(R.id.tv_phone_bbr)
    TextView tvPhoneBbr;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_zjbz)
    TextView tvZjbz;
    @BindView(R.id.tv_qzbz)
    TextView tvQzbz;
    @BindView(R.id.tv_be)
    TextView tvBe;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.rl_screenShot)
    LinearLayout rlScreenShot;
    @BindView(R.id.rl_phone_bbr)
    RelativeLayout rl_phone_bbr;

    /**
     * Policy id, read from the "id" intent extra in initViews and sent as the request parameter in
     * loadDetail. It stays null if the extra is absent, and that null goes into the parameter map
     * as it is.
     */
    private String insurId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insur_detail_internet;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitleBar.setText("保单详情");
        insurId = getIntent().getStringExtra("id");
        // Both action buttons get the same drawable, built from white, the accent color and 50.
        // rlShare and rlCall must already be bound when this runs, so view binding has to happen
        // before initViews.
        rlShare.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white),
                getResources().getColor(R.color.colorAccent), 50));
        rlCall.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white)
                , getResources().getColor(R.color.colorAccent), 50));
        // The network load starts last, after the title and backgrounds are set. The detail views
        // keep their layout contents until the callback fills them.
        loadDetail();
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Draws the view as it looks now into a new ARGB_8888 bitmap of the view's own size. That
     * format takes four bytes per pixel, so a 1080 by 2400 view needs 10,368,000 bytes. The view
     * must already be laid out, because Bitmap.createBitmap throws IllegalArgumentException when
     * the width or height is zero.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        v.draw(canvas);
        return screenshot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field and attaches the click listeners that call
        // onViewClicked. It searches under the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_call, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_call:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("拨打电话");
                // The dialog shows the policyholder's number exactly as tvPhone currently displays
                // it. Before loadDetail's reply arrives, that is the text from the layout.
                builder.setMessage(tvPhone.getText().toString());
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without CALL_PHONE, this branch only requests it, with request code 1,
                        // on the top activity and places no call. PhoneUtils.call runs only when
                        // the permission is already held, and it dials the same text the dialog
                        // shows.
                        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            PhoneUtils.call(tvPhone.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.rl_share:
                // Only the rl_screenShot container is rendered, not the whole screen. The PNG is
                // named by the current time in milliseconds under the external cache directory, so
                // each share writes a new file such as "<cache>/<millis>.png".
                Bitmap bitmap = captureView(rlScreenShot);
                String path = getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".png";
                ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
                // FileProvider turns the file into a content URI under the authority "package name
                // + .provider". The manifest must declare a provider with that authority and a
                // path that covers the external cache, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The send intent names an explicit component in another app's package and is then
                // wrapped in a chooser. FLAG_GRANT_READ_URI_PERMISSION lets the receiver read the
                // content URI.
                ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                shareIntent.setComponent(component);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "分享"));
                break;
        }
    }

    /**
     * Posts {"id": insurId} to ApiPaths.AccUrls.hotlinesUrl. On a transport error it logs and
     * shows a retry toast, and the views stay as they were. On a reply it parses
     * InternetInsurDetailEntity and fills the views only when code is 200; any other code shows
     * the server's msg in a toast.
     */
    private void loadDetail() {
        ApiRequests apiRequests = new ApiRequests();
        Map<String, String> param = new HashMap<>();
        param.put("id", insurId);
        apiRequests.postToUrl(ApiPaths.AccUrls.hotlinesUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("InsurDetailActivity",e.getMessage());
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("InsurDetailActivity",response);
                Gson gson = new Gson();
                InternetInsurDetailEntity object = gson.fromJson(response, InternetInsurDetailEntity.class);
                if (object.getCode() == 200) {
                    // Text values pass through StringUtils.null2Length0, which maps null to an
                    // empty string, so a missing field shows blank rather than "null".
                    tvTouBaoRen.setText(StringUtils.null2Length0(object.getResult().getTbrName()));
                    tvPhone.setText(StringUtils.null2Length0(object.getResult().getTbrMobile()));
                    tvIdcard.setText(StringUtils.null2Length0(object.getResult().getTbrCertCode()));
                    tvBeiBaoRen.setText(StringUtils.null2Length0(object.getResult().getBbrName()));
                    // StringUtils.isEmpty is true for both null and "". In either case the whole
                    // insured-person phone row is hidden rather than shown empty, and tvPhoneBbr
                    // is set only when there is a number.
                    if (StringUtils.isEmpty(object.getResult().getBbrMobile())){
                        rl_phone_bbr.setVisibility(View.GONE);
                    }else {
                        rl_phone_bbr.setVisibility(View.VISIBLE);
                        tvPhoneBbr.setText(StringUtils.null2Length0(object.getResult().getBbrMobile()));
                    }
                    tvIdcardBbr.setText(StringUtils.null2Length0(object.getResult().getBbrCertCode()));
                    tvCompanyName.setText(StringUtils.null2Length0(object.getResult().getCompanyName()));
                    tvStartTime.setText(StringUtils.null2Length0(object.getResult().getStartDate()));
                    tvStopTime.setText(StringUtils.null2Length0(object.getResult().getEndDate()));
                    // "元" is appended before StringUtils.null2Length0 sees the value, so a premium of 100
                    // shows "100元" and a null premium becomes "null元".
                    tvMoney.setText(StringUtils.null2Length0(object.getResult().getPremium() + "元"));
                    tvBuyTime.setText(StringUtils.null2Length0(object.getResult().getPaytime()));
                    tvTitle.setText(StringUtils.null2Length0(object.getResult().getRiskName()));
                    // This value does not go through StringUtils.null2Length0, so a null policy number prints
                    // as "保单号：null".
                    tvInsurNumber.setText("保单号：" + object.getResult().getPolicyNo());
                    // The coverage amount is built the same way as the premium, so an amount of
                    // 50000 shows "50000元".
                    tvBe.setText(StringUtils.null2Length0(object.getResult().getAmount() + "元"));
                    // Picks the status icon from the one-letter state code; these are the same
                    // codes that InternetInsurPoliActivity uses as page filters, apart from "A". A
                    // code other than I, G, N or S matches no case, and ivState keeps whatever
                    // image it already had.
                    switch (object.getResult().getState()) {
                        case "I"://已失效
                            ivState.setImageResource(R.mipmap.icon_inter_yss);
                            break;
                        case "G"://保障中
                            ivState.setImageResource(R.mipmap.icon_inter_bzz);
                            break;
                        case "N"://支付失败
                            ivState.setImageResource(R.mipmap.icon_inter_zfsb);
                            break;
                        case "S"://投保成功
                            ivState.setImageResource(R.mipmap.icon_inter_tbcg);
                            break;

                    }

                }else{
                    ToastUtils.showShort(object.getMsg());
                }
            }
        }, param);
    }

}
