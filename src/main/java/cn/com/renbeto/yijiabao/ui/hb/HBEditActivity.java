/*
 * Lets the user style a poster from saved preferences and publish it. The "modelId" preference
 * picks both the layout and the starting text colour; getLayoutId stores it in a field that
 * initViews and onClick read later. initViews fills five text views from saved strings in a
 * bundled font and loads the chosen background image, and the colour swatches recolour those
 * texts. The preview action snapshots the poster layout, saves it as a file and uploads it to
 * Qiniu storage with a stored token. It then posts the image URL to the server and, on a 200 code,
 * closes this screen and opens HBYLActivity.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.CongratsApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * onClick handles only the yulan and changeImage ids; the five colour swatches reach onViewClicked
 * through HBEditActivity_ViewBinding instead.
 */
public class HBEditActivity extends XActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that and after
     * the binding's unbind.
     */
    @BindView(R.id.buttonBack)
    AppCompatImageButton buttonBack;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_insur)
    TextView tvNameInsur;
    @BindView(R.id.tv_name_date)
    TextView tvNameDate;
    @BindView(R.id.haibao)
    RelativeLayout haibao;
    @BindView(R.id.changeImage)
    TextView changeImage;
    @BindView(R.id.yulan)
    TextView yulan;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.tv_color1)
    TextView tvColor1;
    @BindView(R.id.iv_color1)
    ImageView ivColor1;
    @BindView(R.id.tv_color2)
    TextView tvColor2;
    @BindView(R.id.iv_color2)
    ImageView ivColor2;
    @BindView(R.id.tv_color3)
    TextView tvColor3;
    @BindView(R.id.iv_color3)
    ImageView ivColor3;
    @BindView(R.id.tv_color4)
    TextView tvColor4;
    @BindView(R.id.iv_color4)
    ImageView ivColor4;
    @BindView(R.id.tv_color5)
    TextView tvColor5;
    @BindView(R.id.iv_color5)
    ImageView ivColor5;


    private String model;
    /**
     * Template id, assigned only in getLayoutId; it stays 0 until that runs, and a 0 would fall
     * into the default branch of initViews' colour switch.
     */
    int modelId;
    /**
     * Static, so the last snapshot outlives this instance until onDestroy clears it.
     */
    public static Bitmap posterBitmap;

    @Override
    public int getLayoutId() {
        // The default 15 has no case below, so a missing preference gives activity_hb_edit5 and,
        // in initViews, swatch 5.
        modelId = SPUtils.getInstance().getInt("modelId", 15);
        int layoutId = R.layout.activity_hb_edit5;
        // Maps template ids to layouts: 17 gives activity_hb_edit, 16 gives edit4, 13 gives edit2,
        // 14 gives edit3 and any other id gives edit5.
        switch (modelId) {
            case 17:
                layoutId = R.layout.activity_hb_edit;
                break;
            case 16:
                layoutId = R.layout.activity_hb_edit4;
                break;
            case 13:
                layoutId = R.layout.activity_hb_edit2;
                break;
            case 14:
                layoutId = R.layout.activity_hb_edit3;
                break;
        }

        return layoutId;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        String brokerName = SPUtils.getInstance().getString("brokerName");
        String prdName = SPUtils.getInstance().getString("prdName");//险种
        String premium = SPUtils.getInstance().getString("premium");
        String payDura = SPUtils.getInstance().getString("payDura");
        String team = SPUtils.getInstance().getString("markserviceName");
        String company = SPUtils.getInstance().getString("company");
        tvCity.setText(company);
        tvTeam.setText(team);
        tvName.setText(brokerName);
        tvNameInsur.setText(prdName);
        // Premium and payment duration share one view, so "1000" and "20" show as "1000/20".
        tvNameDate.setText(premium + "/" + payDura);

        // Loads "fonts/fzdbsjt.ttf" from the app assets; Typeface.createFromAsset throws if that
        // asset is absent.
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), "fonts" + File.separator + "fzdbsjt.ttf");
        tvCity.setTypeface(fromAsset);
        tvTeam.setTypeface(fromAsset);
        tvName.setTypeface(fromAsset);
        tvNameInsur.setTypeface(fromAsset);
        tvNameDate.setTypeface(fromAsset);
        // The saved image is loaded only when the preference is non-empty; otherwise the poster
        // keeps whatever the layout itself sets.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("selectModel")))
            ImageLoader.getInstance()
                    .load(SPUtils.getInstance().getString("selectModel"))
                    .into(poster);
        // The template-to-swatch mapping is not in numeric order: 13 marks swatch 1, 17 swatch 2,
        // 16 swatch 3, 14 swatch 4 and anything else swatch 5. Each branch applies the same colour
        // as clicking that swatch.
        switch (modelId) {
            case 13:
                ivColor1.setVisibility(View.VISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color1));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color1));
                tvName.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color1));
                break;
            case 14:
                ivColor4.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color4));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color4));
                tvName.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color4));
                break;
            case 16:
                ivColor3.setVisibility(View.VISIBLE);

                ivColor1.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color3));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color3));
                tvName.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color3));
                break;
            case 17:
                ivColor2.setVisibility(View.VISIBLE);

                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color2));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color2));
                tvName.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color2));
                break;
            default:
                ivColor5.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color5));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color5));
                tvName.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color5));
                break;

        }
        // uploadImage later reads its token from the "qnToken" preference rather than from
        // anything returned here.
        CommonUtils.fetchImageUploadToken();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yulan:
                // The snapshot goes into the static field before the upload starts, so it stays
                // set even if the upload or submission fails.
                posterBitmap = captureView(haibao);
                File file = PhotoUtils.saveBitmap(posterBitmap);
                uploadImage(file);
                break;
            case R.id.changeImage:
                // Passes the current template id along; this screen stays open underneath.
                ActivityUtils.startActivity(new Intent(HBEditActivity.this,
                        HBModelActivity.class).putExtra("modelId", modelId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, because the views it looks up must already exist
        // under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the snapshot bitmap is not held after the screen is gone.
        posterBitmap = null;
    }

    @OnClick({R.id.tv_color1, R.id.tv_color2, R.id.tv_color3, R.id.tv_color4, R.id.tv_color5})
    public void onViewClicked(View view) {
        // Each branch shows its own indicator image and hides the other four, so exactly one
        // swatch is marked. It also sets all five texts to the matching colour; the choice is not
        // saved and modelId is left unchanged.
        switch (view.getId()) {
            case R.id.tv_color1:
                ivColor1.setVisibility(View.VISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color1));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color1));
                tvName.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color1));
                break;
            case R.id.tv_color2:
                ivColor2.setVisibility(View.VISIBLE);

                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color2));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color2));
                tvName.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color2));
                break;
            case R.id.tv_color3:

                ivColor3.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color3));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color3));
                tvName.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color3));
                break;
            case R.id.tv_color4:

                ivColor4.setVisibility(View.VISIBLE);

                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color4));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color4));
                tvName.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color4));
                break;
            case R.id.tv_color5:
                ivColor5.setVisibility(View.VISIBLE);

                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color5));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color5));
                tvName.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color5));
                break;
        }
    }

    /**
     * Renders the view's current on-screen state, including its children, into a bitmap.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The snapshot is taken before destroyDrawingCache releases the cache;
        // getDrawingCache(true) asks for an auto-scaled cache.
        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache(true));
        view.destroyDrawingCache();
        // Turns caching back off so the layout does not keep a cache after the capture.
        view.setDrawingCacheEnabled(false);
        return snapshot;
    }

    public void uploadImage(File file) {
        // Builds a new configuration pinned to FixedZone.zone1 and a new UploadManager on every
        // call, so nothing is shared between uploads.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The object key is "Android_" plus a 14-digit timestamp to the second and a random UUID,
        // so two uploads in the same second get different keys. The timestamp uses the device's
        // default locale and time zone.
        String name = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID();
        LogUtils.i("PersonalInfo", "picPath: " + file.getPath());
        LogUtils.e("qntoken", "上传图片：");
        // Uploads the file under the generated key with the token saved in preferences. The
        // handler runs once the upload finishes, and the trailing null leaves the upload options
        // at their defaults.
        uploadManager.put(file, name, SPUtils.getInstance().getString("qnToken"),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        if (info.isOK()) {
                            // The key is appended straight to imageBaseUrl with no separator added
                            // between them.
                            String posterUrl = ApiUrls.imageBaseUrl + key;
                            submitPoster(posterUrl);
                            LogUtils.i("PersonalInfo", "complete: /" + posterUrl);
                        } else {
                            // A failed upload is only logged; the user gets no message and the
                            // screen stays open.
                            LogUtils.i("PersonalInfo", "上传失败");
                        }
                    }
                }, null);
    }

    private void submitPoster(String posterUrl) {
        // The server receives a single "img" field holding the uploaded poster's URL.
        Map<String, String> params = new HashMap<>();
        params.put("img", posterUrl);
        RequestUtil.postMapTo(CongratsApi.congratsCreate, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error is only logged, so the user gets no message and the screen stays
                // open.
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The body must be a JSON object with an integer "code" and, on failure, a "msg"
                // string.
                JSONObject object = JSON.parseObject(response);
                if (object.getIntValue("code") == 200) {
                    // On a 200 code this editor closes before the result screen opens, so going
                    // back does not return here.
                    finish();
                    ActivityUtils.startActivity(HBYLActivity.class);
                } else {
                    // Any other code shows the server's "msg" and leaves the editor open for
                    // another attempt.
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, params);
    }
}
