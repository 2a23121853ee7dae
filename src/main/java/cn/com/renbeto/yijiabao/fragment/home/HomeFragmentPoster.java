/*
 * Shows up to three poster thumbnails from the JSON array in the "date" argument and opens
 * ReadPosterActivity on the tapped one. initView builds posters, a list of PosterEntity holding
 * each id and image URL. It also builds posterIndex, which maps each of the three image slots to
 * that poster's position in the list. Each tap first checks for a stored "token"; without it
 * PwdLoginActivity opens for result with code 1, and with it the whole list and the slot's
 * position are passed on.
 */
package cn.com.renbeto.yijiabao.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.Poster.PosterEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.poster.ReadPosterActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentPoster extends XFragment {

    ArrayList<PosterEntity> posters;
    private ImageView[] imageViews = new ImageView[3];
    private int[] posterIndex;

    private String dataJson;

    @Override
    protected void initView() {
        dataJson = getArguments().getString("date");
        posters = new ArrayList<>();
        // -1 marks a slot with no poster; the array is rebuilt each time initView runs.
        posterIndex = new int[]{-1, -1, -1};
        imageViews[0] = (ImageView) findViewById(R.id.imageViewOne);
        imageViews[1] = (ImageView) findViewById(R.id.imageViewTwo);
        imageViews[2] = (ImageView) findViewById(R.id.imageViewThree);
        try {
            JSONArray array = new JSONArray(dataJson);
            JSONObject jsonObject;
            // Elements past the third are ignored, and optJSONObject returns null for missing or
            // non-object entries, so those slots are skipped.
            for (int i = 0; i < 3; i++) {
                jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {

                    ImageLoader2.loadImage(jsonObject.optString("img"), imageViews[i]);
                    PosterEntity entity = new PosterEntity();
                    // optInt gives 0 when "id" is absent or not numeric, so such a poster gets the
                    // id "0".
                    entity.setId("" + jsonObject.optInt("id"));
                    entity.setImgUrl(jsonObject.optString("img"));
                    // Positions count only filled slots: for [A, "x", C], slot 0 maps to 0, slot 1
                    // stays -1 and slot 2 maps to 1.
                    posterIndex[i] = posters.size();
                    posters.add(entity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 3; i++) {
            final int index = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        // A tap on an empty slot does nothing, but only after the login check, so
                        // a logged-out user still reaches the login screen.
                        if (posterIndex[index] < 0) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ReadPosterActivity.class);
                        intent.putExtra("urls", posters);
                        // position of the tapped poster
                        intent.putExtra("id", posterIndex[index]);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                        startActivityForResult(intent, 1);

                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_poster;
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
