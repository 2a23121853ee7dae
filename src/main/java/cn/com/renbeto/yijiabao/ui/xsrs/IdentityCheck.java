/*
 * Drives an identity-check screen where the user photographs or picks both sides of an ID card,
 * uploads each image to Qiniu storage, and has the front auto-recognised to fill in name and ID
 * number. The chosen side is tracked in isBackSide, and images come back through onActivityResult,
 * which calls uploadIdCardImage. A successful front upload chains into recognizeIdCard, and a
 * progress popup stays up until that chain finishes or fails. The submit button only validates and
 * shows IdCardDialog; the actual submission runs when a "submitIdcard" notification reaches
 * submitListener, and the presenter's reply is routed in showWarning. initData2 must run first,
 * since it builds the nation lookup and the popup and registers the observer.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.ApiConstants;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.newbase.mvp.InjectPresenter;
import cn.com.renbeto.yijiabao.presenter.ResultPresenter;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * 身份校验
 */
@Presenter(presenter = ResultPresenter.class)
public class IdentityCheck extends BaseActivity implements DataView.EditView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_zheng)
    TextView tvZheng;
    @BindView(R.id.iv_idcard_zheng)
    ImageView ivIdcardZheng;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.iv_idcard_fan)
    ImageView ivIdcardFan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Set only when the camera permission request with code 1 is granted.
     */
    private File cameraFile;
    @InjectPresenter
    private ResultPresenter presenter;
    File photoFile;
    Bitmap idCardBitmap;
    /**
     * Recognition results, overwritten on each front-side recognition; sex and nation are read
     * later by submitIdCard, while name and number are also copied into the editable fields.
     */
    String name="";
    String sex="";
    String nation="";
    String idNumber="";
    /**
     * URL of the most recent successful upload, whichever side it was; the per-side copies below
     * are what get submitted.
     */
    String uploadedUrl;
    /**
     * Static, so it belongs to the class rather than to this activity instance; holds the last
     * bitmap loaded from the gallery or photo path.
     */
    public static Bitmap capturedBitmap;
    /**
     * Blocking progress popup shown only for front-side uploads and dismissed at the end of the
     * upload-and-recognise chain.
     */
    UploadAudioPopup uploadPopup;
    /**
     * Decides which side a gallery or photo result belongs to and which camera mode
     * openIdCardCamera uses; set when the front or back image view is tapped.
     */
    private boolean isBackSide=false;
    private  String inviterCertiCode;//推荐人身份证
    private  String inviterCode;//推荐人工号
    private  String inviterMobile;//推荐人电话
    private  String inviterGender;//推荐人性别
    private  String inviterMarkName;//推荐人服务区
    private  String inviterName;//推荐人名字
    private  String directorName;//总监
    /**
     * Filled by the Qiniu completion callback as imageBaseUrl plus the upload key; they stay null
     * until the matching side uploads successfully.
     */
    String idCardFrontUrl,idCardBackUrl;
    private String nationJson;
    /**
     * Maps nation display name to NATION_ID, filled from the bundled asset so a recognised nation
     * name can be turned into an id on submit.
     */
    private Map<String,String> nationIdMap=new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_identitycheck;
    }

    /**
     * 提交请求
     */
   private void submitIdCard() {
        // Only the exact string "女" yields "F"; any other value, including an empty or null sex
        // from a failed recognition, is sent as "M".
        String genderCode;
        if ("女".equals(sex)){
            genderCode = "F" ;}
            else{genderCode="M";}
        // Name and ID number come from the edit fields rather than the recognised values, so user
        // corrections are what get submitted.
        Map<String,String>map=new HashMap<>();
        map.put("brokerName",etName.getText().toString());
        map.put("certiCode",etIdcard.getText().toString());
        map.put("gender", genderCode);
        map.put("idCardF", idCardFrontUrl);
        map.put("idCardB", idCardBackUrl);
        map.put("inviterCode", inviterCode);

        // Looks up the recognised nation name; a name absent from the asset table puts null into
        // the map.
        map.put("nationId", nationIdMap.get(this.nation));

        // The presenter's response for this post is handled in showWarning, which routes to the
        // next screen.
        presenter.loadDetail(ApiConstants.EnterApplyApi.idcardCheck, map);
    }
    /**
     * 身份证识别
     * @param url
     */
    private void recognizeIdCard(String url) {
        // The request carries only the uploaded image URL, so the image must already be on the
        // storage server.
        Map<String,String  > map=new HashMap<>();
        map.put("image",url);
        RequestUtil.postMapTo(ApiConstants.EnterApplyApi.idcardDistinguish, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("身份证识别失败，请重试");
                uploadPopup.dismiss();

            }

            @Override
            public void onResponse(String response) {
                // The response wraps its payload as a string in "result", so it is parsed twice; a
                // null second parse means no usable recognition.
                String result=JSONObject.parseObject(response).getString("result");
                JSONObject jsonObject= JSONObject.parseObject(result);
                if (jsonObject == null) {
                    ToastUtils.showShort("身份证识别失败，请重试");
                    uploadPopup.dismiss();
                    return;
                }
                // Fields are stored even when empty, so a later submit uses whatever this response
                // held.
                name=jsonObject.getString("name");
                sex=jsonObject.getString("sex");
                nation=jsonObject.getString("nation");
                idNumber=jsonObject.getString("num");
                etName.setText(name);
                etIdcard.setText(idNumber);
                // The fields are enabled only when both name and number were recognised, and
                // disabled otherwise.
                if(StringUtils.isEmpty(name)||StringUtils.isEmpty(idNumber)){
                    ToastUtils.showShort("身份证识别失败，请重试");
                    etName.setEnabled(false);
                    etIdcard.setEnabled(false);
                }else {
                    etName.setEnabled(true);
                    etIdcard.setEnabled(true);
                 }
                // Dismissed here on every path that reaches this point, ending the popup shown
                // when the front image was chosen.
                uploadPopup.dismiss();
            }
        },map);
    }

    /**
     * Reads the bundled nation table, expected as an object whose "RECORDS" array holds NATION_ID
     * and NATION_NAME entries, into nationIdMap.
     */
    private void loadNationData(){
        //       读取assets中的json格式的数据
        try {
            InputStreamReader isr = new InputStreamReader(this.getAssets().open("tbl_mt_nation.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which is fine for JSON since newlines are only
            // whitespace.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            br.close();
            nationJson = builder.toString();

            LogUtils.e(builder.toString());
            JSONObject jsonObject = JSONObject.parseObject(nationJson);
            JSONArray jsonArray = jsonObject.getJSONArray("RECORDS");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject record = jsonArray.getJSONObject(i);
                String nationId = record.getString("NATION_ID");
                String nationName= record.getString("NATION_NAME");
                // A repeated nation name keeps the id from its last record.
                nationIdMap.put(nationName,nationId);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStatus(String applyStatus) {

    }

    /**
     * Handles the reply to the idcardCheck submission: it stores applyId in shared preferences and
     * picks the next screen from brokerType.
     */
    @Override
    public void showWarning(String applyStatus) {
        JSONObject jsonObject= JSONObject.parseObject(applyStatus);
        String brokerType=jsonObject.getString("brokerType");
        String applyId = jsonObject.getString("applyId");
        SPUtils.getInstance().put("applyId",applyId);
        // "1" opens the result screen with intoPage 10, "3" opens it with intoPage 88, and any
        // other value goes to BaseInfoOneActivity; the default sitting between cases does not
        // change this matching.
        switch (brokerType){
            case "1":
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(IdentityCheck.this, IdentityCheckResultActivity.class).
                    putExtra("intoPage",10));
                break;
            default:
                com.blankj.utilcode.util.ActivityUtils.startActivity(BaseInfoOneActivity.class);
                break;
            case "3":
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(IdentityCheck.this, IdentityCheckResultActivity.class).
                        putExtra("intoPage",88));break;
        }
        // Closes this screen after any route so Back does not return to the check form.
        finish();
    }

    /**
     * Reads an optional nested "inviter" object, keeps its fields for the recommender dialog, and
     * mirrors most of them into shared preferences.
     */
    @Override
    public void showSuccess(String detailInfo) {
        String inviter = JSONObject.parseObject(detailInfo).getString("inviter");
        // With no inviter, the fields stay null and the recommender dialog shows empty text.
        if(!StringUtils.isEmpty(inviter)){
            JSONObject jsonObject= JSONObject.parseObject(inviter);
            inviterCertiCode = jsonObject.getString("inviterCertiCode");//推荐人身份证
            inviterCode = jsonObject.getString("inviterCode");//推荐人工号
            inviterMobile = jsonObject.getString("inviterMobile");//推荐人电话
            inviterGender = jsonObject.getString("inviterGender");//推荐人性别
            inviterMarkName =jsonObject.getString("inviterMarkName");//推荐人服务区
            inviterName =jsonObject.getString("inviterName");//推荐人名字
            directorName = jsonObject.getString("directorName");//总监

            // directorName is kept in memory only and not written to preferences.
            SPUtils.getInstance().put("inviterCertiCode", inviterCertiCode);
            SPUtils.getInstance().put("inviterCode", inviterCode);
            SPUtils.getInstance().put("inviterMobile", inviterMobile);
            SPUtils.getInstance().put("inviterGender", inviterGender);
            SPUtils.getInstance().put("inviterMarkName", inviterMarkName);
            SPUtils.getInstance().put("inviterName", inviterName);
        }
    }

    /**
     * Builds a bottom-sheet style chooser with gallery, camera and cancel buttons; it is
     * non-blocking, so the caller's isBackSide assignment lands before any button is tapped.
     */
    private void showPhotoChooseDialog() {
        View view=getLayoutInflater().inflate(R.layout.photo_choose_dialog,null);
        Dialog dialog = new Dialog(this,  R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Sets the y offset to the full display height and the width to match the parent.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.y= height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        Button btngallery= view.findViewById(R.id.btn_gallery);
        Drawable bgNormal = getResources().getDrawable(R.drawable.photo_gallery_normal);
        Drawable backgroundPress = getResources().getDrawable(R.drawable.photo_gallery_pressed);
        btngallery.setBackground(CommonUtils.createButtonBackground(bgNormal,backgroundPress));
        btngallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons gate on WRITE_EXTERNAL_STORAGE; request code 2 marks the gallery
                // path and 3 the camera path, so onRequestPermissionsResult can resume the right
                // action.
                if(ContextCompat.checkSelfPermission(IdentityCheck.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(IdentityCheck.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                }else{
                    PhotoUtils.openGallery(IdentityCheck.this, 1);
                }
                // The dialog closes whether or not permission was already held; on a fresh request
                // the flow continues in onRequestPermissionsResult.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ContextCompat.checkSelfPermission(IdentityCheck.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(IdentityCheck.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},3);
                }else{
                    openIdCardCamera();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the inviter query through the presenter when the view is set up.
     */
    @Override
    protected void initView2() {
        presenter.checkToken(ApiConstants.EnterApplyApi.inviterQuery);

    }

    /**
     * Two result shapes arrive here: ID-camera results, identified by the library's result code,
     * carry the side in requestCode (1 front, 2 back); gallery results carry a data intent, and
     * the side comes from isBackSide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == com.wildma.idcardcamera.camera.IDCardCamera.RESULT_CODE) {  //身份证扫描
            String imagePath = com.wildma.idcardcamera.camera.IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                //识别身份证正面
                if (requestCode == 1) {
                    // Page 0 marks the front, so a successful upload triggers recognition; the
                    // token is whatever fetchImageUploadToken stored under "qnToken".
                    uploadIdCardImage(new File(imagePath), SPUtils.getInstance().getString("qnToken"), 0);
                    Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
                    ivIdcardZheng.setImageBitmap(bitmap);
                    ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                    SPUtils.getInstance().put("idCardFront",imagePath);
                    // The popup is shown after the upload is started; it is closed by the
                    // recognition callbacks or by a failed front upload.
                    uploadPopup.showPopupWindow();
                    //识别身份证反面
                } else if (requestCode == 2) {
                    // Page 1 is the back side: it is uploaded and previewed with no popup and no
                    // recognition.
                    uploadIdCardImage(new File(imagePath), SPUtils.getInstance().getString("qnToken"), 1);
                    Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
                    ivIdcardFan.setImageBitmap(bitmap);
                    SPUtils.getInstance().put("idCardBack",imagePath);
                }
            }
        }  //相册或拍摄
        else if (data != null) {
            // The path is resolved from the returned intent, and the same path feeds the preview
            // bitmap, the upload and the saved preference.
            String photoPath = PhotoUtils.getPathFromIntent(this, data);
            capturedBitmap = PhotoUtils.loadBitmap(this, photoPath);
            // The gallery is always opened with request code 1, so isBackSide alone tells the two
            // sides apart here.
            if (isBackSide) {
                uploadIdCardImage(new File(photoPath), SPUtils.getInstance().getString("qnToken"), 1);
                ivIdcardFan.setImageBitmap(capturedBitmap);
                SPUtils.getInstance().put("idCardBack",photoPath);
            } else {
                uploadIdCardImage(new File(photoPath), SPUtils.getInstance().getString("qnToken"), 0);
                ivIdcardZheng.setImageBitmap(capturedBitmap);
                SPUtils.getInstance().put("idCardFront",photoPath);
                ConvertUtils.bitmap2Bytes(ImageUtils.compressBySampleSize(capturedBitmap, 2), Bitmap.CompressFormat.JPEG);
                // Only the front path shows the popup, matching the camera branch where only the
                // front triggers recognition.
                uploadPopup.showPopupWindow();
            }
        }
    }

    /**
     * Runs the real submission when the "submitIdcard" notification arrives; registered in
     * initData2.
     */
    NotificationListener<String> submitListener=new NotificationListener<String>() {
        @Override
        public void onNotify(String s, String args) {
            submitIdCard();
        }
    };

    /**
     * Removes the observer added in initData2 so a later notification cannot call submitIdCard on
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver("submitIdcard",submitListener);
    }


    /** Opens the ID-card camera for the side being taken: 2 for the back, 1 for the front. */
    private void openIdCardCamera() {
        if(isBackSide) {
            com.wildma.idcardcamera.camera.IDCardCamera.create(this).openCamera(2);
        }else {
            com.wildma.idcardcamera.camera.IDCardCamera.create(this).openCamera(1);
        }
    }

    /**
     * Resumes the action that asked for permission: code 1 creates a camera photo file, code 2
     * opens the gallery, and code 3 opens the ID-card camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {  //相机
            // Only the first grant result is checked, since each request in this class asks for a
            // single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                for (int g : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + g);
                }
                cameraFile = PhotoUtils.createPhotoFile(this, 0);
            } else {
                Toast.makeText(this,"请允许相机权限",Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {  //相册
            // Code 2 is requested from the gallery button, and a grant here opens the gallery.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                for (int g : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + g);
                }
                PhotoUtils.openGallery(this, 1);
            } else {
                Toast.makeText(this,"请允许图库权限",Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {  //拍摄
            // The ID-card camera reads isBackSide, which the tap on the front or back image set
            // before the chooser was used.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openIdCardCamera();
            } else {
                Toast.makeText(this,"请允许相机权限",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Handles the toolbar, the submit button and the two card-side image views.
     */
    @OnClick({R.id.tv_submit, R.id.iv_left, R.id.tv_right, R.id.iv_idcard_zheng, R.id.iv_idcard_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(StringUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.showShort("请输入正确的姓名");
                }else if(StringUtils.isEmpty(etIdcard.getText().toString())||
                etIdcard.getText().toString().length()<15||etIdcard.getText().toString().length()>18){
                    ToastUtils.showShort("请输入正确身份证号");
                }else {
                   // The confirmation dialog gets the name and number for display; submission
                   // itself waits for the "submitIdcard" notification.
                   new XPopup.Builder(this)
                            .asCustom(new IdCardDialog(this, etName.getText().toString(),etIdcard.getText().toString()))
                            .show();

                 }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_idcard_zheng:
                showPhotoChooseDialog();
                // Assigned after the dialog is shown, which still works because the chooser does
                // not block and its buttons are tapped later.
                isBackSide=false;
                break;
            case R.id.iv_idcard_fan:
                showPhotoChooseDialog();
                isBackSide=true;
                 break;
            case R.id.tv_right:
                showRecommenderDialog();
                break;
        }
    }
    /**
     * Shows the inviter details saved by showSuccess in a bottom dialog that closes from its
     * delete icon or an outside touch.
     */
    private void showRecommenderDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_recommender, null);
        TextView number = (TextView) view.findViewById(R.id.tv_number);
        TextView idcard = (TextView) view.findViewById(R.id.tv_idcard);
        TextView sex = (TextView) view.findViewById(R.id.tv_sex);
        TextView gh = (TextView) view.findViewById(R.id.tv_gh);
        TextView fwq = (TextView) view.findViewById(R.id.tv_fwq);
        TextView zj = (TextView) view.findViewById(R.id.tv_zj);
        zj.setText(directorName);
        // The view bound to tv_sex shows inviterName; inviterGender is not displayed.
        sex.setText(inviterName);
        number.setText(inviterMobile);
        idcard.setText(inviterCertiCode);
        gh.setText(inviterCode);
        fwq.setText(inviterMarkName);
        Dialog dialog = new Dialog(this,  R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.y= height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the title bar, builds the nation map and upload popup, fetches the upload token, and
     * registers the submit observer; the uploads and submission later depend on each of these.
     */
    @Override
    public void initData2(Bundle bundle) {
        tvCenter.setText("身份校验");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("推荐人");
        // Runs synchronously on the main thread, so the map is ready before any recognition result
        // can need it.
        loadNationData();
        uploadPopup=new UploadAudioPopup(this);
        // Touching outside cannot close the popup, so it stays until the upload or recognition
        // path dismisses it.
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 RegexUtils.isZh(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Provides the "qnToken" preference that each upload reads; an upload started before it is
        // stored sends whatever value the preference holds.
        CommonUtils.fetchImageUploadToken();
        // Paired with the removeObserver call in onDestroy.
        NotificationCenter.getInstance().addObserver("submitIdcard",submitListener);
    }

    /**
     * 上传用户图片
     * @param imagePath 图片路径
     * @param token 七牛云token
     */
    public void uploadIdCardImage(File imagePath, String token,int page) {
        // A fresh UploadManager is built per call with a fixed upload zone.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key is "Android_" followed by a 14-digit timestamp with one-second precision, e.g.
        // "yyyyMMddHHmmss" gives 14 characters after the prefix; a random UUID keeps uploads made
        // in the same second apart.
        String strKey = "Android_" + sdf.format(new Date()) + "_" + UUID.randomUUID();
        LogUtils.i("PersonalInfo", "picPath: " + imagePath.getPath());
        LogUtils.e( "qntoken","上传图片：");
        // The last argument passes no upload options; the completion handler receives the same key
        // that was sent.
        uploadManager.put(imagePath, strKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                if (info.isOK()) {
                    // The public URL is formed by appending the key, for example imageBaseUrl +
                    // "Android_<timestamp>_<uuid>".
                    uploadedUrl = ApiUrls.imageBaseUrl + key;
                    // Only a front upload (page 0) continues to recognition, which later dismisses
                    // the popup.
                    if(page==0) {
                        idCardFrontUrl=uploadedUrl;
                        SPUtils.getInstance().put("idCardF", idCardFrontUrl);
                        recognizeIdCard(uploadedUrl);
                     }else {
                        idCardBackUrl=uploadedUrl;
                        SPUtils.getInstance().put("idCardB",idCardBackUrl);

                     }
                    LogUtils.i("PersonalInfo", "complete: /" + uploadedUrl);
                  } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                    ToastUtils.showShort("图片上传失败，请重新上传");
                    // Only a failed front upload closes the popup, because the popup is shown only
                    // for the front side.
                    if(page==0) {
                        uploadPopup.dismiss();
                    }
                  }
            }
        }, null);


    }
}
