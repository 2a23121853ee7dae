/*
 * Shows one customer's profile and saves each field as soon as it is edited. initViews reads the
 * customer id and open mode from the intent, fills the height and weight lists and builds the
 * birthday picker, then loads the profile unless the mode is add. The gender dialog, the option
 * and date pickers and the avatar upload each set the shared editField and then call submitField,
 * which posts that single field with the customer id and keeps the id the server returns. Text
 * fields are edited on CustomerInfoResetActivity, whose result carries the new text and the
 * customer id back into onActivityResult. The avatar runs in a fixed order: photo dialog plus
 * token fetch, camera or gallery, crop screen, upload, then a save of the resulting URL.
 */
package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfoActivity extends XActivity {

    /**
     * Views bound by ButterKnife from activity_customer_info; each rl_ row is a click target
     * handled in onViewClicked, and the matching tv_ view shows that row's value.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.rl_wechat_name)
    RelativeLayout rlWechatName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.rl_remarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.tv_bankcard)
    TextView tvBankCard;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;


    private String customerId;//客户id
    private String openType; //打开页面的状态，是新增客户还是修改客户

    /**
     * Labels from 0cm to 249cm; index i holds i followed by cm, so a selected index equals the
     * number of centimetres it shows.
     */
    private List<String> heightOptions = new ArrayList<>();
    /**
     * Labels from 0kg to 199kg, built the same way as the height list, so an index equals the
     * kilograms shown.
     */
    private List<String> weightOptions = new ArrayList<>();
    /**
     * Built once in initViews and shown again on every birthday row click, so its last selected
     * date is kept between openings.
     */
    private TimePickerView birthdayPicker;// 选择日期的控件
    private int genderCode;//性别代码
    /**
     * Last chosen birthday in yyyy-MM-dd form, as shown in the age row and sent to the server.
     */
    private String birthdayText;
    /**
     * Parameter name that submitField sends the value under; the pickers, gender dialog and avatar
     * upload all share it, so each must set it right before calling submitField.
     */
    private String editField;//要修改的字段

    UserApi customerService; //与客户信息相关的服务


    /**
     * Static hand-off to the crop flow: holds the camera bitmap before CutPicActivity2 starts, and
     * the rounded crop after it returns.
     */
    public static Bitmap pendingHeadBitmap;
    /**
     * File written from the rounded crop by PhotoUtils.saveBitmap; uploadHeadImage sends this
     * file.
     */
    File uploadFile;

    /**
     * Filled asynchronously by loadUploadToken when the avatar row is tapped; uploadHeadImage
     * reads whatever value it holds when the crop returns.
     */
    private String uploadToken; //从后台接口中取的七牛存储的token
    /**
     * Target of the camera capture, set when the camera is launched with request code 0 and read
     * back in onActivityResult case 0.
     */
    private File cameraFile;
    /**
     * Round copy of the cropped bitmap, shown in the head image view and saved for upload.
     */
    Bitmap croppedHead;

    /*初始化控件*/
    @Override
    public void initViews() {
        super.initViews();
        // For a new customer no id may be passed; submitField then takes the id from the first
        // successful save response.
        customerId = getIntent().getStringExtra("cid");
        openType = getIntent().getStringExtra("type");

        tvTitle.setText("客户信息");

        // Height labels 0 to 249 cm; showOptionPicker opens this list preselected at index 100.
        for (int i = 0; i < 250; i++) {
            heightOptions.add(i + "cm");
        }
        for (int i = 0; i < 200; i++) {
            weightOptions.add(i + "kg");
        }
        setupBirthdayPicker();

        customerService = new UserApi();
        // Only existing customers are fetched; in add mode every row starts empty.
        if (!"add".equals(openType)) {
            loadCustomerInfo();
        }
    }

    /*提交要修改的字段*/
    private void submitField(String content) {
        LogUtils.i(customerId);
        // Exactly two parameters are sent: the customer id and the one edited field keyed by
        // editField, for example customerID plus height set to 170.
        Map<String, String> params = new HashMap<>();
        params.put("customerID", customerId);
        params.put(editField, content);
        customerService.saveCustomerInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败，请重试");
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only code 200 counts as success; the result field is itself a JSON string,
                    // so it is parsed a second time.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject jsonResult = new JSONObject(jsonObject.getString("result"));
                        // The returned id overwrites customerId, so later saves and the cid passed
                        // to the reset screens use the id the server gave back.
                        customerId = jsonResult.getString("customerID") + "";
                    } else {
                        // Any other code shows the server's msg; a body that is not valid JSON is
                        // only printed, with no toast.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, params);
    }

    /*得到上传头像用的token*/
    private void loadUploadToken() {
        // Fetches the upload token through CommonUtils.executeWithToken; a failure is only logged
        // and leaves uploadToken at its previous value, null before the first success.
        CommonUtils.executeWithToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("PersonalInfo", "upToken received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    uploadToken = jsonObject.getString("upToken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*加载客户信息*/
    private void loadCustomerInfo() {
        // This request sends the id under the key cid, while submitField sends it as customerID.
        Map<String, String> params = new HashMap<>();
        params.put("cid", customerId);
        customerService.getCustomerInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson maps the whole response body onto CustomerInfoEntity, code and msg
                // included.
                CustomerInfoEntity customerInfo = new Gson().fromJson(response, CustomerInfoEntity.class);
                if (customerInfo.getCode() == 200) {
                    CustomerInfoEntity.ResultBean result = customerInfo.getResult();
                    tvName.setText(result.getName());
                    tvPhone.setText(result.getMobile());
                    tvWechatName.setText(result.getWebchatName());
                    // Gender 0 shows 男 and any other value shows 女; showGenderDialog sends the
                    // same two codes back.
                    tvSex.setText(result.getGender() == 0 ? "男" : "女");
                    tvAge.setText(result.getBirthday());
                    tvIncome.setText(result.getIncode());
                    // Height and weight arrive as plain numbers and get their units appended here,
                    // matching the picker labels.
                    tvHeight.setText(result.getHeight() + "cm");
                    tvWeight.setText(result.getWeight() + "kg");
                    tvAddress.setText(result.getAddress());
                    tvBankCard.setText(result.getBankAccount());
                    tvRemarks.setText(result.getRemark());
                    tvIdcard.setText(result.getPinCodes());
                    tvEmail.setText(result.getEamil());
                    // NO_CACHE makes Picasso skip its memory cache on read and write, so the head
                    // image is loaded again rather than served from memory.
                    Picasso.get()
                            .load(result.getHeadImg())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .transform(new CircleTransform())
                            .into(ivHeadimage);
                } else {
                    ToastUtils.showShort(customerInfo.getMsg());
                }
            }
        }, params);
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_info;
    }


    /* 选择日期的控件 */
    private void setupBirthdayPicker() {// 添加出生日期
        // 时间选择器
        Calendar calendar = Calendar.getInstance();
        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 set the first and last month and the picker
        // range covers whole years.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 31);

        // The picker opens on the current date.
        calendar.setTime(new Date(System.currentTimeMillis()));

        // The selection callback formats the date as yyyy-MM-dd, shows it in the age row and saves
        // it as the birthday field; setType further down shows only the year, month and day
        // wheels.
        birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                birthdayText = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                tvAge.setText(birthdayText);
                editField = "birthday";
                submitField(birthdayText);
            }
        })
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {// 绑定自定义的layout
                        // The custom layout supplies its own finish and cancel views; only finish
                        // calls returnData, which fires onTimeSelect and so the save.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must run before dismiss so the selected date reaches
                                // onTimeSelect; cancel only dismisses and saves nothing.
                                birthdayPicker.returnData();

                                birthdayPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthdayPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .build();
    }


    /**
     * 显示选择图片对话框
     */
    private void showPhotoChooseDialog() {
        //Inflate window layout
        View dialogView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        // Bottom-sheet style dialog offering gallery, camera or cancel.
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Set dialog's attributes
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Setting y to the full display height pushes the window to the bottom edge, and width
        // MATCH_PARENT stretches it across the screen.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed position and size to the dialog window.
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);

        Button btnFromGallery = (Button) dialogView.findViewById(R.id.btn_gallery);
        View btnFromCamera = dialogView.findViewById(R.id.btn_camera);
        View btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnFromGallery.setBackground(CommonUtils.createButtonBackground(
                getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)
        ));
        btnFromGallery.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery needs storage permission; without it the request goes out with code
                // 2, and onRequestPermissionsResult opens the gallery once it is granted.
                if (ContextCompat.checkSelfPermission(CustomerInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，则申请权限
                    ActivityCompat.requestPermissions(CustomerInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(CustomerInfoActivity.this, 1);
                }
                // The dialog closes in both branches, so the permission prompt or the gallery
                // takes its place.
                dialog.dismiss();
            }
        });
        btnFromCamera.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera needs the camera permission; without it the request goes out with
                // code 1, which onRequestPermissionsResult handles by launching the camera.
                if (ContextCompat.checkSelfPermission(CustomerInfoActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，则申请权限
                    ActivityCompat.requestPermissions(CustomerInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // cameraFile is kept so that the result for request code 0 can load the photo
                    // from its path.
                    cameraFile = PhotoUtils.takePhoto(CustomerInfoActivity.this, 0);

                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through untouched, so nothing is shown, saved or reported.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //通过相机
                case 0:
                    // The camera path hands its photo over through the static pendingHeadBitmap,
                    // while the gallery path passes the file path as the filePath extra; both open
                    // the crop screen with code 2.
                    pendingHeadBitmap = PhotoUtils.loadBitmap(this, cameraFile.getPath());
                    startActivityForResult(new Intent(this, CutPicActivity2.class), 2);
                    break;
                //通过相册
                case 1:
                    String picPath = PhotoUtils.getImagePath(this, data);
                    startActivityForResult(new Intent(this, CutPicActivity2.class).putExtra("filePath", picPath), 2);
                    break;
                //截取头像
                case 2:
                    // The crop result is read from CutPicActivity2's static bitmap; when it is
                    // null the failure is logged and no upload starts.
                    Bitmap cropBitmap = CutPicActivity2.bitmap;
                    if (cropBitmap != null) {
                        // The rounded crop is shown at once and written to uploadFile; the headImg
                        // field is saved only later, after the upload succeeds.
                        croppedHead = ImageUtils.toRound(cropBitmap);
                        ivHeadimage.setImageBitmap(croppedHead);
                        uploadFile = PhotoUtils.saveBitmap(croppedHead);
                        pendingHeadBitmap = croppedHead;
                        uploadHeadImage();
                    } else {
                        LogUtils.e("失败");
                    }
                    this.setResult(Activity.RESULT_OK);
                    break;
                // Codes 3 to 13 come from CustomerInfoResetActivity; each returns the new text
                // under content and the customer id under cid, which replaces customerId.
                case 3:
                    tvWechatName.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 4:
                    tvName.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 5:
                    //显示身份证 1234****1234
                    tvIdcard.setText(data.getStringExtra("content").replaceAll("(\\d{4})\\d{10}(\\d{3}[\\dXx])", "$1****$2"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 6:
                    tvIncome.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 7:
                    tvBankCard.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 8:
                    tvEmail.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 9:
                    tvHeight.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 10:
                    tvWeight.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 11:
                    tvPhone.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 12:
                    tvAddress.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                case 13:
                    tvRemarks.setText(data.getStringExtra("content"));
                    customerId = data.getStringExtra("cid");
                    break;
                default:
                    break;
            }

            // Any successful result marks this activity's own result as OK, so the caller sees OK
            // after any edit or crop.
            this.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the default back handling; the caller gets whatever result onActivityResult set
        // earlier.
        super.onBackPressed();
    }

    //七牛的文件上传
    private void uploadHeadImage() {
        // A new upload manager for FixedZone.zone1 is configured on every upload.
        Configuration config = new Configuration.Builder().
                        zone(FixedZone.zone1).
                build();
        UploadManager uploadManager = new UploadManager(config);

        //确保图片不重名，利用时间产生一个唯一字符串
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        //图片唯一标识符
        String uploadKey = "Android_" + timeStamp + "_" + UUID.randomUUID();
        // The object key is Android_, a yyyyMMddHHmmss time stamp, an underscore and a random
        // UUID, so two uploads in the same second still get different keys.
        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);
        // Uploads with the token fetched when the avatar row was tapped; on completion the key is
        // appended to ApiUrls.imageBaseUrl to form the picture URL.
        uploadManager.put(uploadFile, uploadKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //如果图片上传成功
                if (info.isOK()) {
                    String picUrl = ApiUrls.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: " + "/" + picUrl);
                    //上传头像
                    editField = "headImg";
                    // editField is set just before submitField so the URL is saved under headImg.
                    submitField(picUrl);
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                    // On failure the field is not saved, although the new picture is already shown
                    // in the head image view.
                    ToastUtils.showShort("头像上传失败，请重试");
                }

            }
        }, null);
    }


    /**
     * 启动权限申请的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the storage request from the gallery button and code 1 the camera request;
        // each grant resumes the action that was blocked.
        switch (requestCode) {
            case 2: {
                // Only the first result is checked, since each request asks for a single
                // permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // Re-launches the camera with the same request code 0 and keeps the new target
                    // file.
                    cameraFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_wechat_name, R.id.rl_headimage,
            R.id.rl_name, R.id.rl_idcard, R.id.rl_income,
            R.id.rl_bankcard, R.id.rl_email, R.id.rl_height,
            R.id.rl_weight, R.id.rl_phone, R.id.rl_address,
            R.id.rl_remarks, R.id.rl_sex, R.id.rl_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.iv_back:
                this.finish();
                break;

            //点击选择头像的布局
            case R.id.rl_headimage:
                // The token request starts together with the dialog, so it can arrive while the
                // user is still picking and cropping.
                showPhotoChooseDialog();
                loadUploadToken();
                break;

            //点击姓名栏
            case R.id.rl_name:
                //进入修改姓名界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "姓名")
                                .putExtra("content", tvName.getText()), 4);
                break;

            //点击微信名
            case R.id.rl_wechat_name:
                // Each text row opens CustomerInfoResetActivity with the current id, a title and
                // the current text; the request code (4 name, 3 WeChat name, 11 phone, 6 income,
                // 12 address, 13 remarks, 7 bank card, 8 email, 5 ID) selects the row that
                // onActivityResult updates.
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "微信名字")
                                .putExtra("content", tvWechatName.getText()), 3);
                break;

             //点击电话号码
            case R.id.rl_phone:
                //进入修改电话号码的界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "电话")
                                .putExtra("content", tvPhone.getText()), 11);
                break;

            //点击性别栏
            case R.id.rl_sex:
                // The current label decides which option the dialog preselects.
                showGenderDialog(tvSex.getText().toString());
                break;

            //点击出生日期
            case R.id.rl_age:
                // Shows the shared birthday picker, then hides any open soft keyboard.
                birthdayPicker.show();
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                break;

            //点击年收入
            case R.id.rl_income:
                //进入修改年收入的界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "年收入")
                                .putExtra("content", tvIncome.getText()), 6);
                break;

            //点击身高
            case R.id.rl_height:

                // Height opens at index 100, shown as 100cm; weight below opens at index 50, shown
                // as 50kg.
                showOptionPicker(heightOptions, tvHeight, "height", 100);
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.toggleSoftInput();
                break;

            //点击体重
            case R.id.rl_weight:
                showOptionPicker(weightOptions, tvWeight, "weight", 50);
                break;

            //点击地址栏
            case R.id.rl_address:
                //进入修改地址界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "地址")
                                .putExtra("content", tvAddress.getText()), 12);
                break;

            //点击备注栏
            case R.id.rl_remarks:
                //进入修改备注的界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "备注")
                                .putExtra("content", tvRemarks.getText())
                                .putExtra("type", 1), 13);
                break;

            //点击银行账号
            case R.id.rl_bankcard:
                //进入修改银行账号界面
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "银行卡")
                                .putExtra("content", tvBankCard.getText()), 7);
                break;

            case R.id.rl_email:
                startActivityForResult(
                        //进入修改电子邮箱界面
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "电子邮箱")
                                .putExtra("content", tvEmail.getText()), 8);
                break;

            case R.id.rl_idcard:
                startActivityForResult(
                        new Intent(getApplicationContext(),
                                CustomerInfoResetActivity.class)
                                .putExtra("cid", customerId)
                                .putExtra("title", "身份证号")
                                .putExtra("content", tvIdcard.getText()), 5);
                break;

        }
    }

    /**
     * 显示选项选择器，比如身高，体重等
     */
    private void showOptionPicker(List<String> options, TextView textView, String field, int selectIndex) {
        OptionsPickerView optionPicker;
        // A new picker is built on every call; its selection listener captures the given list, row
        // and field name.
        optionPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options_1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(options.get(options_1));
                // editField is set only on confirmation, so a cancelled picker saves nothing. The
                // index is what gets submitted, and it equals the number because labels are index
                // plus unit: picking 172cm submits 172.
                editField = field;
                submitField("" + options_1);
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int opt1, int opt2, int opt3) {
                //返回的分别是三个级别的选中位置
                String tx = "options1: " + options.get(opt1);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        // A single list gives a single wheel, and setCyclic with true first lets that wheel wrap
        // from the last label back to the first.
        optionPicker.setPicker(options);
        // The preselected index must be below the list size: 100 of 250 heights, 50 of 200
        // weights.
        optionPicker.setSelectOptions(selectIndex);

        optionPicker.show();
    }

    //显示性别选择器
    private void showGenderDialog(String gender) {
        //性别选择框
        AlertDialog.Builder builder = new AlertDialog.Builder(
                CustomerInfoActivity.this);
        builder.setTitle("请选择性别");
        final String[] genders = {"男", "女"};
        // Any label other than 男, including an empty row for a new customer, preselects 女.
        builder.setSingleChoiceItems(genders, "男".equals(gender) ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(genders[which]);
                        // This is a reference comparison. It is true only because genders holds the
                        // same "男" literal, which Java interns. The code sent is 0 for 男 and 1 for
                        // 女, matching how loadCustomerInfo reads gender.
                        genderCode = genders[which] == "男" ? 0 : 1;
                        // editField is set right before submitField so the code is saved as
                        // gender.
                        editField = "gender";
                        submitField("" + genderCode);
                        // Picking an item saves at once and closes the dialog, with no confirm
                        // button.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
