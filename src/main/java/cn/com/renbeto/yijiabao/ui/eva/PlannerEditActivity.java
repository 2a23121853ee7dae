/*
 * Lets the signed-in user edit a profile screen: on every resume it fetches the profile, fills the
 * text rows and three tag clouds, and rebuilds the comma-joined honor and certificate strings that
 * are handed to the matching editor screens. Text fields open a shared child editor, and the
 * address row opens a province/city picker whose choice is posted at once through updateField. The
 * head picture runs through request codes 0 (camera) or 1 (gallery), then 2 (crop). The cropped
 * result is rounded, uploaded with the Qiniu UploadManager, and its URL is sent through
 * updateField as the "headPic" field.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.AssetReader;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerInfoEntity;
import cn.com.renbeto.yijiabao.entity.JsonBean;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.CutPicActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.PlannerBean;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Has no presenter; all network work is done by EvaApi instances created in place.
 */
public class PlannerEditActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    @BindView(R.id.rl_ability)
    RelativeLayout rlAbility;
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    @BindView(R.id.rl_honor)
    LinearLayout rlHonor;
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.tv_subjext)
    TextView tvSubjext;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.rl_years)
    RelativeLayout rlYears;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;
    @BindView(R.id.rl_tuiguang)
    RelativeLayout rlTuiguang;
    @BindView(R.id.tagfl_ability)
    TagFlowLayout tagflAbility;
    @BindView(R.id.tagfl_certificate)
    TagFlowLayout tagflCertificate;
    @BindView(R.id.tagfl_honor)
    TagFlowLayout tagflHonor;
    @BindView(R.id.tv_ability_title)
    TextView tvAbilityTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Banner image URLs from the last profile load, handed to SetPhotosActivity by the rl_tuiguang
     * row; replaced only when the response has a non-null banner list.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    PlannerBean.PlannerInfo plannerInfo;
    /**
     * Display strings for the honor and certificate tag clouds; each profile response gets new
     * lists, so adapters built earlier keep their own lists.
     */
    private List<String> honorTags;
    private List<String> certTags;
    /**
     * Index-aligned tables built by loadCityData: provinces[i] matches cityNames[i], whose j-th
     * city matches areaNames[i][j]. The picker relies on this alignment to turn selected indexes
     * back into names.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Comma-joined names with a trailing comma, for example "A,B," for names A and B. Rebuilt on
     * each profile load and cleared after being passed to an editor screen.
     */
    private String honorSys = "";
    private String honorCus = "";
    private String certSys = "";
    private String certCus = "";

    /**
     * Launches the screen with no extras; all data comes from the profile request made in
     * onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PlannerEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_planner;
    }

    /**
     * City data is read synchronously from assets here, so the picker has its tables before any
     * row can be tapped.
     */
    @Override
    public void initViews() {
        loadCityData();

        tvTitle.setText("个人信息");
    }

    /**
     * 加载省市三级联动数据
     */
    private void loadCityData() {
        //从json文件中读取数据
        AssetReader reader = new AssetReader();
        // If parsing fails, parseJsonBeans returns an empty or partial list, so the tables below
        // stay consistent with whatever provinces were parsed.
        String provinceJson = reader.readAssetFile(this, "province.json");
        //解析json为对象
        ArrayList<JsonBean> optionsItems = parseJsonBeans(provinceJson);
        provinces = optionsItems;
        // For each province, one list of city names and one list of area lists are appended, so
        // outer indexes line up with provinces.
        for (int i = 0; i < optionsItems.size(); i++) {
            ArrayList<String> provinceCities = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();
            for (int j = 0; j < optionsItems.get(i).getCityList().size(); j++) {
                provinceCities.add(optionsItems.get(i).getCityList().get(j).getName());

                ArrayList<String> cityAreas = new ArrayList<>();
                // Area names are copied into a fresh list, one per city, keeping areaNames[i][j]
                // paired with cityNames[i][j].
                cityAreas.addAll(optionsItems.get(i).getCityList().get(j).getArea());

                provinceAreas.add(cityAreas);

            }
            cityNames.add(provinceCities);
            areaNames.add(provinceAreas);
        }
    }

    /**
     * Bottom sheet with gallery, camera and cancel buttons; each button dismisses the dialog after
     * starting its action, and the chosen image comes back through onActivityResult.
     */
    private void showPhotoChooseDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Full-width, wrap-height window with the y offset set to the display height;
        // onWindowAttributesChanged applies these attributes to the dialog window.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //set width
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Button btnGallery = (Button) dialogView.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(CommonUtils.createButtonBackground(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Request code 1 marks a gallery pick in onActivityResult; if permission is
                // missing, it is requested, and the album opens from onGranted.
                if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    PhotoUtils.openAlbum(PlannerEditActivity.this, 1);
                } else {
                    final PermissionUtils permission = PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE");
                    permission.request();
                    permission.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PhotoUtils.openAlbum(PlannerEditActivity.this, 1);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("请开启访问权限");
                        }
                    });
                    // The rationale hook asks the library to repeat the request instead of giving
                    // up after the first refusal.
                    permission.rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    });
                }

                // Dismissed at once, even while a permission request is still pending; the
                // callbacks above use only the activity, not the dialog.
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 marks a camera shot; the returned file is kept in cameraFile
                // because the result intent is not used to find the image.
                if (PermissionUtils.isGranted("android.permission.CAMERA")) {
                    cameraFile = PhotoUtils.takePhoto(PlannerEditActivity.this, 0);
                } else {
                    PermissionUtils.permission("android.permission.CAMERA").request();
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
     * Two-level picker over provinces and cityNames; the selection is shown and sent to the server
     * in one step.
     */
    private void showCityPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(PlannerEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1Current, int options2, int options3, View v) {
                // The size checks keep an empty table from throwing; with no provinces, both names
                // become "" and the address is posted as empty strings.
                String province = provinces.size() > 0 ? provinces.get(options1Current).getPickerViewText() : "";
                // Example: selecting the third province and its first city gives indexes 2 and 0,
                // so city is cityNames.get(2).get(0).
                String city = cityNames.size() > 0 && cityNames.get(options1Current).size() > 0 ? cityNames.get(options1Current).get(options2) : "";

                String address = province + city;
                tvAddress.setText(address);
                // For the address URL, updateField sends province and city as two form fields,
                // without the broker id.
                updateField(ApiPaths.AnchorUrls.updateAddressUrl, province, city);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(provinces, cityNames);
        pvOptions.show();
    }

    /**
     * cameraFile is set when the camera starts and read on result code 0; headFile holds the saved
     * round crop that uploadPhoto sends.
     */
    File cameraFile;
    File headFile;
    Bitmap headBitmap;

    /**
     * Static, so it can be read outside this instance; it holds the camera bitmap before cropping
     * and the round head bitmap afterward.
     */
    public static Bitmap photoBitmap;

    /**
     * 根据返回码作回调处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera, gallery or crop leaves the
        // current picture unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // The camera image is loaded from cameraFile into photoBitmap before the
                        // crop screen starts, and no file path is passed, unlike the gallery case.
                        photoBitmap = PhotoUtils.loadBitmap(this, cameraFile.getPath());
                        startActivityForResult(
                                new Intent(PlannerEditActivity.this, CutPicActivity.class), 2);

                        break;
                    case 1:
                        // The gallery result intent is turned into a file path, which the crop
                        // screen receives as the "filePath" extra.
                        String picPath = PhotoUtils.getImagePath(PlannerEditActivity.this, data); //获取图片路径
                        startActivityForResult(
                                new Intent(PlannerEditActivity.this, CutPicActivity.class).putExtra("filePath", picPath), 2);

                        break;
                    case 2:
                        // The crop result is read from a static field on CutPicActivity, not from
                        // the result intent.
                        Bitmap bitmap = CutPicActivity.bitmap;
                        if (bitmap != null) {
                            headBitmap = ImageUtils.toRound(bitmap);
                            ivHeadimage.setImageBitmap(headBitmap);
                            // The round bitmap is written to a file first, because uploadPhoto
                            // uploads headFile, not the bitmap.
                            headFile = PhotoUtils.saveBitmap(headBitmap);
                            uploadPhoto("headPic");
                        } else {
                            ToastUtils.showShort("上传头像失败");
                        }
                        // photoBitmap is replaced with the head bitmap, which stays the previous
                        // value if no crop bitmap arrived; RESULT_OK is reported to whoever
                        // started this screen for a result.
                        photoBitmap = headBitmap;
                        setResult(RESULT_OK);
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }


    /**
     * The camera writes into cameraFile while another app is in front; saving its path lets a
     * recreated activity still find the photo when result code 0 arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    /**
     * Restores the camera path saved above, so onActivityResult case 0 reads the photo from the
     * right file.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    /**
     * The child editors are started without a result callback, so reloading on every resume is
     * what shows their changes when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPlannerInfo();
    }

    /**
     * Posts the stored token to the profile URL, then rebuilds all derived state in onResponse;
     * errors are only logged and leave the screen as it was.
     */
    private void loadPlannerInfo() {
        EvaApi api = new EvaApi();
        api.postTokenToUrl(ApiPaths.RoUrls.anchorHomeDataUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // New lists and cleared strings come before the null check, so a response without
                // data leaves empty tag lists and empty comma strings.
                honorTags = new ArrayList<>();
                certTags = new ArrayList<>();
                // The response is parsed with fastjson, while parseJsonBeans and updateField use
                // Gson.
                PlannerBean plannerBean = JSON.parseObject(response, PlannerBean.class);
                plannerInfo = plannerBean.getData();
                honorSys = "";
                honorCus = "";
                certSys = "";
                certCus = "";
                if (plannerInfo != null) {
                    List<PlannerBean.PlannerInfo.BannerImage> banners = plannerInfo.getBannerImages();
                    if (banners != null) {
                        photoUrls.clear();
                        for (int i = 0; i < banners.size(); i++) {
                            photoUrls.add(banners.get(i).getUrl());
                        }
                    }
                }
                // Without profile data, the text rows and tag clouds keep their previous contents.
                if (plannerInfo == null) {
                    return;
                }

                //生成sys和cus的tag
                if (plannerInfo.getSysHonors() != null && plannerInfo.getSysHonors().size() > 0) {
                    // System honors are objects whose names are used as is, both for the comma
                    // string and for the tags.
                    for (int i = 0; i < plannerInfo.getSysHonors().size(); i++) {
                        honorSys += plannerInfo.getSysHonors().get(i).getName() + ",";
                        honorTags.add(plannerInfo.getSysHonors().get(i).getName());
                    }
                }
                if (plannerInfo.getCusHonors() != null && plannerInfo.getCusHonors().size() > 0) {
                    for (int i = 0; i < plannerInfo.getCusHonors().size(); i++) {
                        // Custom honors are plain strings; the comma string keeps the full text
                        // while the tag is cut to 10 characters plus "...". Example: a
                        // 12-character honor shows its first 10 characters followed by "...".
                        honorCus += plannerInfo.getCusHonors().get(i) + ",";
                        String label = plannerInfo.getCusHonors().get(i);
                        if (label.length() > 10) {
                            label = label.substring(0, 10) + "...";
                        }
                        honorTags.add(label);
                    }
                }
                // Certificates follow the same pattern as honors: system names unchanged, custom
                // ones cut only in the tag list.
                if (plannerInfo.getSysCerts() != null && plannerInfo.getSysCerts().size() > 0) {
                    for (int i = 0; i < plannerInfo.getSysCerts().size(); i++) {
                        certSys += plannerInfo.getSysCerts().get(i).getName() + ",";
                        certTags.add(plannerInfo.getSysCerts().get(i).getName());
                    }
                }
                if (plannerInfo.getCusCerts() != null && plannerInfo.getCusCerts().size() > 0) {
                    for (int i = 0; i < plannerInfo.getCusCerts().size(); i++) {
                        certCus += plannerInfo.getCusCerts().get(i) + ",";
                        String cert = plannerInfo.getCusCerts().get(i);
                        if (cert.length() > 10) {
                            cert = cert.substring(0, 10) + "...";
                        }
                        certTags.add(cert);
                    }
                }

                tvSchool.setText(plannerInfo.getSchool());
                tvSubjext.setText(plannerInfo.getSubject());
                // Province and city are shown concatenated with no separator, matching what
                // showCityPicker writes.
                tvAddress.setText(plannerInfo.getProvince() + plannerInfo.getCity());
                tvYears.setText(plannerInfo.getWorkYears());
                tvDesc.setText(plannerInfo.getDescription());

                // Picasso loads the head picture asynchronously with a circular transform,
                // matching the round bitmap set after cropping.
                Picasso.get()
                        .load(plannerInfo.getHeadPic())
                        .transform(new CircleTransform())
                        .into(ivHeadimage);

                //加载标签
                TagAdapter abilityAdapter = new TagAdapter<PlannerBean.PlannerInfo.PlannerLabel>(plannerInfo.getLabels()) {
                    @Override
                    public View getView(FlowLayout parent, int position, PlannerBean.PlannerInfo.PlannerLabel label) {
                        // Ability tags come straight from the profile labels, while certificates
                        // and honors use the prepared string lists.
                        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        textView.setText(label.getName());
                        return textView;
                    }
                };
                tagflAbility.setAdapter(abilityAdapter);

                TagAdapter certAdapter = new TagAdapter<String>(certTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String cert) {
                        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        textView.setText(cert);
                        return textView;
                    }
                };
                tagflCertificate.setAdapter(certAdapter);

                TagAdapter honorAdapter = new TagAdapter<String>(honorTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String honor) {
                        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        textView.setText(honor);
                        return textView;
                    }
                };
                tagflHonor.setAdapter(honorAdapter);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_headimage, R.id.rl_ability, R.id.rl_certificate, R.id.rl_honor,
            R.id.rl_desc, R.id.rl_school, R.id.rl_subject, R.id.rl_years, R.id.rl_tuiguang, R.id.rl_address})
    public void onViewClicked(View view) {
        // One handler serves all rows; rows without their own screen open
        // PlannerEditChildActivity, using the row view id as the "type" extra and a fixed title.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_headimage:
                // Prepares state through CommonUtils before the photo dialog is shown.
                CommonUtils.prepare();
                showPhotoChooseDialog();
                break;
            case R.id.rl_ability:
                ActivityUtils.startActivity(LabelActivity.class);
                break;
            case R.id.rl_certificate:
                // The comma strings go to the certificate editor and are then cleared; the next
                // resume fills them again from a fresh profile load.
                ActivityUtils.startActivity(new Intent(this, PlannerEditCerActivity.class).
                        putExtra("sysCerName", certSys).putExtra("cusCerName", certCus));
                LogUtils.e(certSys);
                certSys = "";
                certCus = "";
                break;
            case R.id.rl_honor:
                // Honors follow the same pass-then-clear order as certificates, relying on
                // onResume to rebuild the strings.
                ActivityUtils.startActivity(new Intent(this, PlannerEditHonorActivity.class).putExtra("sysHonorName", honorSys).putExtra("cusHonorName", honorCus));
                LogUtils.e(honorSys, honorCus);
                honorSys = "";
                honorCus = "";
                break;
            case R.id.rl_desc:
                // The view id doubles as the field selector for the child editor, so changing
                // these ids changes what the child screen receives.
                ActivityUtils.startActivity(new Intent(this, PlannerEditChildActivity.class).putExtra("type", R.id.rl_desc).putExtra("title", "个人简介"));
                break;
            case R.id.rl_school:
                ActivityUtils.startActivity(new Intent(this, PlannerEditChildActivity.class).putExtra("type", R.id.rl_school).putExtra("title", "毕业院校"));
                break;
            case R.id.rl_subject:
                ActivityUtils.startActivity(new Intent(this, PlannerEditChildActivity.class).putExtra("type", R.id.rl_subject).putExtra("title", "专业"));
                break;
            case R.id.rl_years:
                ActivityUtils.startActivity(new Intent(this, PlannerEditChildActivity.class).putExtra("type", R.id.rl_years).putExtra("title", "工作年限"));
                break;
            case R.id.rl_tuiguang:
                // Passes the URL list from the last profile load; it is empty until a response
                // with banners arrives.
                SetPhotosActivity.start(this, photoUrls);
                break;
            case R.id.rl_address:
                showCityPicker();
                break;
        }
    }

    /**
     * Set by the upload callback just before updateField, holding the form field name and the
     * uploaded image URL.
     */
    private String pendingKey;
    private String pendingUrl;

    public void uploadPhoto(String type) {
        // Builds an uploader for a fixed storage zone; the object key is "Android_" plus a
        // yyyyMMddHHmmss timestamp and a random UUID, so repeated uploads get distinct keys.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
        //创建上传对象
        UploadManager uploadManager = new UploadManager(config);
        //图片名字
        String forImgName = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID();
        LogUtils.i("PersonalInfo", "picPath: " + headFile);

        // headFile is uploaded with the token cached in SPUtils under "qnToken"; completion
        // arrives through the handler, and no upload options are passed.
        uploadManager.put(headFile, forImgName, SPUtils.getInstance().getString("qnToken"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // The public URL is the configured image base URL followed by the stored key
                    // returned by the upload.
                    String picUrl = ApiUrls.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + picUrl);
                    pendingKey = type;
                    pendingUrl = picUrl;
                    // With type "headPic", the form sent is {id: brokerId, headPic: url}, posted
                    // to the head picture URL.
                    updateField(ApiPaths.AnchorUrls.headPicUrl, pendingKey, pendingUrl);
                } else {
                    // A failed upload is only logged, while the round picture stays on screen.
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    /**
     * 解析并把JSON数据转换为ArrayList<JsonBean>
     *
     * @param result ：是json字符串
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {

        // Each array element is serialized back to text and parsed on its own with Gson.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {

            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            // Any failure, including a malformed string, is logged and ends the loop; beans parsed
            // before it are kept, so bad input yields an empty or partial list instead of an
            // exception.
            exception.printStackTrace();
        }
        return detail;

    }

    /**
     * For updateAddressUrl, key is the province and value is the city. For any other URL, key is
     * the form field name and value its new value, sent together with the broker id.
     */
    private void updateField(String url, String key, String value) {
        EvaApi api = new EvaApi();
        Map formData = new HashMap();
        if (url.equals(ApiPaths.AnchorUrls.updateAddressUrl)) {
            formData.put("province", key);
            formData.put("city", value);
        } else {
            // For fields other than the address, the broker id cached in SPUtils is sent alongside
            // the field.
            formData.put("id", "" + SPUtils.getInstance().getString("brokerId"));
            formData.put(key, value);
        }
        // Errors are only logged; the edited value already shown on screen is not rolled back.
        api.postBodyToUrl(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                Gson gson = new Gson();
                // Only the code and message of the response are used; a code other than 200 shows
                // the server message, and success is silent.
                CustomerInfoEntity customerInfoEntity = gson.fromJson(response, CustomerInfoEntity.class);
                if (customerInfoEntity.getCode() != 200) {
                    ToastUtils.showShort(customerInfoEntity.getMsg());
                }
            }
        }, formData);
    }

}
