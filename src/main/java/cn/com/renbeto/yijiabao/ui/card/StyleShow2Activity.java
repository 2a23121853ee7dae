package cn.com.renbeto.yijiabao.ui.card;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.StyleShow2Adapter;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.presenter.BrokerPresenter;
import cn.com.renbeto.yijiabao.entity.StyleShowEntity;
import cn.com.renbeto.yijiabao.view.StyleShowView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.ClipImageActivity;
import cn.com.renbeto.yijiabao.widget.pop.CameraPopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public class StyleShow2Activity extends XActivity<BrokerPresenter> implements View.OnClickListener, StyleShowView {

    private RecyclerView recyclerView;
    private Button saveButton;

    private CameraPopupWindow cameraPopup;

    private List<String> imageList;
    private StyleShow2Adapter imageAdapter;

    /**
     * Filled asynchronously by requestUploadToken and passed to every upload.
     */
    private String upToken;
    private String uploadPrefix = "";
    private String pendingValue;

    /**
     * pendingUploads counts started uploads and uploadedCount counts successful ones. The list is
     * sent when the two are equal, and both drop to 0 on a failed upload.
     */
    int pendingUploads = 0;
    int uploadedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_style_show;
    }

    private void requestUploadToken() {
        // On a network error or bad JSON, upToken keeps its previous value and the failure is only
        // logged.
        CommonUtils.executeWithToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // the response carries the upload token, so it is not logged
                LogUtils.d("PersonalInfo", "upload token response received");

                try {
                    JSONObject data = new JSONObject(response);

                    // getString throws JSONException when the key is missing, and the catch below
                    // swallows it.
                    upToken = data.getString("upToken");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initViews() {

        // A missing extra becomes an empty list, so the adapter always gets a list.
        imageList = (List<String>) getIntent().getSerializableExtra("content");
        if (imageList == null){
            imageList = new ArrayList<>();
        }

        saveButton = (Button)findViewById(R.id.saveButton);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares this list object, so adding to imageList and then calling
        // notifyDataSetChanged updates the strip.
        imageAdapter = new StyleShow2Adapter(imageList, this);
        recyclerView.setAdapter(imageAdapter);



        imageAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is kept in a field because onActivityResult and
                // onRequestPermissionsResult forward to it.
                cameraPopup=new CameraPopupWindow(StyleShow2Activity.this,R.id.fatherView);
                cameraPopup.createPopupWindow();
            }
        });

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        requestUploadToken();
    }

    public void uploadImages(){

        // local images ("file://") are uploaded first; the rest are already remote URLs
        for (int i=0;i<imageList.size();i++){
            if (imageList.get(i).contains("file://")){
                // The prefix is stripped to get a file path, and the index lets the callback write
                // the URL back at the same position.
                uploadImage(imageList.get(i).replace("file://",""),i);
                pendingUploads++;
            }
        }
        if (pendingUploads == 0){
            // The request carries the stored brokerId and the whole list, in order, as a JSON
            // array.
            Map<String, Object> params = new HashMap<>();
            params.put("id", ""+ SPUtils.getInstance().getString("brokerId"));

            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<imageList.size();i++){
                jsonArray.put(imageList.get(i));
            }
            params.put("personImgs", jsonArray);
            getPresenter().updateBrokerInfo(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The popup turns a pick or capture result into a local path, and only its two request
        // codes lead to cropping.
        String path = cameraPopup.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==CameraPopupWindow.SELECT_PIC_BY_PICK_PHOTO||requestCode==CameraPopupWindow.SELECT_PIC_BY_TACK_PHOTO){
            if(path!=null){
                // Crops to 3:2 into a new timestamp-named jpg in the external cache directory; the
                // result returns here with request code 2028.
                ClipImageActivity.prepare()
                        .aspectX(3)
                        .aspectY(2)
                        .tip("")
                        .inputPath(path)
                        .outputPath(new File(getExternalCacheDir(),System.currentTimeMillis() + ".jpg").getPath())
                        .startForResult(this,2028);
            }
        }

        if (resultCode == RESULT_OK && intent != null) {
            if(requestCode==2028){
                ClipImageActivity.ClipImageResult mClipResult = ClipImageActivity.ClipImageResult.of(intent);
                String fileName = mClipResult.getOutputPath();
                if (fileName != null) {
                    BitmapFactory.decodeFile(fileName);
                    imageList.add("file://"+fileName);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (cameraPopup!=null&&cameraPopup.isShowing()) {
            cameraPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveButton){
            // Closed by showStyles on success or by a failed upload.
            showLoadingDialog();

            uploadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the popup can act on the permission results.
        cameraPopup.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }

    private void uploadImage(String fileName, final int index) {
        // Each call builds its own configuration and UploadManager with a fixed zone.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1) // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The key joins a timestamp to the second, a random UUID and the list index, as in
        // Android_<yyyyMMddHHmmss>_<uuid>_1, so two uploads in the same second still get different
        // keys.
        String key = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID() + "_" + index;
        uploadManager.put(new File(fileName), key, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    uploadedCount++;
                    // The public address is the image base URL plus the key the upload used.
                    final String url = ApiUrls.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /"+url);

                    // Replaces the local entry in place rather than appending, which keeps the
                    // user's order.
                    imageList.remove(index);
                    imageList.add(index,url);

                    //图片上传完成 更新个人信息
                    if (pendingUploads == uploadedCount){
                        // Builds the same payload that uploadImages sends when nothing needs
                        // uploading.
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", ""+ SPUtils.getInstance().getString("brokerId"));
                        JSONArray jsonArray = new JSONArray();
                        for (int i=0;i<imageList.size();i++){
                            jsonArray.put(imageList.get(i));
                        }

                        params.put("personImgs", jsonArray);
                        getPresenter().updateBrokerInfo(params);
                    }

                } else {
                    // The counters are reset so a later save counts from zero. Entries already
                    // replaced by URLs stay replaced and are not uploaded again.
                    pendingUploads = 0;
                    uploadedCount = 0;

                    LogUtils.i("PersonalInfo", "上传失败");
                    dismissLoadingDialog();
                    Toast.makeText(StyleShow2Activity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    @Override
    public void showStyles(StyleShowEntity entity) {
        // Returns the final list, now holding URLs, under "content", the same key this screen
        // reads its input from.
        dismissLoadingDialog();
        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("content", (Serializable) imageList);
        setResult(RESULT_OK, intent);
        finish();
    }


}
