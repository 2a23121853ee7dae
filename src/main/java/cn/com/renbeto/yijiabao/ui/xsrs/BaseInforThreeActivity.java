/*
 * Collects the applicant's photos and bank details for the application whose id is stored in
 * SPUtils under "applyId", then submits them. On start it asks the presenter for the saved
 * application, and showContent fills the views and URL fields from that reply. Tapping an image
 * sets photoType and opens a chooser; after any permission request, onActivityResult decodes the
 * picture into imageFile and hands it to uploadImage. The upload callback stores the returned URL
 * in the matching field, and a bank card upload also starts card recognition, whose reply
 * showSubtitle writes into the bank fields. tv_next checks the fields, then calls submitApplyInfo,
 * and showTitle moves on to a preview page after the "请求成功" reply.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.ServerConfig;
import cn.com.renbeto.yijiabao.newbase.ApiConfig;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.presenter.InfoThreePresenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import lib.image.loader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The annotation names the presenter class; getPresenter() returns the instance that loadDetail,
 * recognizeBankCard and loadInfo are called on below.
 */
@Presenter(presenter = InfoThreePresenter.class)
public class BaseInforThreeActivity extends BaseActivity<InfoThreePresenter> implements DataView.DetailView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_photo_cramera)
    ImageView ivPhotoCramera; //头像
    @BindView(R.id.tv_title_card)
    TextView tvTitleCard;
    @BindView(R.id.iv_zheng)
    ImageView ivZheng; //身份证正面
    @BindView(R.id.iv_fan)
    ImageView ivFan; //身份证反面
    @BindView(R.id.tv_title_card2)
    TextView tvTitleCard2;
    @BindView(R.id.tv_title_bank)
    TextView tvTitleBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;//银行卡
    @BindView(R.id.et_bankname)
    EditText etBankname;
    @BindView(R.id.tv_title_bank2)
    TextView tvTitleBank2;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.et_bankcard)
    EditText etBankcard;
    @BindView(R.id.tv_title_school)
    TextView tvTitleSchool;
    @BindView(R.id.tv_school2)
    TextView tvSchool2;
    @BindView(R.id.iv_shool_camera)
    ImageView ivShoolCamera;
    @BindView(R.id.iv_other_img)
    ImageView ivOtherImg;
    @BindView(R.id.iv_other_img_2)
    ImageView ivOtherImg2;
    @BindView(R.id.tv_title_other)
    TextView tvTitleOther;
    @BindView(R.id.tv_other2)
    TextView tvOther2;

    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.tv_title_remind)
    TextView tvTitleRemind;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    /**
     * Set when the camera is launched with request code 0 and read back in onActivityResult to
     * decode the shot.
     */
    private File cameraFile;
    /**
     * Slot for the next picture: 1 head photo, 2 bank card, 3 education, 4 first certificate, 5
     * second certificate. It is set in onViewClicked and read in onActivityResult.
     */
    private int photoType;
    /**
     * An empty string means "not uploaded" to the isEmpty checks in tv_next. Each field is filled
     * by showContent or by an upload callback, and the delete buttons reset fields 4 and 5 to "".
     */
    private String headImgUrl = "", bankImgUrl = "", educationImgUrl = "", otherImgUrl1 = "", otherImgUrl2 = "";
    /**
     * The last picked picture as a file; uploadImage reads this field at the moment it is called.
     */
    File imageFile;
    /**
     * Taken from the detail reply and compared with "是" and "否" to decide how many certificate
     * images tv_next requires. They stay null until showContent runs, and null falls through to
     * the final else branch, which submits without a certificate check.
     */
    String uCoverNo, mdrtNatural;

    private String draftId, draftName;
    /**
     * Static, so it outlives a single instance; onDestroy clears it only when it still belongs to
     * the activity being destroyed.
     */
    public static UploadAudioPopup uploadPopup;
    Bitmap cachedBitmap;
    /**
     * The last decoded picture; it is shown in the tapped view and converted to imageFile.
     */
    public static Bitmap photoBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_infor_three;
    }

    @Override
    protected void initView2() {
        // Queries the stored applyId; showContent expects a reply with an "apply" object, and that
        // object fills the screen.
        Map<String, String> params = new HashMap<>();
        params.put("applyId", SPUtils.getInstance().getString("applyId"));
        (this.getPresenter()).loadDetail(ApiConfig.EnterApplyApi.applyQueryInfo, params);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the camera, launched with openCamera(...,0), and 1 is the gallery,
        // launched with openGallery(...,1). Results other than RESULT_OK are ignored, so a
        // cancelled pick leaves the view and the URL field as they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (0 == requestCode) {
                // The camera returns no path in the intent, so the file recorded at launch is
                // decoded.
                photoBitmap = PhotoUtils.decodeBitmap(this,cameraFile.getPath());
                imageFile = PhotoUtils.bitmapToFile(photoBitmap);
                // Only slots 4 and 5 have a delete icon, which is made visible once they hold a
                // picture.
                switch (photoType) {
                    case 1:
                        ivPhotoCramera.setImageBitmap(photoBitmap);
                        break;
                    case 2:
                        ivBank.setImageBitmap(photoBitmap);
                        break;
                    case 3:
                        ivShoolCamera.setImageBitmap(photoBitmap);
                        break;
                    case 4:
                        ivOtherImg.setImageBitmap(photoBitmap);
                        iv_delete1.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ivOtherImg2.setImageBitmap(photoBitmap);
                        iv_delete2.setVisibility(View.VISIBLE);
                        break;


                }
                // photoType is passed by value, so the URL field this upload fills is fixed now.
                uploadImage(photoType);

            } else if (1 == requestCode) {
                // Gallery picks carry the picture in the returned intent, so the path is extracted
                // from data.
                photoBitmap = PhotoUtils.decodeBitmap(this,PhotoUtils.getPathFromIntent(this,data));
                imageFile = PhotoUtils.bitmapToFile(photoBitmap);
                switch (photoType) {
                    case 1:
                        ivPhotoCramera.setImageBitmap(photoBitmap);
                        break;
                    case 2:
                        ivBank.setImageBitmap(photoBitmap);
                        break;
                    case 3:
                        ivShoolCamera.setImageBitmap(photoBitmap);
                        break;
                    case 4:
                        ivOtherImg.setImageBitmap(photoBitmap);
                        iv_delete1.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ivOtherImg2.setImageBitmap(photoBitmap);
                        iv_delete2.setVisibility(View.VISIBLE);
                        break;


                }

                uploadImage(photoType);

            }
            // Reached after any RESULT_OK, including request codes other than 0 and 1.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The codes match the requests in showPhotoDialog: 1 is CAMERA and 2 is
        // WRITE_EXTERNAL_STORAGE. Only the first grant result decides the outcome, and the loops
        // just log each one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int result : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    // Resumes the camera action the user tapped; cameraFile must be assigned here
                    // as well, because onActivityResult reads it.
                    cameraFile = PhotoUtils.openCamera(this,0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int result : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    // Resumes the gallery pick with the same request code 1 that onActivityResult
                    // expects.
                    PhotoUtils.openGallery(this,1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick({R.id.iv_delete1, R.id.iv_delete2, R.id.iv_left, R.id.iv_photo_cramera, R.id.iv_zheng, R.id.iv_fan, R.id.iv_bank, R.id.iv_shool_camera, R.id.iv_other_img, R.id.iv_other_img_2, R.id.tv_return, R.id.tv_next})
    public void onViewClicked(View view) {
        // Each image case records photoType for onActivityResult, which runs after this handler
        // returns. iv_zheng and iv_fan are bound but have no case, so tapping them changes
        // nothing; the ID card images come from the detail reply and from SPUtils.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_photo_cramera:
                photoType = 1;
                showPhotoDialog();
                break;
            case R.id.iv_bank:
                photoType = 2;
                showPhotoDialog();
                break;
            case R.id.iv_shool_camera:
                photoType = 3;
                showPhotoDialog();
                break;
            case R.id.iv_other_img:
                photoType = 4;
                showPhotoDialog();
                break;
            case R.id.iv_other_img_2:
                // Dialog.show() does not block, so photoType is already 5 by the time the user can
                // choose a source.
                showPhotoDialog();
                photoType = 5;
                break;
            // The checks run in order: head photo, bank image, education image, card number, bank
            // name. The first one missing shows its toast and stops the submit.
            case R.id.tv_next: {
                if (StringUtils.isEmpty(headImgUrl)) {
                    ToastUtils.showShort("请上传正面免冠一寸彩色同底版正面照片");
                } else if (StringUtils.isEmpty(bankImgUrl)) {
                    ToastUtils.showShort("请上传银行卡照片");
                } else if (StringUtils.isEmpty(educationImgUrl)) {
                    ToastUtils.showShort("请上传学历照片");
                } else if (StringUtils.isEmpty(etBankcard.getText().toString())) {
                    ToastUtils.showShort("请填写银行卡号");
                } else if (StringUtils.isEmpty(etBankname.getText().toString())) {
                    ToastUtils.showShort("请填写银行名称");
                } else {
                    // Certificate rule: if both flags are "是", both slots are required. For
                    // example, otherImgUrl1 set with otherImgUrl2 "" gives the toast. If exactly
                    // one flag is "是", at least one slot is required. Two "否" flags, or any other
                    // value, submit directly.
                    if ("是".equals(mdrtNatural) && "是".equals(uCoverNo)) {
                        // both certificate images are required here
                        if (StringUtils.isEmpty(otherImgUrl1) || StringUtils.isEmpty(otherImgUrl2)) {
                            ToastUtils.showShort("上传相关证书影像件");
                        } else {
                            submitApplyInfo();
                        }
                    } else if ("否".equals(mdrtNatural) && "否".equals(uCoverNo)) {
                        submitApplyInfo();
                    } else if ("是".equals(mdrtNatural) && "否".equals(uCoverNo)) {
                        // The && means the toast appears only when both slots are empty; one
                        // filled slot is enough here.
                        if (StringUtils.isEmpty(otherImgUrl1) && StringUtils.isEmpty(otherImgUrl2)) {
                            ToastUtils.showShort("上传相关证书影像件");
                        } else {
                            submitApplyInfo();
                        }
                    } else if ("否".equals(mdrtNatural) && "是".equals(uCoverNo)) {
                        // Same at-least-one rule as the mirrored case above.
                        if (StringUtils.isEmpty(otherImgUrl1) && StringUtils.isEmpty(otherImgUrl2)) {
                            ToastUtils.showShort("上传相关证书影像件");
                        } else {
                            submitApplyInfo();
                        }
                    } else {
                        submitApplyInfo();
                    }

                }
                break;
            }
            case R.id.tv_return:
                finish();
                break;
            case R.id.iv_delete1:
                // Restores the placeholder and clears the URL, so submitApplyInfo leaves this slot
                // out of otherImg. The two slots use different placeholder drawables.
                ivOtherImg.setImageResource(R.drawable.img_camera);
                iv_delete1.setVisibility(View.GONE);
                otherImgUrl1 = "";
                break;
            case R.id.iv_delete2:
                ivOtherImg2.setImageResource(R.drawable.img_camera_add);
                iv_delete2.setVisibility(View.GONE);
                otherImgUrl2 = "";
                break;

        }
    }


    @Override
    public void initData2(Bundle bundle) {
        // uploadImage later reads the upload token from the SPUtils key "qnToken".
        tvCenter.setText("上传影像件");
        ivRight.setVisibility(View.GONE);
        CommonUtils.fetchImageUploadToken();
        // The popup ignores taps outside it, so it stays on screen until showSubtitle dismisses
        // it.
        uploadPopup = new UploadAudioPopup(this);
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        // The emoji filter applies to the typed bank name only; the card number field gets no
        // filter.
        etBankname.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
    }

    @Override
    public void showContent(String content) {
        // The content is parsed twice: once for the outer object, then again for its "apply"
        // field. Each image is loaded only when its URL is non-empty.
        JSONObject itemJson = null;
        itemJson = JSON.parseObject(JSON.parseObject(content).getString("apply"));
        if (!StringUtils.isEmpty(itemJson.getString("idCardF"))) {
            // The ID card images are only displayed and no field stores them; submitApplyInfo
            // takes them from SPUtils instead.
            ImageLoader.getInstance().load(itemJson.getString("idCardF")).into(ivZheng);
        }
        if (!StringUtils.isEmpty(itemJson.getString("idCardB"))) {
            ImageLoader.getInstance().load(itemJson.getString("idCardB")).into(ivFan);
        }
        if (!StringUtils.isEmpty(itemJson.getString("headImg"))) {
            ImageLoader.getInstance().load(itemJson.getString("headImg")).into(ivPhotoCramera);
            headImgUrl = itemJson.getString("headImg");
        }
        if (!StringUtils.isEmpty(itemJson.getString("bankImg"))) {
            ImageLoader.getInstance().load(itemJson.getString("bankImg")).into(ivBank);
            bankImgUrl = itemJson.getString("bankImg");
        }
        // The bank text is set even when the reply has no value for it.
        etBankname.setText(itemJson.getString("openBank"));
        etBankcard.setText(itemJson.getString("bankAccount"));
        if (!StringUtils.isEmpty(itemJson.getString("enducationImg"))) {
            ImageLoader.getInstance().load(itemJson.getString("enducationImg")).into(ivShoolCamera);
            educationImgUrl = itemJson.getString("enducationImg");
        }
        // otherImg is comma separated. "a,b" fills slot 1 with a and slot 2 with b, and "a" fills
        // only slot 1. ",b" gives ["", "b"], so slot 1 stays empty and slot 2 gets b.
        if (!StringUtils.isEmpty(itemJson.getString("otherImg"))) {
            String otherImg = itemJson.getString("otherImg");
            if (otherImg.split(",").length > 0) {
                if (!StringUtils.isEmpty(otherImg.split(",")[0])) {
                    ImageLoader.getInstance().load(otherImg.split(",")[0]).into(ivOtherImg);
                    iv_delete1.setVisibility(View.VISIBLE);
                    otherImgUrl1 = otherImg.split(",")[0];
                }
            }
            if (otherImg.split(",").length > 1) {
                if (!StringUtils.isEmpty(otherImg.split(",")[1])) {
                    ImageLoader.getInstance().load(otherImg.split(",")[1]).into(ivOtherImg2);
                    iv_delete2.setVisibility(View.VISIBLE);
                    otherImgUrl2 = otherImg.split(",")[1];
                }
            }
        }
        // These flags drive the certificate rule in tv_next; until this line runs they are null.
        mdrtNatural = itemJson.getString("mdrtNatural");
        uCoverNo = itemJson.getString("uCoverNo");
    }

    @Override
    public void showSubtitle(String result) {
        // Both "bank_name" and "card_num" must be non-empty to overwrite the fields. Otherwise a
        // toast asks for manual entry and the typed values are kept. The popup is dismissed in
        // either case.
        JSONObject jsonResult = JSON.parseObject(result);
        String bankName = jsonResult.getString("bank_name");
        String bankNo = jsonResult.getString("card_num");
        if (!StringUtils.isEmpty(bankName) && !StringUtils.isEmpty(bankNo)) {
            etBankname.setText(bankName);
            etBankcard.setText(bankNo);
        } else {
            ToastUtils.showShort("银行卡号识别失败，请重试或手动输入卡号");
        }
        if (uploadPopup != null) {
            uploadPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is static, so a popup created by a newer instance of this activity is left in
        // place.
        if (uploadPopup != null && uploadPopup.getContext() == this) {
            uploadPopup = null;
        }
    }

    @Override
    public void showTitle(String result) {
        // Only the exact result "请求成功" acts; any other result leaves the screen as it is. On
        // success it closes this screen and the two earlier step activities, then opens H5Activity
        // with a preview URL. That URL is built from ApiUrls.appUrl, the stored token and the
        // applyId.
        if ("请求成功".equals(result)) {
            finish();
            ActivityUtils.finishActivity(BaseInfoTwoActivity.class);
            ActivityUtils.finishActivity(BaseInfoOneActivity.class);
            Intent intent = new Intent(this, H5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "入司信息预览");
            bundle.putString("url", ApiUrls.appUrl + "intoPreview.html?token=" + SPUtils.getInstance().getString("token") + "&applyId=" + SPUtils.getInstance().getString("applyId"));
            intent.putExtras(bundle);
            ActivityUtils.startActivity(intent);


        }
    }

    /**
     * Builds a chooser docked at the bottom with gallery, camera and cancel buttons. Each source
     * button checks its permission first. If the permission is missing, it requests it with code 2
     * for storage or 1 for the camera, and onRequestPermissionsResult continues the action. The
     * dialog is dismissed either way.
     */
    private void showPhotoDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this,
                R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // 设置显示动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the dialog to the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);
        Button btn_choose_img = (Button) view
                .findViewById(R.id.btn_gallery);
        // The background switches between the normal and pressed drawables as the button is
        // pressed.
        btn_choose_img.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btn_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(BaseInforThreeActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaseInforThreeActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(BaseInforThreeActivity.this,1);
                }
                dialog.dismiss();
            }
        });
        View btn_open_camera = view
                .findViewById(R.id.btn_camera);
        btn_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(BaseInforThreeActivity.this,
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaseInforThreeActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.openCamera(BaseInforThreeActivity.this,0);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * The ID card URLs come from SPUtils rather than from this screen. otherImg is joined with the
     * same comma format that showContent splits.
     */
    private void submitApplyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", SPUtils.getInstance().getString("applyId"));
        params.put("headImg", headImgUrl);
        params.put("idCardF", SPUtils.getInstance().getString("idCardF"));
        params.put("idCardB", SPUtils.getInstance().getString("idCardB"));
        params.put("bankImg", bankImgUrl);
        params.put("bankAccount", etBankcard.getText().toString());
        params.put("openBank", etBankname.getText().toString());
        params.put("enducationImg", educationImgUrl);
        // Both slots filled gives "u1,u2" and only one filled gives that URL alone. For example,
        // otherImgUrl1 "" and otherImgUrl2 "b" sends "b", which showContent later puts into slot
        // 1.
        if (StringUtils.isEmpty(otherImgUrl1) && StringUtils.isEmpty(otherImgUrl2)) {
            params.put("otherImg", "");
        } else if (StringUtils.isEmpty(otherImgUrl1)) {
            params.put("otherImg", otherImgUrl2);
        } else if (StringUtils.isEmpty(otherImgUrl2)) {
            params.put("otherImg", otherImgUrl1);
        } else {
            params.put("otherImg", otherImgUrl1 + "," + otherImgUrl2);
        }
        this.getPresenter().loadInfo(ApiConfig.EnterApplyApi.applyCompletion, params);
    }


    /**
     * Uploads whatever imageFile holds when called, under a key of "Android_" plus a 14-digit
     * yyyyMMddHHmmss timestamp and a random UUID. The type argument, not the photoType field, picks the URL field
     * the result fills, so a later tap that changes photoType does not redirect an upload already
     * in flight.
     */
    private void uploadImage(int type) {
        // A new UploadManager with a fixed zone is built for each call; nothing is shared between
        // uploads.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        String fileName = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID();
        LogUtils.i("PersonalInfo", "picPath: " + imageFile);
        // The token is read from SPUtils at this moment, and the trailing null passes no upload
        // options.
        uploadManager.put(imageFile, fileName, SPUtils.getInstance().getString("qnToken"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // On success the public URL is imageBaseUrl plus the returned key. On failure a
                // toast asks for a retry and no URL field changes, even though the view already
                // shows the new picture.
                if (info.isOK()) {
                    String url = ApiUrls.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + url);
                    switch (type) {
                        case 1:
                            headImgUrl = url;
                            break;
                        case 2:
                            //弹窗识别银行卡
                            if (uploadPopup != null) {
                                uploadPopup.showPopupWindow();
                            }
                            bankImgUrl = url;
                            Map<String, String> params = new HashMap<>();
                            params.put("image", bankImgUrl);
                            BaseInforThreeActivity.this.getPresenter().recognizeBankCard(ServerConfig.onServer("https://yhk.market.alicloudapi.com/rest/160601/ocr/ocr_bank_card.json"), params);
                            break;

                        case 3:
                            // Cases 3 to 5 only record the URL; tv_next and submitApplyInfo read
                            // these fields later.
                            educationImgUrl = url;
                            break;
                        case 4:
                            otherImgUrl1 = url;
                            break;
                        case 5:
                            otherImgUrl2 = url;
                            break;
                    }
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                    ToastUtils.showShort("图片上传失败，请重新上传");
                }
            }
        }, null);

    }

}
