/*
 * Shows one promoted insurance item from the JSON array in the "date" argument and routes taps on
 * its image by login state. initView parses the first array element into the image, the text and
 * the link field. The click listener later reads link to build an InsuranceEntity for
 * InsuranceDetailsActivity. A non-empty "token" in SPUtils counts as logged in; without it the tap
 * opens PwdLoginActivity for result with request code 1.
 */
package cn.com.renbeto.yijiabao.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentIns extends XFragment {

    private ImageView imageView;
    private TextView contentText;

    private String imgUrl = "";
    private String recomId = "";
    private String dataJson;

    @Override
    protected void initView() {
        dataJson = getArguments().getString("date");
        imageView = (ImageView) findViewById(R.id.imageView);
        contentText = (TextView) findViewById(R.id.content);
        // A malformed JSON string is only printed, so the views stay empty and the fields keep
        // their initial values.
        try {
            JSONArray array = new JSONArray(dataJson);
            JSONObject jsonObject = array.optJSONObject(0);
            imgUrl = jsonObject.optString("img");
            recomId = jsonObject.optString("recomId");
            ImageLoader2.loadImage(imgUrl, imageView);
            // link is kept in a field because the click listener runs later and needs it.
            link = jsonObject.optString("link");
            contentText.setText(jsonObject.optString("text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!StringUtils.isEmpty(SPUtils.getInstance().getString("token")))
                {

                    Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
                    InsuranceEntity insuranceEntity = new InsuranceEntity();
                    // the product id follows the '=' in the link
                    String atom[] = link.split("=");
                    // split("=") cuts at every '=', so atom[1] is the text between the first and
                    // second '='; for a link "detail?id=42" the id becomes 42, and parseInt
                    // requires that text to be digits only.
                    insuranceEntity.setId(Integer.parseInt(atom[1]));
                    insuranceEntity.setIsPlan(1);
                    intent.putExtra("entity", insuranceEntity);
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    String link;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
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
