/*
 * Shows and edits one customer's profile form and posts it to the server through UserApi.
 * initViews reads the "cid" and "type" extras, builds the pickers and lists, and in "select" mode
 * fetches the stored record to fill the fields. The avatar path runs from a chooser dialog to the
 * camera or gallery, with a permission request first if needed, then to CutPicActivity2 for
 * cropping, and back through onActivityResult. There the cropped image is rounded, shown, saved to
 * a file and uploaded. Tapping next requires a name and then submitCustomer sends every field; in
 * "add" mode the new customer is stored in SPUtils and handed back as a "create" result.
 */
package cn.com.renbeto.yijiabao.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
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
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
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

public class AddCustomerInfoActivity2 extends XActivity {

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
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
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
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_bankcard)
    EditText tvBankcard;
    @BindView(R.id.tv_idcard)
    EditText tvIdcard;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Rounded copy of the cropped avatar, made when the crop returns with request code 2.
     */
    Bitmap headBitmap;
    /**
     * File that the rounded avatar is saved to before it is uploaded.
     */
    File headImageFile;
    /**
     * Built once in initViews and reused each time the age row is tapped.
     */
    private TimePickerView birthdayPicker;
    /**
     * Created in initViews before loadCustomerInfo can run, so every request method here can
     * assume it is set.
     */
    UserApi customerRepository;
    /**
     * Last picked birthday as yyyy-MM-dd; submitCustomer reads the tvAge text instead of this
     * field.
     */
    private String birthdayText;
    private int sexIndex;
    /**
     * Numeric parts parsed from the height and weight texts at submit time; each stays null until
     * its field has held a value.
     */
    String heightValue, weightValue;
    /**
     * customerId comes from the "cid" extra and actionType from "type"; "select" triggers a load
     * and "add" returns a result after saving.
     */
    private String customerId, actionType;
    /**
     * Filled in initViews with "0cm" to "249cm" and "0kg" to "199kg", so a list index equals the
     * number shown.
     */
    private List<String> heightOptions = new ArrayList<>();
    private List<String> weightOptions = new ArrayList<>();
    private String pendingText;
    private String pendingLabel;
    /**
     * Set when the camera is opened and read back when request code 0 returns.
     */
    private File cameraImageFile;

    /**
     * Static, so the bitmap outlives this instance; the camera branch sets it before starting the
     * cropper, to which it passes no extras.
     */
    public static Bitmap avatarBitmap;

    /**
     * Posts the cid and parses the reply with Gson; a code of 200 fills the form, and any other
     * code shows the server's msg.
     */
    private void loadCustomerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", customerId);
        customerRepository.getCustomerInfo(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        CustomerInfoEntity customerInfoEntity = new Gson().fromJson(response, CustomerInfoEntity.class);
                        if (customerInfoEntity.getCode() == 200) {
                            CustomerInfoEntity.ResultBean result = customerInfoEntity.getResult();
                            tvName.setText(result.getName());
                            tvPhone.setText(result.getMobile());
                            tvWechatName.setText(result.getWebchatName());
                            // Gender 0 shows as 男 and any other value as 女, which matches
                            // submitCustomer sending 1 only for 女.
                            tvSex.setText(result.getGender() == 0 ? "男" : "女");
                            tvAge.setText(result.getBirthday());
                            tvIncome.setText(result.getIncode());
                            // Units are appended so the text matches the picker entries;
                            // submitCustomer cuts them off again, for example 170 becomes "170cm"
                            // here and "170" on save.
                            tvHeight.setText(result.getHeight() + "cm");
                            tvWeight.setText(result.getWeight() + "kg");
                            tvAddress.setText(result.getAddress());
                            tvBankcard.setText(result.getBankAccount());
                            etBz.setText(result.getRemark());
                            tvIdcard.setText(result.getPinCodes());
                            tvEmail.setText(result.getEamil());
                            //////加载上传的图片
                            Picasso.get().load(result.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]) //不使用缓存
                                    .transform(new CircleTransform())//圆形
                                    .into(ivHeadimage);
                        } else {
                            ToastUtils.showShort(customerInfoEntity.getMsg());
                        }
                    }
                }, params);
    }

    /**
     * The picker spans 1 January 1940 to the current moment and opens on today, showing only year,
     * month and day wheels.
     */
    private void initBirthdayPicker() {
//时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1940, 0, 1);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);
        birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking 15 March 1990 gives "1990-03-15", which is also the text later sent as
                // birthday.
                birthdayText = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                tvAge.setText(birthdayText);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's date; cancel only
                                // dismisses, so the age text stays as it was.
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
                .setDividerColor(0xFF888888)
                .build();
    }

    /**
     * Bottom-anchored chooser offering gallery, camera or cancel. The request codes are paired
     * with onRequestPermissionsResult and onActivityResult: the camera permission uses 1 and the
     * camera activity 0, while the storage permission uses 2 and the gallery activity 1.
     */
    private void showPhotoChooseDialog() {
//填充对话框的布局
        View dialogView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
// 将布局设置给Dialog
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.popupWindow_anim_style);
//获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        // Setting y to the full display height pushes the window toward the bottom edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();//设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
//设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        Button btnPickPhoto = (Button) dialogView.findViewById(R.id.btn_gallery);
        btnPickPhoto.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));

        btnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

