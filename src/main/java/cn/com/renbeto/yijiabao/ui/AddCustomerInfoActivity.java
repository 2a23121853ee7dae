package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加客户信息
 */
public class AddCustomerInfoActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_wechat_name)
    RelativeLayout rlWechatName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_wechat_name)
    EditText tvWechatName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_income)
    EditText tvIncome;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_bankcard)
    EditText tvBankcard;
    @BindView(R.id.tv_idcard)
    EditText tvIdcard;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_bz)
    EditText etBz;
    /**
     * Null or empty when adding a new customer, so submitCustomer leaves customerID out.
     */
    private String customerId;
    private String birthday;
    private File cameraFile;
    private int sexCode;
    private TimePickerView birthdayPicker;//出生日期
    private List<String> heightOptions = new ArrayList();
    private List<String> weightOptions = new ArrayList<>();
    UserApi customerApi;
    private String openType;
    File headImageFile;
    Bitmap headImageBitmap;
    String heightValue, weightValue;
    private String galleryPath;
    private String cachedText;
    /**
     * Static, so CutPicActivity2 can read the camera photo without an extra. It outlives this
     * activity.
     */
    public static Bitmap photoBitmap;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void initViews() {
        super.initViews();
        customerId = getIntent().getStringExtra("cid");
        openType = getIntent().getStringExtra("type");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("客户信息");
        // List index equals the value: heightOptions.get(175) is "175cm" and weightOptions.get(60)
        // is "60kg". The default indexes passed to showOptionPicker rely on this.
        for (int i = 0; i <= 249; i++) {
            heightOptions.add(i + "cm");
        }
        for (int i = 0; i <= 199; i++) {
            weightOptions.add(i + "kg");
        }
        initBirthdayPicker();
        customerApi = new UserApi();
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 10));


        // The key "33" is read back in submitCustomer as headImg, and 33 is also passed to
        // uploadImage. Keep all three in step.
        SPUtils.getInstance().remove("33");
        // Only "select" loads an existing customer; with any other type the fields start empty.
        if ("select".equals(openType)) {
            loadCustomerInfo();
        }
        // Phone, income and bank card fields get no emoji filter here.
        tvName.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvWechatName.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvAddress.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvIdcard.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        etBz.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvEmail.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
    }

    private void loadCustomerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", customerId);
        customerApi.getCustomerInfo(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                LogUtils.d(result);
                Gson gson = new Gson();
                CustomerInfoEntity resultEntity = gson.fromJson(result, CustomerInfoEntity.class);
                // Any code other than 200 shows the server message and leaves the fields as they
                // are.
                if (resultEntity.getCode() == 200) {
                    CustomerInfoEntity.ResultBean bean = resultEntity.getResult();
                    tvName.setText(bean.getName());
                    tvPhone.setText(bean.getMobile());
                    tvWechatName.setText(bean.getWebchatName());
                    // Gender 0 shows "男" and any other value "女". submitCustomer maps the text
                    // back the same way.
                    tvSex.setText(bean.getGender() == 0 ? "男" : "女");
                    tvAge.setText(bean.getBirthday());
                    tvIncome.setText(bean.getIncode());
                    // The unit suffix is appended so submitCustomer can cut the number out at "cm"
                    // or "kg" again.
                    tvHeight.setText(bean.getHeight() + "cm");
                    tvWeight.setText(bean.getWeight() + "kg");
                    tvAddress.setText(bean.getAddress());
                    tvBankcard.setText(bean.getBankAccount());
                    etBz.setText(bean.getRemark());
                    tvIdcard.setText(bean.getPinCodes());
                    tvEmail.setText(bean.getEamil());
                    // NO_CACHE skips Picasso's memory cache, so a changed head image under the
                    // same URL is fetched again.
                    Picasso.get().load(bean.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into
                            (ivHeadimage);
                } else {
                    ToastUtils.showShort(resultEntity.getMsg());
                }
            }
        }, params);
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.rl_headimage, R.id.rl_age, R.id.rl_sex, R.id.rl_height, R.id.rl_weight, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_headimage:
                showPhotoDialog();
                CommonUtils.fetchImageUploadToken();
                break;
            case R.id.rl_age:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                birthdayPicker.show();
                break;
            case R.id.rl_sex:
                showSexDialog(tvSex.getText().toString());
                break;
            case R.id.rl_height:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                // Default index 100 shows "100cm" and 50 shows "50kg", because list index equals
                // value.
                showOptionPicker(heightOptions, tvHeight, 100);
                break;
            case R.id.rl_weight:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showOptionPicker(weightOptions, tvWeight, 50);
                break;
            case R.id.tv_next:
                // Only the name is checked before submitting; every other field may be empty.
                if (StringUtils.isEmpty(tvName.getText().
                        toString())) {
                    ToastUtils.showShort("请填写客户姓名 ");
                    return;
                }
                submitCustomer();
                break;
        }
    }

    /**
     * 生日年月日
     */
    private void initBirthdayPicker() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1940. The range ends today and the
        // picker opens on today.
        startDate.set(1940, 0, 1);
        endDate.setTime(new Date(System.currentTimeMillis()));
        selectedDate.setTime(new Date(System.currentTimeMillis()));
        birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // tvAge holds this yyyy-MM-dd date, not an age, and submitCustomer sends it as
                // "birthday". Example: "1985-03-07".
                birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                tvAge.setText(birthday);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .isCenterLabel(false).setDividerColor(Color.GRAY)
                .build();
    }


    private void showPhotoDialog() {
        View view = this.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Drawable bg = CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed));
        Button galleryButton = (Button) view.findViewById(R.id.btn_gallery);
        galleryButton.setBackground(bg);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission request code 2 here and 1 for the camera match
                // onRequestPermissionsResult, which opens the gallery or camera once permission is
                // granted.
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddCustomerInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(AddCustomerInfoActivity.this, 1);
                }
                // Dismissed whether or not permission is granted. The granted path resumes in
                // onRequestPermissionsResult.
                dialog.dismiss();
            }
        });
        View cameraButton = view.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity.this, Manifest.permission.CAMERA) != PackageManager
                        .PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(AddCustomerInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // cameraFile must be kept, because onActivityResult case 0 decodes the photo
                    // from its path.
                    cameraFile = PhotoUtils.openCamera(AddCustomerInfoActivity.this, 0);
                }

                dialog.dismiss();
            }
        });

        View cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 添加客户
     */
    private void submitCustomer() {
        LogUtils.i(customerId);
        Map<String, String> param = new HashMap<String, String>();
        // A new customer has no id, so customerID is left out of the request.
        if (!StringUtils.isEmpty(customerId)) {
            param.put("customerID", customerId);
        }
        param.put("name", tvName.getText().toString());
        param.put("webchatName", tvWechatName.getText().toString());
        param.put("incode", tvIncome.getText().toString());
        if (!StringUtils.isEmpty(tvHeight.getText().toString())) {
            // Strips the unit: "175cm" gives index 3 and "175". Text set by the picker and by
            // loadCustomerInfo carries the suffix.
            int unitIndex = tvHeight.getText().toString().indexOf("cm");
            heightValue = tvHeight.getText().toString().substring(0, unitIndex);
        }
        if (!StringUtils.isEmpty(tvWeight.getText().toString())) {
            int unitIndex = tvWeight.getText().toString().indexOf("kg");
            weightValue = tvWeight.getText().toString().substring(0, unitIndex);
        }
        // If the field was empty, the value parsed on an earlier submit is sent, or null on the
        // first submit.
        param.put("height", heightValue);
        param.put("weight", weightValue);
        param.put("mobile", tvPhone.getText().toString());
        param.put("address", tvAddress.getText().toString());
        param.put("bankAccount", tvBankcard.getText().toString());
        param.put("remark", etBz.getText().toString());
        param.put("pinCodes", tvIdcard.getText().toString());
        param.put("email", tvEmail.getText().toString());
        param.put("birthday", tvAge.getText().toString());
        // Inverse of loadCustomerInfo: "女" sends 1, and any other text, including empty, sends 0.
        param.put("gender", "" + (("女".equals(tvSex.getText().toString())) ? 1 : 0));
        param.put("headImg", SPUtils.getInstance().getString("33"));
        customerApi.saveCustomerInfo(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String result) {
                LogUtils.d(result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // On code 200 the activity always finishes. In "add" mode it first stores the
                    // new id, name and phone and returns a "create" result.
                    if (jsonObject.getInt("code") == 200) {
                        LogUtils.e("添加成功");
                        if ("add".equals(openType)) {
                            JSONObject jsonResult = new JSONObject(jsonObject.getString("result"));
                            // Key names are used exactly as spelled here, so any reader must use
                            // the same spelling.
                            SPUtils.getInstance().put("selectCustoerID", jsonResult.getString("customerID"));
                            SPUtils.getInstance().put("selectCustoerName", tvName.getText().toString());
                            SPUtils.getInstance().put("selectCustoerPhone", tvPhone.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("type", "create");
                            setResult(RESULT_OK, intent);
                            com.blankj.utilcode.util.ActivityUtils.finishActivity(AddVisitRecordActivity.class);
                            finish();
                        } else {
                            finish();
                        }

                    } else {
                        // Any other code shows the server message and keeps the form open.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }


    private void showOptionPicker(final List<String> options, final TextView textView, int def) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the list passed in, so the chosen string, unit included, goes
                // straight into the text view.
                textView.setText(options.get(options1));
            }
        }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                String tx = "options1: " + options.get(options1);
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("请选择").setSubCalSize(18).setTitleSize(18)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor((getResources().getColor(R.color.colorAccent)))
                .setContentTextSize(18).setCyclic(true, false, false).build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(def);
        pvOptions.show();
    }

    private void showSexDialog(final String def) {
        AlertDialog.Builder sexChooseDialogBuilder = new AlertDialog.Builder(this);
        sexChooseDialogBuilder.setTitle("请选择性别");
        final String items[] = new String[]{"男", "女"};
        // Any def other than "男", including empty, preselects "女".
        sexChooseDialogBuilder.setSingleChoiceItems(items, "男".equals(def) ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvSex.setText(items[which]);
                        // == holds here because items[which] is the same string literal "男" it is
                        // compared with.
                        sexCode = items[which] == "男" ? 0 : 1;
                        dialog.dismiss();
                    }
                });
        sexChooseDialogBuilder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous head image in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes here are 0 for camera, 1 for gallery and 2 for the crop result.
                // They are separate from the permission request codes 1 and 2.
                case 0: {
                    // The camera photo reaches the cropper through the static photoBitmap. The
                    // gallery path is passed as the "filePath" extra instead.
                    photoBitmap = PhotoUtils.decodeBitmap(this, cameraFile.getPath());
                    startActivityForResult(new Intent(this, CutPicActivity2.class),2);
                    break;
                }
                case 1: {
                    galleryPath = PhotoUtils.getImagePath(this, data);
                    startActivityForResult(new Intent(this, CutPicActivity2.class).putExtra("filePath", galleryPath),2);
                    break;
                }
                case 2: {
                    // The cropper hands its bitmap back through the static CutPicActivity2.bitmap,
                    // not through data. Null means nothing was cropped.
                    if (CutPicActivity2.bitmap != null) {
                        headImageBitmap = ImageUtils.toRound(CutPicActivity2.bitmap);
                        ivHeadimage.setImageBitmap(headImageBitmap);
                        headImageFile = PhotoUtils.saveBitmap(headImageBitmap);
                        photoBitmap = headImageBitmap;
                        CommonUtils.uploadImage(headImageFile, SPUtils.getInstance().getString("qnToken"), 33);
                    } else {
                        LogUtils.e("失败");
                    }
                    setResult(RESULT_OK);
                    break;
                }
            }
            // Any OK result, whatever its request code, sets RESULT_OK for this activity's caller.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked, and each request asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int gr : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + gr);
                    }
                    // Reopens the camera the user tapped for, since the photo dialog has already
                    // closed.
                    cameraFile = PhotoUtils.openCamera(AddCustomerInfoActivity.this, 0);
                } else {
                    Toast.makeText(AddCustomerInfoActivity.this, "You denied the permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "图库权限申请成功");
                    for (int gr : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + gr);
                    }
                    PhotoUtils.openGallery(AddCustomerInfoActivity.this, 1);
                } else {
                    Toast.makeText(AddCustomerInfoActivity.this, "You denied the permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
