/*
 * Lets the user edit a horizontal strip of up to four photos and save their URLs. The list
 * imagePaths holds image URLs plus a trailing "add" marker; tapping the marker opens a bottom
 * dialog, and a camera or gallery result goes through a 3:2 crop before the cropped file is
 * uploaded to Qiniu storage. The returned key becomes a URL inserted at the front of the list.
 * Saving sends the non-marker entries with the stored "brokerId" to the presenter, and showStyles
 * hands the list back to the caller under "content". Request codes chain the steps: permission 1
 * or 2, picker 0 or 1, crop 2028.
 */
package cn.com.renbeto.yijiabao.ui.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.StyleShowAdapter;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.presenter.BrokerPresenter;
import cn.com.renbeto.yijiabao.entity.StyleShowEntity;
import cn.com.renbeto.yijiabao.view.StyleShowView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.ClipImageActivity;
import cn.com.renbeto.yijiabao.widget.pop.CameraPopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StyleShowActivity extends XActivity<BrokerPresenter> implements View.OnClickListener, StyleShowView {
    private Button saveButton;
    private RecyclerView recyclerView;
    private CameraPopupWindow cameraPopup;
    private StyleShowAdapter adapter;
    private List<String> imagePaths;

    /**
     * Set when the camera is launched and read when request code 0 comes back, so the capture path
     * survives between those two calls.
     */
    private File cameraFile;
    List<String> selectedPhotos;
    /**
     * uploadImages counts the files it queues here and the uploadImage callbacks count successes
     * in completedUploads; the list is submitted when the two match.
     */
    int pendingUploads = 0;
    int completedUploads = 0;
    UploadManager uploadManager;
    private String pendingKey;
    /**
     * Refreshed from the "qnToken" preference in onActivityResult; uploadImage uses whatever value
     * is held at that moment.
     */
    private String qiniuToken;
    private String placeholder = "";
    /**
     * Counts successful crop uploads and only feeds the log line.
     */
    private int uploadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_style_show;
    }

    @Override
    public void initViews() {
        // The caller's list arrives as a Serializable extra; when the extra is missing, an empty
        // list is used instead.
        imagePaths = (List<String>) getIntent().getSerializableExtra("content");
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Stored markers are stripped because showStyles returns the list with its marker still in
        // it; one marker is then appended at the end.
        for (int i = 0; i < imagePaths.size(); i++) {
            if ("add".equals(imagePaths.get(i))) {
                imagePaths.remove(i);
            }
        }
        imagePaths.add("add");
        saveButton = (Button) findViewById(R.id.saveButton);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new StyleShowAdapter(R.layout.item_style_show);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(imagePaths);
        // A child-view click removes that position. The marker is put back only if fewer than four
        // entries remain afterwards and the last entry is not already the marker, for example four
        // images with no marker, minus one, leaves three images plus "add".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                adapter.remove(i);
                if (imagePaths.size() < 4 && !"add".equals(imagePaths.get(imagePaths.size() - 1))) {
                    imagePaths.add("add");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the last position, the marker, opens the chooser. With three entries, only
                // position 2 reacts; at the limit the marker is gone and no position reacts.
                if (i + 1 == imagePaths.size() && "add".equals(imagePaths.get(i))) {
                    showPhotoChooser(StyleShowActivity.this);
                }
            }
        });

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtils.prepare();
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled here; prefixing "" makes the id always a String in the
        // request map.
        if (v.getId() == R.id.saveButton) {
            // The loading dialog shown here is dismissed in showStyles.
            showLoadingDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("id", "" + SPUtils.getInstance().getString("brokerId"));
            JSONArray personImgs = new JSONArray();
            // Every "add" marker is filtered out wherever it sits. For example, [url1, url2, "add"]
            // sends two URLs.
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!imagePaths.get(i).equals("add")) {
                    personImgs.put(imagePaths.get(i));
                }
            }
            params.put("personImgs", personImgs);
            getPresenter().updateBrokerInfo(params);

        }
    }

    public void uploadImages() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("file://")) {
                uploadImage(imagePaths.get(i).replace("file://", ""), i);
                pendingUploads++;
            }
        }
        // With nothing to upload, every entry of imagePaths goes into personImgs as it stands,
        // without the marker filter used in onClick.
        if (pendingUploads == 0) {
            //没有图片要新增，直接提交参数
            Map<String, Object> params = new HashMap<>();
            params.put("id", "" + SPUtils.getInstance().getString("brokerId"));
            JSONArray personImgs = new JSONArray();
            for (int i = 0; i < imagePaths.size(); i++) {
                personImgs.put(imagePaths.get(i));
            }
            params.put("personImgs", personImgs);
            getPresenter().updateBrokerInfo(params);
        }
    }

    /**
     * @param activity 传递context
     *                 展示相机、图库选择Dialog
     */
    public void showPhotoChooser(final Activity activity) {

        View view = activity.getLayoutInflater().inflate(
                R.layout.photo_choose_dialog, null);
        // The chooser is a dialog with a transparent frame style whose layout params are set
        // below, before it is shown.
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        // A full-width window with y set to the display height is pushed toward the bottom edge of
        // the screen.
        wlp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(true);


        Button btnCamera = (Button) view.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取相机权限，打开相机
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.takePicture(activity, 0);
                }
                // The dialog closes in either branch, so a permission prompt never appears behind
                // it.
                dialog.dismiss();

            }
        });

        //判断图库存储权限
        Button btnGallery = (Button) view.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(CommonUtils.createButtonBackground(
                activity.getResources().getDrawable(R.drawable.photo_gallery_normal),
                activity.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取存储权限，打开图库
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    // The picker allows one PNG photo; its result arrives with request code 1,
                    // where onActivityResult reads the "PHOTOS" list.
                    GalleryConfig config = new GalleryConfig.Build()
                            .singlePhoto(true)
                            .hintOfPick("最多只能选择4张图片")
                            .filterMimeTypes(new String[]{"image/png"})
                            .build();
                    GalleryActivity.openActivity(StyleShowActivity.this, 1, config);

                }
                dialog.dismiss();

            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uploads one file under a key of "Android_" plus a timestamp to the second, using a fresh
     * UploadManager pinned to zone1 and the current qiniuToken.
     */
    private void uploadImage(String filePath, final int index) {
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        String fileName = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        uploadManager.put(new File(filePath), fileName, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the slot at index is swapped for imageBaseUrl plus the key. With two
                // queued files, pendingUploads is 2, and the second success brings
                // completedUploads to 2, which triggers the submit.
                if (info.isOK()) {
                    completedUploads++;
                    String imgUrl = ApiUrls.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + imgUrl);
                    imagePaths.remove(index);
                    imagePaths.add(index, imgUrl);
                    if (pendingUploads == completedUploads) {
                        //全部上传成功，提交接口参数

                        Map<String, Object> params = new HashMap<>();
                        params.put("id", "" + SPUtils.getInstance().getString("brokerId"));
                        JSONArray personImgs = new JSONArray();
                        for (int i = 0; i < imagePaths.size(); i++) {
                            personImgs.put(imagePaths.get(i));
                        }
                        params.put("personImgs", personImgs);
                        getPresenter().updateBrokerInfo(params);
                    }
                } else {
                    // A failed upload resets both counters to zero and submits nothing from this
                    // branch.
                    pendingUploads = 0;
                    completedUploads = 0;
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the camera popup if it is showing, and only otherwise leaves the
        // screen.
        if (cameraPopup != null && cameraPopup.isShowing()) {
            cameraPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The token is re-read before every branch, so a crop
        // upload uses the currently stored value.
        if (resultCode == RESULT_OK) {
            qiniuToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0://相机拍照
                    //对图片进行裁剪
                    clipImage(cameraFile.getPath());
                    break;
                case 1:
                    selectedPhotos = (List<String>) data.getSerializableExtra("PHOTOS");
                    // Only the first selected photo is cropped, matching the single-photo picker.
                    clipImage(selectedPhotos.get(0));
                    break;
                case 2028:
                    showLoadingDialog();
                    // Request code 2028 is the crop result started by clipImage; its output file
                    // is the one uploaded.
                    String filePath = ClipImageActivity.ClipImageResult.fromIntent(data).getOutputPath();
                    uploadManager = MyApp.getInstance().createUploadManager();

                    // A random UUID follows the timestamp, so two crops saved within the same
                    // second still get distinct keys.
                    String objectKey = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID();
                    uploadManager.put(new File(filePath), objectKey, qiniuToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // The public URL is the base URL with the key returned by the
                                // upload appended.
                                String imgUrl = ApiUrls.imageBaseUrl + key;
                                uploadCount += 1;
                                // Inserting at position 0 keeps the "add" marker as the last
                                // entry, which the tap handler relies on.
                                imagePaths.add(0, imgUrl);
                                adapter.notifyDataSetChanged();
                                // Five entries means four images plus the trailing "add" marker,
                                // and the last position is then handed to the adapter.
                                if (imagePaths.size() >= 5) {
                                    adapter.remove(imagePaths.size() - 1);
                                }
                                // The loading dialog is dismissed on both success and failure.
                                dismissLoadingDialog();
                                LogUtils.i("PersonalInfo", "complete: /" + imgUrl + "数量" + uploadCount);
                            } else {
                                LogUtils.i("PersonalInfo", "上传失败" + response + key);
                                dismissLoadingDialog();
                                Toast.makeText(StyleShowActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, null);
                    break;

            }

        }

    }

    /*
     * 剪切功能
     * @param path
     */
    private void clipImage(String path) {
        // Crops to a 3:2 ratio and writes a JPEG named by the current milliseconds into the
        // external cache; the result returns as request code 2028, which uploads it.
        ClipImageActivity.builder()
                .aspectX(3)
                .aspectY(2)
                .tip("")
                .inputPath(path)
                .outputPath(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath())
                .startForResult(StyleShowActivity.this, 2028);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes mirror those in showPhotoChooser, and only the first grant result decides
        // the outcome.
        switch (requestCode) {
            case 1://相机权限申请返回
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int grant : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grant);
                    }
                    // After the camera permission is granted, capture starts with request code 0,
                    // the same as a direct launch.
                    cameraFile = PhotoUtils.takePicture(this, 0);
                } else{
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2://图库权限申请返回
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int grant : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grant);
                    }
                    // The gallery opens through PhotoUtils with request code 1, so its result is
                    // read by the case 1 branch of onActivityResult.
                    PhotoUtils.openGallery(this, 1);
                } else{
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showStyles(StyleShowEntity entity) {
        dismissLoadingDialog();
        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("content", (Serializable) imagePaths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
