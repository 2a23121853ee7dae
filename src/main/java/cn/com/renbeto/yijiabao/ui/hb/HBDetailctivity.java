/*
 * Shows the detail of one poster using only Intent extras: the image URL, like count, an isLike
 * flag, time, creator name, post id, and a JSON list of likers whose avatars fill a horizontal
 * row. Tapping the like icon posts the id to the thumbs-up endpoint. On success the count and
 * avatar row are updated locally, using the current user's stored photoUrl for the new avatar.
 * Share opens a ShareBitmapPopWindow built from HBEditActivity's static posterBitmap when that is
 * set, and otherwise from a snapshot of the poster view. initViews reads the bound view fields, so
 * the bindings must already be in place when it runs.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.widget.pop.ShareBitmapPopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HBDetailctivity extends XActivity {


    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.buttonBack)
    ImageButton buttonBack;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_praised)
    TextView tvPraised;
    @BindView(R.id.ll_zan_list)
    LinearLayout llZanList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created again on each share tap; onBackPressed checks it so that Back closes the popup
     * before leaving the screen.
     */
    ShareBitmapPopWindow shareWindow;
    /**
     * Starts from the "count" extra and is only raised locally after a successful like, so it can
     * drift from the server's count.
     */
    int praiseCount;  //点赞人数
    /**
     * From the "id" extra, defaulting to 0 when the extra is absent, and sent as the "id"
     * parameter of the like request.
     */
    int postId;

    @Override
    public void initViews() {
        ImageLoader
                .getInstance()
                .load(getIntent().getStringExtra("url"))
                .into(poster);

        praiseCount = getIntent().getIntExtra("count", 0);
        int isLike = getIntent().getIntExtra("isLike", 0);
        tvPraised.setText(praiseCount + "人已赞");  //显示点赞人数
        tvDate.setText(getIntent().getStringExtra("time"));
        tvName.setText("创建人：" + getIntent().getStringExtra("name"));

        postId = getIntent().getIntExtra("id", 0);
        // isLike 1 means the user has already liked the post: the icon turns red and is disabled
        // so no second request can be sent. Any other value leaves it clickable.
        if (isLike == 1) {
            ivZan.setImageResource(R.drawable.icon_zan_red);
            ivZan.setEnabled(false);
        }

        //点赞的人的图片
        JSONArray jsonArray = JSON.parseArray(getIntent().getStringExtra("list"));
        // The null check covers a missing or unparsable "list" extra, in which case the avatar row
        // stays empty.
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The avatar is a 25dp square after dp2px conversion, but setMargins takes raw
                // pixels, so the 5 on each side does not scale with screen density.
                params.width = ConvertUtils.dp2px(25f);
                params.height = ConvertUtils.dp2px(25f);
                params.setMargins(5, 0, 5, 0);
                iv.setLayoutParams(params);
                // Each element is cast to String and parsed again, so the extra must be an array
                // of JSON-encoded strings such as ["{\"headImg\":\"...\"}"].
                JSONObject obj = JSON.parseObject((String) jsonArray.get(i));
                if (obj != null) {
                    String headImg = obj.getString("headImg");
                    Picasso
                            .get()
                            .load(headImg)
                            .transform(new CircleTransform())
                            .into(iv);
                }
                // The ImageView is added even when obj is null, which leaves an empty slot in the
                // row.
                llZanList.addView(iv);
            }
        }
    }

    /**
     * 添加一个点赞的人的头像
     */
    private void addAvatarView() {
        // Uses the same 25dp size and margins as the rows built in initViews, but loads the
        // logged-in user's photoUrl, and appends it at the end of the row.
        ImageView iv = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ConvertUtils.dp2px(25f);
        params.height = ConvertUtils.dp2px(25f);
        params.setMargins(5, 0, 5, 0);
        iv.setLayoutParams(params);
        String photoUrl = SPUtils.getInstance().getString("photoUrl");
        Picasso
                .get()
                .load(photoUrl)
                .transform(new CircleTransform())
                .into(iv);
        llZanList.addView(iv);
    }

    public void showSharePopup() {
        shareWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        //有编辑过的图片
        if (HBEditActivity.posterBitmap != null) {
            shareWindow.setUrl(HBEditActivity.posterBitmap, "分享了贺报", "");
        } else {
            //没有编辑过的图片
            Bitmap bitmap = ConvertUtils.view2Bitmap(poster);
            shareWindow.setUrl(bitmap, "分享了贺报", "");
        }
        shareWindow.createPopupWindow();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hb_detail;
    }


    @OnClick({R.id.buttonBack, R.id.iv_zan, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                finish();
                break;

            case R.id.iv_zan:
                Map<String, String> params = new HashMap<>();
                // The id goes as a string, e.g. postId 42 becomes "42".
                params.put("id", postId + "");
                RequestUtil.postMapTo(ApiUrls.CongratsApi.thumbsUp, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error nothing changes on screen and the icon stays enabled,
                        // so the user can tap again.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject obj = JSON.parseObject(response);
                        // On code 200 the count and avatar row are updated locally, without
                        // reloading. Any other code passes the server's msg to ToastUtils.showShort.
                        if (obj.getIntValue("code") == 200) {
                            ivZan.setImageResource(R.drawable.icon_zan_red);
                            // Trace: from 0 the count becomes 1 and an avatar is added. From 3 it
                            // becomes 4, which is below 8, so an avatar is added. From 7 it
                            // becomes 8 and no avatar is added. Both branches disable the icon so
                            // a second like cannot be sent.
                            if (praiseCount == 0) {
                                praiseCount = 1;
                                tvPraised.setText(praiseCount + "人已赞");
                                addAvatarView();
                                ivZan.setEnabled(false);
                            } else {
                                praiseCount++;
                                tvPraised.setText(praiseCount + "人已赞");
                                ivZan.setEnabled(false);
                                //点赞人数少于8时才添加头像
                                if (praiseCount < 8) {
                                    addAvatarView();
                                }
                            }
                        } else {
                            ToastUtils.showShort(obj.getString("msg"));
                        }
                    }
                }, params);
                break;

            case R.id.iv_share:
                showSharePopup();
                break;
        }
    }
}
