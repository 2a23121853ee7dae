/*
 * Shows one insurance policy's details, fetched by the id from the intent, and lets the user call
 * a phone number or share a snapshot of the detail area. When opened with which=1, it also offers
 * a link to a further detail screen. ButterKnife binds the fields in onCreate. initViews then
 * reads the extras, styles the two buttons and starts loadDetail, whose callback fills the text
 * views and the state icon. onViewClicked routes the four bound clicks.
 */
package cn.com.renbeto.yijiabao.ui;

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
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.InsurDetailEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InsurDetailActivity extends XActivity{

    @BindView(R.id.tv_title_bar)
    TextView tvTitle_bar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_insur_number)
    TextView tvInsurNumber;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_touBaoRen)
    TextView tvTouBaoRen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_beiBaoRen)
    TextView tvBeiBaoRen;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_shouYiRen)
    TextView tvShouYiRen;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.tv_tbdate)
    TextView tv_tbdate;
    @BindView(R.id.tv_cbdate)
    TextView tv_cbdate;
    @BindView(R.id.tv_jfdate)
    TextView tv_jfdate;
    @BindView(R.id.tv_sxdate)
    TextView tv_sxdate;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_screenShot)
    LinearLayout rlScreenShot;
    @BindView(R.id.tv_baoe)
    TextView tv_baoe;
    @BindView(R.id.tv_baofei)
    TextView tv_baofei;
    @BindView(R.id.tv_tbrIDcard)
    TextView tv_tbrIDcard;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Policy id from the intent's id extra, 0 if absent; sent as the id request parameter and
     * passed on as orderId.
     */
    private int insurId;
    /**
     * Value of the which extra; only 1 reveals the tv_right link.
     */
    private int source;

    /**
     * 获取某个View的截图
     *
     * @param view
     *            待获取截图的View
     * @return Bitmap
     */
    public static Bitmap captureView(View view) {
        // The bitmap matches the view's current size, so the view must already be laid out; a
        // width or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        // Draws the view and its children onto the bitmap through the canvas, without touching the
        // screen.
        view.draw(canvas);
        return screenshot;
    }

    private void loadDetail(){
        ApiRequests requests = new ApiRequests();
        Map<String,String> params = new HashMap<>();
        // The id is sent as a string, so 42 becomes "42".
        params.put("id",insurId+"");
        requests.getOrderDetail(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, and the fields keep whatever text the layout gives
                // them.
                LogUtils.e("InsurDetailActivity",e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("InsurDetailActivity",response);
                // The whole response is parsed with Gson; a code of 200 fills the views, and any
                // other code shows the server's msg in a toast.
                InsurDetailEntity entity = new Gson().fromJson(response,InsurDetailEntity.class);
                if(entity.getCode() == 200){
                    tvTouBaoRen.setText(entity.getResult().getPhCertiName());
                    tvPhone.setText(entity.getResult().getApplicantTel());
                    tvBeiBaoRen.setText(entity.getResult().getInsured());
                    tvIdcard.setText(entity.getResult().getIdCard());
                    tvShouYiRen.setText(entity.getResult().getBeneficiary());
                    // The acceptance time is shown twice, here and in tv_cbdate.
                    tvStartTime.setText(entity.getResult().getAcceptTime());
                    tvTell.setText(entity.getResult().getHotline());
                    tvTitle.setText(entity.getResult().getProdName());
                    tv_tbdate.setText(entity.getResult().getApplyDate());
                    tv_cbdate.setText(entity.getResult().getAcceptTime());
                    tv_sxdate.setText(entity.getResult().getValidate());
                    tv_baoe.setText(entity.getResult().getAmount());
                    tv_baofei.setText(entity.getResult().getFirstPrem());
                    tv_tbrIDcard.setText(entity.getResult().getTbrcid());
                    tv_jfdate.setText(entity.getResult().getPeriod());
                    tvInsurNumber.setText("保单号："+entity.getResult().getPolicyCode());
                    // A state outside 1 to 4 leaves the icon as the layout set it.
                    switch (entity.getResult().getState()){//1 已生效 2 待生效 3已失效 4已退保
                        case 1:
                            ivState.setImageResource(R.mipmap.icon_yishengxiao);
                            break;
                        case 2:
                            ivState.setImageResource(R.mipmap.icon_dsx_insur);
                            break;
                        case 3:
                            ivState.setImageResource(R.mipmap.icon_ysx_insur);
                            break;
                        case 4:
                            ivState.setImageResource(R.mipmap.icon_ytb_insur);
                            break;
                    }
                    // Runs after the state switch, so a link flag of 1 or 2 replaces the state
                    // icon; for example, state 1 with flag "2" ends with the icon_insur_wtj image.
                    if(entity.getResult().getLinkFlag().equals("1")){
                        ivState.setImageResource(R.mipmap.icon_insur_dhz);//待回执
                    }else if(entity.getResult().getLinkFlag().equals("2")){
                        ivState.setImageResource(R.mipmap.icon_insur_wtj);//未提交
                    }
                }else{
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);

    }
    @Override
    public void initViews() {
        // Calls super first and reads the extras next; loadDetail runs last so insurId is set
        // before the request is built.
        super.initViews();
        tvTitle_bar.setText("保单详情");
        insurId=getIntent().getIntExtra("id",0);
        source=getIntent().getIntExtra("which",0);
        if(source==1){
            tv_right.setVisibility(View.VISIBLE);
        }
        // Both buttons get the same rounded gradient, built from the white and accent colors with
        // 50 as the last argument.
        rlShare.setBackground(CommonUtils.createGradientDrawable(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.colorAccent),
                50));
        rlCall.setBackground(CommonUtils.createGradientDrawable(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.colorAccent),
                50));
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_call,R.id.rl_share,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_call:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("拨打电话");
                // The number dialed is whatever tvPhone shows, which loadDetail fills with the
                // applicant's phone number.
                builder.setMessage(tvPhone.getText().toString());
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int callPermission = ContextCompat.checkSelfPermission(getBaseContext(),
                                android.Manifest.permission.CALL_PHONE);
                        // Without CALL_PHONE, it asks for the permission with request code 1 and
                        // returns without calling, so the user has to tap again after granting it.
                        if (callPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                                    new String[]{android.Manifest.permission.CALL_PHONE},
                                    1);
                            return;
                        }
                        PhoneUtils.call(tvPhone.getText().toString());
                        dialog.dismiss();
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
                // Snapshots only the rlScreenShot area, not the whole screen.
                Bitmap viewShot = captureView(rlScreenShot);
                // The file is named by the current time in milliseconds inside the app's external
                // cache directory, for example <cache>/123456789.png.
                String fileName = getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".png";
                ImageUtils.save(viewShot,fileName, Bitmap.CompressFormat.PNG);
                // The authority is the package name plus .provider, which must match a
                // FileProvider declared for the app, or getUriForFile throws.
                Uri imageUri=FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileName));
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Targets one fixed share activity in another app's package; the chooser below
                // wraps this explicit intent.
                share_intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                share_intent.setType("image/*");//设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "share");
                // NEW_TASK starts the share screen in its own task; the grant lets it read the file.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share_intent, "分享"));
                break;
            case R.id.tv_right:
                // Passes insurId on as a string under the orderId key.
                ActivityUtils.startActivity(new Intent(this,XianZhoDetailActivity.class).putExtra("orderId",""+insurId));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insur_detail;
    }

    @Override
    public Object newP() {
        // This screen has no presenter; its request goes through ApiRequests directly.
        return null;
    }
}
