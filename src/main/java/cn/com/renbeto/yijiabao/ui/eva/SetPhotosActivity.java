/*
 * Lets the user fill five image slots in a four-column grid, upload each picked image, and save
 * the uploaded URLs to the server. initViews builds the slots, pre-fills them from the "images"
 * intent extra and fetches an upload token. Tapping a slot records clickedPosition and opens the
 * image picker. onActivityResult uploads each picked file with the stored token and places the
 * resulting URL in the adapter. The Save button then posts the adapter's uploaded URLs as one
 * comma-joined string and closes the page when the server answers with code 200.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.SetPhotoAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.PhotoBean;
import cn.com.renbeto.yijiabao.widget.ImageGridActivity;
import cn.com.renbeto.yijiabao.widget.PicassoImageLoader;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置推广图页面
 */
public class SetPhotosActivity extends XActivity {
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
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Cleared on each picker result.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Selection limit passed to the picker; recomputed on every slot tap.
     */
    private int maxCount;
    /**
     * Set by the adapter's click listener and read by openImagePicker and onActivityResult to
     * decide between the first slot and the empty slots.
     */
    private int clickedPosition;

    private List<PhotoBean> photoBeans = new ArrayList<>();
    private SetPhotoAdapter photoAdapter;

    /**
     * Passes the existing image URLs as the "images" extra, which initViews reads to pre-fill the
     * slots.
     */
    public static void start(Context context, ArrayList<String> images) {
        Intent starter = new Intent(context, SetPhotosActivity.class);
        starter.putStringArrayListExtra("images", images);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_planner_set_photo;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initViews() {
        // 设置标题和按钮的显示状态
        tvCenter.setText("选择推广图");
        tvRight.setText("保存");
        ivRight.setVisibility(View.GONE);

        // Four columns, so the five slots wrap onto a second row.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));

        // 初始化图片列表
        List<PhotoBean> initialSlots = new ArrayList<>();
        // Slot 0 is built with 0 and the other four with 1; a tap on position 0 is handled apart
        // from the rest, both in the picker limit and in where the uploaded URL goes.
        initialSlots.add(new PhotoBean("", 0));
        initialSlots.add(new PhotoBean("", 1));
        initialSlots.add(new PhotoBean("", 1));
        initialSlots.add(new PhotoBean("", 1));
        initialSlots.add(new PhotoBean("", 1));

        // Only uses the fresh slots when the list is still empty, so existing entries are not
        // replaced.
        if (photoBeans.isEmpty()) {
            photoBeans = initialSlots;
        }
        // 获取传入的图片列表
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");

        if (images != null) {
            // Fills at most one URL per slot: with 7 incoming URLs only the first 5 are assigned,
            // and with 2 only slots 0 and 1 get one.
            for (int i = 0; i < photoBeans.size(); i++) {
                if (i < images.size()) {
                    photoBeans.get(i).setImgUrl(images.get(i));
                    // Builds a trailing-comma list such as "a,b,"; submitPhotos resets this string
                    // before saving.
                    imageUrlsJoined += images.get(i) + ",";
                }
            }
        }
        // 初始化适配器
        photoAdapter = new SetPhotoAdapter(activity, photoBeans);
        recycler.setAdapter(photoAdapter);

        // 设置点击事件
        photoAdapter.setOnPhotoClickListener(new SetPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                clickedPosition = position;
                openImagePicker();
            }
        });
        // Requested here so a token can be read from SPUtils under "qnToken" by the time the
        // picker returns.
        CommonUtils.fetchImageUploadToken();
    }

    /**
     * The items last returned by the picker, replaced on each result.
     */
    private ArrayList<ImageItem> images;
    String imageUrlsJoined = "";
    /**
     * Recreated from MyApp for every picker result.
     */
    UploadManager uploadManager;

    // 重写 onActivityResult 来处理图片选择器返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code 200, the one used by openImagePicker, starts
        // uploads; any other result code shows the "no image chosen" toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 200) {
                String token = SPUtils.getInstance().getString("qnToken");
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageUrls.clear();
                uploadManager = MyApp.getInstance().createUploadManager();
                // Copied to a final local so the completion handlers can read it.
                final int pickedPosition = clickedPosition;
                for (int i = 0; i < images.size(); i++) {
                    // The key is second-resolution plus a random UUID, and the index i is appended
                    // too, e.g. "Android_<yyyyMMddHHmmss>_<uuid>0" and "...1".
                    String key = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss")
                            .format(new Date()) + "_" + UUID.randomUUID();
                    LogUtils.i("PersonalInfo", "key: /" + key + i);
                    // Each file is uploaded separately with key plus index, so files from one pick
                    // get different keys even when the timestamp matches.
                    uploadManager.put(new File(images.get(i).path), key + i, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        // The public URL is the configured image base URL followed
                                        // by the upload key.
                                        String url = ApiUrls.imageBaseUrl + key;
                                        // Prepends, giving for example "u2,u1,"; the value that is
                                        // actually saved is rebuilt from the adapter in
                                        // submitPhotos.
                                        imageUrlsJoined = url + "," + imageUrlsJoined;
                                        // Uses the slot clicked when the images were picked, not
                                        // when the upload completes.
                                        if (pickedPosition == 0) {
                                            photoAdapter.setFirstPhoto(url); // 设置首张图片
                                        } else {
                                            photoAdapter.addPhotoToEmptySlot(url); // 添加到空位
                                        }
                                        LogUtils.i("PersonalInfo", "complete: /" + url + "数量");

                                    } else {
                                        // A failed upload is only logged and leaves the slots as
                                        // they were.
                                        LogUtils.i("PersonalInfo", "上传失败" + res + key);
                                    }
                                }
                            }, null);
                }
            }
        } else {
            Toast.makeText(this, "没有选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    private void openImagePicker() {
        // Tapping a normal slot allows as many images as there are empty slots; the first slot
        // allows exactly one.
        maxCount = photoAdapter.getEmptySlotCount(); // 获取可用槽位数量
        if (clickedPosition == 0) {
            maxCount = 1;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader()); // 自定义图片加载器
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(maxCount);
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // Focus and output height are the screen width divided by 1.7, e.g. a width of 1080 gives
        // (int) 635.29 = 635.
        imagePicker.setFocusHeight((int) (Double.valueOf(ScreenUtils.getScreenWidth()) / 1.7));
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth());
        imagePicker.setOutPutX(ScreenUtils.getScreenWidth());
        imagePicker.setOutPutY((int) (Double.valueOf(ScreenUtils.getScreenWidth()) / 1.7));
        imagePicker.setSaveRectangle(true);
        Intent intent = new Intent(this, ImageGridActivity.class); // 最终选中的图片会回调给此Activity
        // Request code 200 must match the check in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                submitPhotos();
                break;

        }
    }

    private void submitPhotos() {
        // Rebuilt from the adapter each time, so URLs added during uploads do not leak into the
        // request.
        imageUrlsJoined = ""; // 初始化
        ArrayList<String> imgs = photoAdapter.getUploadedUrls();
        // Saving with no uploaded URL only shows a toast and sends nothing.
        if (imgs.size() == 0) {
            ToastUtils.showShort("请选择推广图片后再保存");
            return;
        }

        // Joins with a trailing comma: ["a","b"] becomes "a,b,".
        for (int i = 0; i < imgs.size(); i++) {
            imageUrlsJoined += imgs.get(i) + ",";
        }
        EvaApi api = new EvaApi();
        Map<String, String> map = new HashMap<>();
        map.put("imageUrls", imageUrlsJoined);
        api.postBodyToUrl(ApiPaths.AnchorUrls.saveImageUrl,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error is only logged; the page stays open.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "code" of 200 closes the page; any other code shows the
                            // server's "msg", and malformed JSON is printed and ignored.
                            if (jsonObject.getInt("code") == 200) {
                                finish();
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, map);
    }


}