//检查相册权限申请
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddCustomerInfoActivity2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(AddCustomerInfoActivity2.this, 1);
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//检查相机权限申请
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity2.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddCustomerInfoActivity2.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // The returned file is kept because the camera result intent is not used to
                    // find the photo.
                    cameraImageFile = PhotoUtils.openCamera(AddCustomerInfoActivity2.this, 0);
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Collects every form field into a string map and posts it with saveCustomerInfo. customerID
     * is sent only when a cid extra was given.
     */
    private void submitCustomer() {

        LogUtils.i(new Object[]{customerId});

        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(customerId)) {
            params.put("customerID", customerId);
        }
        params.put("name", tvName.getText().toString());
        params.put("webchatName", tvWechatName.getText().toString());
        params.put("incode", tvIncome.getText().toString());
        // For "170cm", indexOf returns 3 and substring(0, 3) gives "170". When the field is empty,
        // the previously held value is sent, which is null on a first save.
        if (!StringUtils.isEmpty(tvHeight.getText().toString())) {
            int index_cm = tvHeight.getText().toString().indexOf("cm");
            heightValue = tvHeight.getText().toString().substring(0, index_cm);
        }
        if (!StringUtils.isEmpty(tvWeight.getText().toString())) {
            int index_kg = tvWeight.getText().toString().indexOf("kg");
            weightValue = tvWeight.getText().toString().substring(0, index_kg);
        }

        params.put("height", heightValue);
        params.put("weight", weightValue);
        params.put("mobile", tvPhone.getText().toString());
        params.put("address", tvAddress.getText().toString());
        params.put("bankAccount", tvBankcard.getText().toString());
        params.put("remark", etBz.getText().toString());
        params.put("pinCodes", tvIdcard.getText().toString());
        params.put("email", tvEmail.getText().toString());
        params.put("birthday", tvAge.getText().toString());
        // "女" maps to "1"; "男", an empty field or any other text maps to "0".
        params.put("gender", "" + ("女".equals(tvSex.getText().toString()) ? 1 : 0));

        // initViews removes this key on entry, and the shown code never writes it again, so a
        // value is present only if other code stores one while this screen is open.
        params.put("headImg", SPUtils.getInstance().getString("33"));

        customerRepository.saveCustomerInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getInt("code") == 200) {

                        LogUtils.e(new Object[]{"添加成功"});

                        if ("add".equals(actionType)) {
                            // getString returns the result either as a nested object's text or as
                            // a JSON string, and both are reparsed here to read the new
                            // customerID.
                            JSONObject jsonResult = new JSONObject(jsonObject.getString("result"));
                            // The new customer's id, name and phone are stored as the current
                            // selection before the "create" result is returned to the caller.
                            SPUtils.getInstance().put("selectCustoerID", jsonResult.getString("customerID"));
                            SPUtils.getInstance().put("selectCustoerName", tvName.getText().toString());
                            SPUtils.getInstance().put("selectCustoerPhone", tvPhone.getText().toString());

                            Intent intent = new Intent();
                            intent.putExtra("type", "create");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            finish();
                        }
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
     * The extras must be read before loadCustomerInfo runs, because the request uses customerId.
     */
    @Override
    public void initViews() {
        super.initViews();

        customerId = getIntent().getStringExtra("cid");
        actionType = getIntent().getStringExtra("type");

        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("客户信息");

        // Entries are index-aligned, so the preselect indexes 100 and 50 in onViewClicked show
        // "100cm" and "50kg".
        for (int i = 0; i < 250; i++) {
            heightOptions.add(i + "cm");
        }
        for (int i = 0; i < 200; i++) {
            weightOptions.add(i + "kg");
        }

        initBirthdayPicker();
        customerRepository = new UserApi();

        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));

        // Clears any avatar key left over from an earlier screen, so a new customer does not
        // inherit a previous image.
        SPUtils.getInstance().remove("33");

        if ("select".equals(actionType)) {
            loadCustomerInfo();
        }

        // Emoji input is filtered on name, WeChat name, address, ID card and email only; income,
        // phone, bank card and remark are left unfiltered.
        tvName.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvWechatName.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvAddress.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvIdcard.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        tvEmail.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});

        //备注
        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 200: 37 typed gives "163/ 200", and anything
                // over 200 gives "0/200".
                if (s.toString().length() <= 200) {
                    tvCount.setText(200 - s.toString().length() + "/ 200");
                } else {
                    tvCount.setText(0 + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Nothing happens unless the result is RESULT_OK. Codes 0 and 1 both lead to the cropper under
     * code 2, and code 2 consumes the cropped image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            String filePath = null;
            switch (requestCode) {

                case 0:
                    // The photo is decoded from the file kept when the camera was opened, then the
                    // cropper starts with no extras.
                    avatarBitmap = PhotoUtils.decodeBitmap(this, cameraImageFile.getPath());
                    startActivityForResult(new Intent(this, CutPicActivity2.class), 2);
                    break;

                case 1:
                    // The gallery reply is resolved to a file path, which the cropper receives as
                    // "filePath".
                    filePath = PhotoUtils.getImagePath(this, data);
                    startActivityForResult(new Intent(this, CutPicActivity2.class).putExtra("filePath", filePath), 2);
                    //从相册取图片
                    break;

                case 2:
                    //加载图片
                    if (CutPicActivity2.bitmap != null) {
                        headBitmap = ImageUtils.toRound(CutPicActivity2.bitmap);
                        ivHeadimage.setImageBitmap(headBitmap);
                        //保存图片到本地并获取本地图片地址
                        headImageFile = PhotoUtils.saveBitmap(headBitmap);
                        avatarBitmap = headBitmap;
                        //上传头像
                        CommonUtils.uploadImage(headImageFile, SPUtils.getInstance().getString("qnToken"), 33);
                    } else {
                        LogUtils.e(new Object[]{"失败"});
                    }
                    setResult(RESULT_OK);
                    break;
            }
            setResult(RESULT_OK);
        }

    }

    /**
     * Resumes the action the user picked once the permission is granted; request code 1 opens the
     * camera and 2 opens the gallery. A refusal only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // An empty results array counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d(new Object[]{"onRequestPermissionsResult: 相机权限申请成功"});
                    for (int grantResult : grantResults) {
                        LogUtils.d(new Object[]{"onRequestPermissionsResult: " + grantResult});
                    }
                    cameraImageFile = PhotoUtils.openCamera(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d(new Object[]{"onRequestPermissionsResult: 图库权限申请成功"});
                    for (int grantResult : grantResults) {
                        LogUtils.d(new Object[]{"onRequestPermissionsResult: " + grantResult});
                    }
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Handles taps on the back arrow, the avatar, sex, age, height and weight rows, and the next
     * button.
     */
    @OnClick({R.id.iv_left, R.id.rl_headimage, R.id.rl_sex, R.id.rl_age, R.id.rl_height, R.id.rl_weight, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_headimage:
                showPhotoChooseDialog();
                // The upload token is fetched each time the avatar row is tapped, whether or not
                // an image is then chosen.
                CommonUtils.fetchImageUploadToken();
                break;

            case R.id.rl_sex:
                showSexDialog(tvSex.getText().toString());
                break;

            case R.id.rl_height:

                // The keyboard is hidden first so it does not cover the picker wheels.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                // The third argument is the wheel's starting index, not the current text, so the
                // picker always opens on "100cm" here and "50kg" for weight.
                showOptionPicker(heightOptions, tvHeight, 100);
                break;
            case R.id.rl_weight:

                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showOptionPicker(weightOptions, tvWeight, 50);
                break;
            case R.id.rl_age:

                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                birthdayPicker.show();
                break;
            case R.id.tv_next:

                // Only the name is required; every other field may be sent empty.
                if (StringUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtils.showShort("请填写客户姓名 ");
                    return;
                }
                submitCustomer();
                break;
        }
    }

    /**
     * Builds a new single-wheel picker on each call. The chosen list entry, unit included, is
     * written into the given TextView, and index sets the starting position. The first wheel is
     * cyclic, so scrolling past the last entry wraps to the first.
     */
    private void showOptionPicker(final List<String> options, final TextView textview, int index) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes straight into the list passed in, so the written text is always
                // one of its entries.
                textview.setText(options.get(options1));
            }
        })
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String s = options.get(options1);
                        String label = "options1: " + s;
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(index);
        pvOptions.show();
    }

    /**
     * Preselects 男 when the current text is 男 and 女 otherwise, which means an empty field opens
     * with 女 selected.
     */
    private void showSexDialog(String sex) {
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("请选择性别");
// 第二个参数是默认选项
        final String[] items = {"男", "女"};
        singleChoiceDialog.setSingleChoiceItems(items, "男".equals(sex) ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen label is written straight into tvSex; submitCustomer later
                        // maps it to the gender code.
                        tvSex.setText(items[which]);
                        sexIndex = items[which] == "男" ? 0 : 1;
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.show();
    }
}
