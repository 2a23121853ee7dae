/*
 * Shows one headline card, an image and a text, from the first element of the JSON array in the
 * "date" argument, and makes the whole card clickable. On a tap, a logged-in user (a non-empty
 * "token" in SPUtils) gets NewWebViewActivity on the stored link with the stored broker id
 * appended as a query parameter. Otherwise PwdLoginActivity opens for result with request code 1.
 */
package cn.com.renbeto.yijiabao.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class HomeFragmentNews extends XFragment {

    private ImageView imageView;
    private TextView contentText;
    private String link;
    private String recomId;
    private String dataJson;

    @Override
    protected void initView() {
        dataJson = getArguments().getString("date");
        imageView = (ImageView) findViewById(R.id.insImage);
        contentText = (TextView) findViewById(R.id.textView);
        try {
            JSONArray array = new JSONArray(dataJson);
            JSONObject jsonObject = array.optJSONObject(0);
            // optJSONObject returns null for an empty array or a non-object first element, and in
            // that case the card stays blank.
            if (jsonObject != null) {
                ImageLoader2.loadImage(jsonObject.optString("img"), imageView);
                link = jsonObject.optString("link");
                recomId = jsonObject.optString("recomId");
                contentText.setText(jsonObject.optString("text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener sits on fatherView rather than on the image, so a tap anywhere on the card
        // counts.
        findViewById(R.id.fatherView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The suffix starts with '&', so link is expected to carry a query already:
                    // link "page?id=5" with brokerId "7" gives "page?id=5&brokerId=7".
                    startActivity(new Intent(getContext(), NewWebViewActivity.class).putExtra("url", link
                            + "&brokerId=" + SPUtils.getInstance().getString("brokerId")
                    ).putExtra("title", "头条"));
                } else {
                    Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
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
