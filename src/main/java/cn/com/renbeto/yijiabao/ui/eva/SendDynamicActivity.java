/*
 * Builds a post form whose picture grid is backed by the images list. In that list the text "add"
 * stands for the add tile and stays last while fewer than nine pictures are chosen. The business
 * type travels through prefs: this screen clears both keys, opens SlideFromBottomActivity to pick
 * a type, and onResume copies the display name into the label. On submit the chosen pictures are
 * uploaded one by one with the token in prefs "qnToken", and the post request is sent only after
 * every upload succeeds.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.ui.FormActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.SendDynamicAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import okhttp3.Call;

/**
 * Posts a new dynamic (Dynamic's "+" button): text, a business type picked in
 * SlideFromBottomActivity (prefs "selectType"/"selectTypeSend") and up to nine pictures from the
 * gallery, which are uploaded first; then EvaApi.postNewDynamic sends content, businessType and
 * the picture addresses joined by commas.
 */
public class SendDynamicActivity extends FormActivity {
    /**
     * Number of pictures allowed, not counting the add tile.
     */
    private static final int MAX_IMAGES = 9;
    private EditText content;
    private TextView type;
    private final List<String> images = new ArrayList<>();
    private SendDynamicAdapter adapter;

    @Override
    public void initViews() {
        setUp("发布动态", "发布");
        // Clearing both keys on entry means onSubmit rejects the form until a type is picked
        // during this visit.
        SPUtils.getInstance().put("selectType", "");
        SPUtils.getInstance().put("selectTypeSend", "");
        content = addField("分享新鲜事…", "");
        content.setMinLines(4);
        type = addLabel("业务类型：请选择");
        type.setPadding(0, 24, 0, 24);
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendDynamicActivity.this, SlideFromBottomActivity.class));
            }
        });
        // The add tile starts as the only cell, so an empty grid still offers a way to pick
        // pictures.
        images.add("add");
        adapter = new SendDynamicAdapter(R.layout.screen_send_image);
        adapter.setNewData(images);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Only the add tile opens the gallery, and taps on chosen pictures do nothing.
                // Request code 1 is the one onActivityResult checks.
                if ("add".equals(images.get(position))) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // After a deletion from a full grid of nine, the add tile is missing and is
                // appended again, e.g. nine pictures become eight plus add.
                images.remove(position);
                if (!images.contains("add")) {
                    images.add("add");
                }
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        fields.addView(grid);
        CommonUtils.fetchImageUploadToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from SlideFromBottomActivity, which is when a newly picked
        // name appears. type stays null until initViews has created it.
        String name = SPUtils.getInstance().getString("selectTypeSend");
        if (type != null && name != null && !name.isEmpty()) {
            type.setText("业务类型：" + name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String path = PhotoUtils.getImagePath(this, data);
            if (path != null) {
                // Inserting at size - 1 keeps the add tile last: ["a", "add"] becomes ["a", new,
                // "add"]. Reaching ten entries means nine pictures plus add, so the tile is
                // removed.
                images.add(images.size() - 1, path);
                if (images.size() > MAX_IMAGES) {
                    images.remove("add");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSubmit() {
        if (text(content).isEmpty()) {
            showToast("请输入动态内容");
            return;
        }
        if (SPUtils.getInstance().getString("selectType").isEmpty()) {
            showToast("请选择业务类型");
            return;
        }
        // A copy without the add tile is uploaded, so the grid is left unchanged. With no pictures
        // the copy is empty, and upload posts at once with an empty images value.
        List<String> files = new ArrayList<>(images);
        files.remove("add");
        showLoadingDialog();
        upload(files, new ArrayList<String>());
    }

    /** Uploads the files one after another, then posts with their addresses. */
    private void upload(final List<String> files, final List<String> urls) {
        if (urls.size() == files.size()) {
            post(urls);
            return;
        }
        // urls.size() is both the index of the next file and the key suffix, so the third file
        // gets a key ending in _2, after the current time in milliseconds.
        String key = "Android_" + System.currentTimeMillis() + "_" + urls.size();
        MyApp.getInstance().createUploadManager().put(new File(files.get(urls.size())), key, SPUtils.getInstance().getString("qnToken"),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        // Each success appends the address and recurses, so files go up strictly
                        // in order. A failure dismisses the dialog and stops, and nothing is
                        // posted.
                        if (info.isOK()) {
                            urls.add(ApiUrls.imageBaseUrl + key);
                            upload(files, urls);
                        } else {
                            dismissLoadingDialog();
                            ToastUtils.showShort("图片上传失败");
                        }
                    }
                }, null);
    }

    private void post(List<String> urls) {
        Map<String, String> body = new HashMap<>();
        body.put("content", text(content));
        body.put("businessType", SPUtils.getInstance().getString("selectType"));
        // Addresses are joined with commas in upload order; an empty list gives an empty string.
        body.put("images", android.text.TextUtils.join(",", urls));
        new EvaApi().postNewDynamic(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                // The dialog shown in onSubmit is dismissed in both outcomes before the reply is
                // read.
                dismissLoadingDialog();
                JSONObject json = JSONObject.parseObject(response);
                if (json.getIntValue("code") == 200) {
                    ToastUtils.showShort("发布成功");
                    finish();
                } else {
                    ToastUtils.showShort(json.getString("msg"));
                }
            }
        }, body);
    }
}
