/*
 * Shows one image banner from the first element of the JSON array in the "date" argument and
 * decides what to open on a tap from the "type" argument. Type "3" needs a stored "token" and
 * opens NewWebViewActivity on a fixed watch-page address with recomId appended; without the token
 * it opens PwdLoginActivity for result with code 1. Type "5" opens the stored link with no login
 * check, and any other type does nothing. initView fills recomId and link, which the listener
 * reads later.
 */
package cn.com.renbeto.yijiabao.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentLive extends XFragment {

    private ImageView imageView;
    private String dataJson;

    @Override
    protected void initView() {
        dataJson = getArguments().getString("date");
        type = getArguments().getString("type");
        imageView = (ImageView) findViewById(R.id.imageView);
        try {
            JSONArray array = new JSONArray(dataJson);
            JSONObject json = array.optJSONObject(0);
            recomId = json.optString("recomId");
            link = json.optString("link");
            // The image URL is not kept; only recomId and link are needed after the view is built.
            ImageLoader2.loadImage(json.optString("img"), imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("3")) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                        // recomId forms the last path segment, so a recomId of "123" yields the
                        // fixed address ending in "/123".
                        intent.putExtra("url", "https://live.polyv.cn/watch/" + recomId);
                        intent.putExtra("title", "培训");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                        startActivityForResult(intent, 1);

                    }
                } else if (type.equals("5")) {
                    // Unlike type "3", this branch skips the token check and passes link
                    // unchanged.
                    Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);
                }
            }
        });
    }

    String link;
    private String type;
    String recomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
