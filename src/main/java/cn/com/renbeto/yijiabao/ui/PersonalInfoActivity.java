/*
 * Shows and edits the signed-in broker's profile. On start it fetches the profile by the brokerId
 * held in SPUtils, fills the rows and copies several broker fields back into SPUtils. Head and
 * WeChat images are picked through a bottom dialog, either camera or gallery after a permission
 * check. The picked image returns through onActivityResult, is saved to a file, uploaded to Qiniu
 * with a token fetched when the row is tapped, and its URL is sent to the profile update call.
 * Gender and image changes share updateKey/updateValue, which must both be set before
 * updatePersonalInfo runs.
 */
package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.entity.PersonalEntity;
import cn.com.renbeto.yijiabao.fragment.ProfessionActivity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.card.StyleShowActivity;
import cn.com.renbeto.yijiabao.ui.login.AuthSuccess;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built on XActivity. Its layout comes from getLayoutId, and newP supplies no presenter, so
 * every request is made directly through ApiRequests or CommonUtils.
 */
public class PersonalInfoActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_tuijian)
    RelativeLayout rlTuijian;
    @BindView(R.id.rl_zhengshu)
    RelativeLayout rlZhengshu;
    @BindView(R.id.rl_fuwu)
    RelativeLayout rlFuwu;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_zhengshu)
    TextView tvZhengshu;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;

    /**
     * Static, so it is shared by all instances and outlives this activity. Every image pick sets
     * it, whether for the head or the WeChat image, and the last pick wins.
     */
    public static Bitmap selectedBitmap;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_fengcai)
    RelativeLayout rlFengcai;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.iv_weChat)
    ImageView ivWeChat;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    private ApiRequests apiRequests;
    private PersonalEntity personalEntity;
    private String brokerId;
    /**
     * Intro texts loaded from the profile and replaced by results 4 and 5. Each is passed back to
     * the editor as its current content.
     */
    private String individual;
    private String companyPro;
    /**
     * Rounded copy of the cropped bitmap from request 2. It keeps its earlier value when a crop
     * returns no bitmap.
     */
    Bitmap headBitmap;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    /**
     * Field name and value for the next updatePersonalInfo call. The gender dialog and the upload
     * completion handler both set the pair just before calling it.
     */
    private String updateKey;
    private String updateValue;
    /**
     * Name and unmasked ID number from the profile. Both must be non-empty for the name and ID
     * rows to open AuthSuccess instead of Authentication.
     */
    private String brokerName;
    private String idCard;
    /**
     * Stays null until a loadUploadToken response arrives. uploadImage passes whatever value it
     * holds at that moment.
     */
    private String upToken;
    private String regMobile;

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("个人信息");
        apiRequests = new ApiRequests();
        if (CommonUtils.isBrokerUser()){
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText("职业信息");
            tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        }
        loadPersonalInfo();
    }

    /**
     * Photo file returned by PhotoUtils.openCamera. Request 0 reads its path once the camera
     * returns.
     */
    private File cameraPhotoFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so no field or view changes for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        switch (requestCode) {
            case 2:
                Bitmap bitmap = CutPicActivity.bitmap;
                if (bitmap != null) {
                    headBitmap = ImageUtils.toRound(bitmap);
                    ivHeadimage.setImageBitmap(headBitmap);
                    uploadFile = PhotoUtils.saveBitmap(headBitmap);
                    uploadImage("headImg");
                } else {
                    ToastUtils.showShort("上传头像失败");
                }
                // When the crop gave no bitmap, this publishes whatever headBitmap held before,
                // which may be null.
                selectedBitmap = headBitmap;
                setResult(RESULT_OK);
                break;
            case 0:
                // photoTarget 1 routes the picture to the WeChat image and hides the hint. Any
                // other value treats it as the head image.
                if (photoTarget == 1) {
                    path = cameraPhotoFile.getPath();
                    selectedBitmap = PhotoUtils.loadBitmap(this, path);
                    ivWeChat.setImageBitmap(selectedBitmap);
                    uploadFile = PhotoUtils.saveBitmap(selectedBitmap);
                    uploadImage("wechat");
                    tv_tishi.setVisibility(View.GONE);
                } else {
                    path = cameraPhotoFile.getPath();
                    selectedBitmap = PhotoUtils.loadBitmap(this, path);
                    // The view loads the original file with a circle transform. The upload uses
                    // the bitmap re-saved by PhotoUtils.saveBitmap, not the file at path.
                    ImageLoader.getInstance().request(new File(path)).transform(new CircleTransform()).into(ivHeadimage);
                    uploadFile = PhotoUtils.saveBitmap(selectedBitmap);
                    uploadImage("headImg");
                    // Only head changes report RESULT_OK to the caller; WeChat picks do not.
                    setResult(RESULT_OK);
                }
                break;
            case 1:
                if (photoTarget == 1) {
                    // The gallery result carries a content reference, and PhotoUtils resolves it
                    // to a file path before loading.
                    String picPath = PhotoUtils.getImagePath(this, data);
                    selectedBitmap = PhotoUtils.loadBitmap(this, picPath);
                    ivWeChat.setImageBitmap(selectedBitmap);
                    uploadFile = PhotoUtils.saveBitmap(selectedBitmap);
                    uploadImage("wechat");
                    tv_tishi.setVisibility(View.GONE);
                } else {
                    String picPath = PhotoUtils.getImagePath(this, data);
                    selectedBitmap = PhotoUtils.loadBitmap(this, picPath);
                    ImageLoader.getInstance().request(new File(picPath)).transform(new CircleTransform()).into(ivHeadimage);
                    uploadFile = PhotoUtils.saveBitmap(selectedBitmap);
                    uploadImage("headImg");
                    setResult(RESULT_OK);
                }
                break;
            case 3:
                String nickName = data.getStringExtra("content");
                tvNickname.setText(nickName);
                // The new nickname is also handed back to the caller under the "nickName" extra.
                setResult(RESULT_OK, new Intent().putExtra("nickName", nickName));
                break;
            case 4:
                // Results 4 and 5 only update the local copies here. They are what the next edit
                // of that intro starts from.
                individual = data.getStringExtra("content");
                break;
            case 5:
                companyPro = data.getStringExtra("content");

                break;
            case 100:
                // Replaces the entity's list, so the next tap on the style row passes the edited
                // photos.
                List personImgs = (List) data.getSerializableExtra("content");
                personalEntity.getBroker().setPersonImgs(personImgs);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        if (bundle != null) {
            cameraPhotoFile = (File) bundle.getSerializable("cameraPhotoFile");
            photoTarget = bundle.getInt("photoTarget");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraPhotoFile", cameraPhotoFile);
        outState.putInt("photoTarget", photoTarget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    public Object newP() {
        return null;
    }


    /**
     * The brokerId is read from SPUtils and kept in a field for the editor intents. A response
     * with code 200 fills the views; any other code shows its msg. A network error is only logged,
     * and the views keep their layout defaults.
     */
    private void loadPersonalInfo() {
        Map<String, String> map = new HashMap<>();
        LogUtils.e(SPUtils.getInstance().getString("brokerId"));
        brokerId = SPUtils.getInstance().getString("brokerId");
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d("Personal", response);
                personalEntity = new Gson().fromJson(response, PersonalEntity.class);
                if (personalEntity.getCode() == 200) {
                    // Only a stored brokerType of exactly "99" hides the ID row; any other value
                    // shows it.
                    if ("99".equals(SPUtils.getInstance().getString("brokerType"))) {
                        rlIdcard.setVisibility(View.GONE);
                    } else {
                        rlIdcard.setVisibility(View.VISIBLE);
                    }
                    tvNickname.setText(personalEntity.getBroker().getNickName());
                    brokerName = personalEntity.getBroker().getName();
                    regMobile = personalEntity.getBroker().getRegMobile();
                    // An empty name shows "未实名认证" in red in place of a name.
                    if (StringUtils.isEmpty(personalEntity.getBroker().getName())) {
                        tvName.setText("未实名认证");
                        tvName.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvName.setText(personalEntity.getBroker().getName());

                    }
                    individual = personalEntity.getBroker().getIndividual();
                    companyPro = personalEntity.getBroker().getCompanyPro();
                    if (!StringUtils.isEmpty(personalEntity.getBroker().getPinCodes())) {
                        // Only a run of 17 digits followed by a digit or X is masked. For example, 123456789012345678
                        // becomes 1234****5678. A value with no such run is shown unchanged.
                        tvIdcard.setText(personalEntity.getBroker().getPinCodes().replaceAll("(\\d{4})\\d{10}(\\d{3}[\\dXx])", "$1****$2"));
                    }
                    // The unmasked value is kept for AuthSuccess, while the view shows the masked
                    // form.
                    idCard = personalEntity.getBroker().getPinCodes();
                    // Gender 0 reads "男", and any other number reads "女". This matches
                    // showGenderDialog, which sends index 0 or 1.
                    tvSex.setText(personalEntity.getBroker().getGender() == 0 ? "男" : "女");
                    tvTuijian.setText(personalEntity.getBroker().getInviteName());
                    tvZhengshu.setText(personalEntity.getBroker().getLicenseNo());
                    tvFuwu.setText(personalEntity.getBroker().getPracticeArea());
                    //保存员工信息
                    SPUtils.getInstance().put("gonghao", personalEntity.getBroker().getBrokerCode());
                    // Keys are stored exactly as spelled, so renaming one moves where its value is
                    // kept in SPUtils.
                    SPUtils.getInstance().put("employDate", personalEntity.getBroker().getEmployDate());
                    SPUtils.getInstance().put("mobile", personalEntity.getBroker().getMobile());
                    SPUtils.getInstance().put("orgName", personalEntity.getBroker().getOrgName());
                    SPUtils.getInstance().put("serviceName", personalEntity.getBroker().getMkServiceName());
                    SPUtils.getInstance().put("firectorName", personalEntity.getBroker().getFirectorName());
                    SPUtils.getInstance().put("brokeGrade", personalEntity.getBroker().getBrokeGrade());
                    SPUtils.getInstance().put("htUrl", personalEntity.getBroker().getHtUrl());
                    SPUtils.getInstance().put("zhiyecode", personalEntity.getBroker().getLicenseNo());


                    if (!StringUtils.isEmpty(personalEntity.getBroker().getHeadImg())) {
                        // NO_CACHE skips the memory cache when reading and writing, so the head
                        // image is fetched again on each load.
                        Picasso.get().load(personalEntity.getBroker().getHeadImg())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .transform(
                                        new CircleTransform())
                                .into(ivHeadimage);
                        // The hint is hidden once a head image URL exists. Picking a WeChat image
                        // also hides it.
                        tv_tishi.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(personalEntity.getBroker().getWechat())) {
                        Picasso.get().load(personalEntity.getBroker().getWechat())
                                .into(ivWeChat);
                    }


                } else {
                    ToastUtils.showShort(personalEntity.getMsg());
                }
            }
        };
        apiRequests.getPersonalInfo(callback, map);
    }

    /**
     * 0 picks the head image and 1 the WeChat image. It is set in onViewClicked before the dialog
     * opens, and kept across recreation.
     */
    private int photoTarget;

    /**
     * Bottom dialog offering gallery, camera or cancel. Each button dismisses it. If permission is
     * missing, only the request is made, and the picker opens later from
     * onRequestPermissionsResult.
     */
    private void showPhotoDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height. The style's window gravity decides how that
        // offset places the dialog.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);


        Button galleryBtn = (Button) contentView.findViewById(R.id.btn_gallery);
        // Button background built from a normal and a pressed drawable.
        galleryBtn.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal)
                , getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        galleryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 激活系统图库，选择一张图片

                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Requested under REQUEST_EXTERNAL_STORAGE, so a grant reopens the gallery
                    // with request code 1.
                    ActivityCompat.
                            requestPermissions(PersonalInfoActivity.this,
                                    new String[]{Manifest.
                                            permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                } else {
                    PhotoUtils.openGallery(PersonalInfoActivity.this, 1);
                }
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Requested under REQUEST_EXTERNAL_CAMERA, so a grant opens the camera with
                    // request code 0 and stores the returned file.
                    ActivityCompat.
                            requestPermissions(PersonalInfoActivity.this,
                                    new String[]{Manifest.
                                            permission.CAMERA}, REQUEST_EXTERNAL_CAMERA);
                } else {
                    // 激活相机
                    cameraPhotoFile = PhotoUtils.openCamera(PersonalInfoActivity.this, 0);
                }
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Click routing for the profile rows. Rows that edit text start a screen for result, and image
     * rows set photoTarget before opening the picker.
     */
    @OnClick({R.id.iv_back, R.id.rl_person, R.id.rl_company, R.id.rl_fengcai, R.id.rl_idcard,
            R.id.iv_headimage, R.id.rl_sex, R.id.rl_nickname,R.id.rl_wechat ,R.id.tv_edit,R.id.rl_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                ActivityUtils.startActivity(ProfessionActivity.class);
                break;
            case R.id.rl_name:
            case R.id.rl_idcard:
                // If either the name or the ID number is empty, Authentication opens with the
                // registered mobile. When both are set, AuthSuccess opens and this screen closes.
                if (StringUtils.isEmpty(brokerName) || StringUtils.isEmpty(idCard)) {
                    ActivityUtils.startActivity(new Intent(this, Authentication.class).putExtra("mobile",regMobile));
                } else {
                    ActivityUtils.startActivity(new Intent(this, AuthSuccess.class).putExtra("name",brokerName).putExtra("idCard",idCard));
                    finish();
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wechat:
                // The token request starts alongside the dialog. The upload after the pick uses
                // whatever token has arrived by then.
                photoTarget = 1;
                showPhotoDialog();
                loadUploadToken();
                break;
            case R.id.rl_person:
                // The broker id travels under the key "brokerID" with a capital D, beside the
                // title, the current text and a type of 1.
                Intent personIntroIntent = new Intent(getApplicationContext(), PersonInfoResetActivity.class)
                        .putExtra("brokerID", brokerId)
                        .putExtra("title", "个人简介").putExtra("content",individual)
                        .putExtra("type", 1);
                startActivityForResult(personIntroIntent, 4);
                break;
            case R.id.rl_company:
                Intent companyIntroIntent = new Intent(getApplicationContext(), PersonInfoResetActivity.class)
                        .putExtra("brokerID", brokerId)
                        .putExtra("title", "公司简介").putExtra("content",companyPro)
                        .putExtra("type", 1);

                startActivityForResult(companyIntroIntent, 5);
                break;
            case R.id.rl_sex:
                showGenderDialog();
                break;
            case R.id.rl_nickname:
                Intent nicknameIntent = new Intent(getApplicationContext(), PersonInfoResetActivity.class)
                        .putExtra("brokerID", brokerId)
                        .putExtra("title", "昵称").putExtra("content", tvNickname.getText() );
                startActivityForResult(nicknameIntent, 3);
                break;
            case R.id.rl_fengcai:
                // Before the profile loads, or after a failed load, a tap here does nothing.
                if (personalEntity == null || personalEntity.getBroker() == null) {
                    break;
                }
                Intent styleIntent = new Intent(getApplicationContext(), StyleShowActivity.class);
                // The cast requires the broker's photo list to be serializable so it can travel in
                // the intent.
                styleIntent.putExtra("content", (Serializable) personalEntity.getBroker().getPersonImgs());
                startActivityForResult(styleIntent,100);
                break;
            case R.id.iv_headimage:
                photoTarget = 0;
                showPhotoDialog();
                loadUploadToken();
                break;
        }
    }


    /**
     * Preselects index 1 unless the shown text is exactly "男", so an empty row starts on "女". A
     * choice updates the view at once and sends its index, "0" or "1", as gender. A server failure
     * only shows a toast and does not revert the view.
     */
    private void showGenderDialog() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("请选择性别");
        final String[] items = {"男", "女"};
        alertBuilder.setSingleChoiceItems(items,
                !"男".equals(tvSex.getText().toString()) ? 1 : 0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(items[which]);
                        updateKey = "gender";
                        updateValue = which + "";
                        updatePersonalInfo();
                        dialog.dismiss();
                    }
                });
        alertBuilder.show();
    }

    /**
     * Sends a single field per call, keyed by updateKey, with the broker id from SPUtils under
     * "id".
     */
    private void updatePersonalInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", SPUtils.getInstance().getString("brokerId") + "");
        params.put(updateKey, updateValue);

        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                CustomerInfoEntity customerInfoEntity = new Gson().fromJson(response, CustomerInfoEntity.class);
                // Only failures are reported. A code of 200 stays silent, since the views were
                // already updated.
                if (customerInfoEntity.getCode() != 200) {
                    ToastUtils.showShort(customerInfoEntity.getMsg());
                }
            }
        };
        apiRequests.updateInfo(callback, params);
    }

    // Permission request codes
    private static final int REQUEST_EXTERNAL_CAMERA = 1;
    /**
     * These codes are used only for permission requests, a separate channel from activity request
     * codes. Sharing the values 1 and 2 with those codes is therefore harmless.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 2;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_EXTERNAL_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // 激活相机
                    cameraPhotoFile = PhotoUtils.openCamera(PersonalInfoActivity.this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // 激活系统图库，选择一张图片
                    PhotoUtils.openGallery(PersonalInfoActivity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fetches a Qiniu upload token through CommonUtils and stores its "upToken" field. If the
     * response is not JSON or lacks that key, getString throws, and upToken keeps its earlier
     * value or null.
     */
    private void loadUploadToken() {
        CommonUtils.executeWithToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    upToken = jsonObject.getString("upToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set by onActivityResult just before each uploadImage call, which reads it.
     */
    File uploadFile;

    /**
     * key is the profile field to update, either "headImg" or "wechat". The object name takes the
     * form Android_<14 digits>_<uuid>.jpg. On success the URL is imageBaseUrl plus that name, e.g.
     * prefix + "Android_…jpg". A failed upload is only logged and the profile stays unchanged.
     */
    private void uploadImage(final String key) {
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1) // 设置区域, 指定不同区域的上传域名、备用域名、备用IP.
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // Held in a final local so the completion handler can build the URL.
        final String netImageUrlPrefix = ApiUrls.imageBaseUrl;

        // The pattern gives 14 digits down to the second; a random UUID keeps uploads made in the
        // same second under distinct object names.
        String suffix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        final String picName = "Android" + "_" + suffix + "_" + UUID.randomUUID() + ".jpg";

        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);

        // The last argument is null, so no upload options are passed.
        uploadManager.put(uploadFile, picName, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String uploadedKey, ResponseInfo info, JSONObject response) {

                if (info.isOK()) {
                    // uploadedKey is the object name stored by Qiniu, which here is picName.
                    String netImageUrl = netImageUrlPrefix + uploadedKey;
                    LogUtils.i("PersonalInfo", "complete: /" + netImageUrl) ;
                    updateKey = key;
                    updateValue = netImageUrl;
                    updatePersonalInfo();
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }


}
