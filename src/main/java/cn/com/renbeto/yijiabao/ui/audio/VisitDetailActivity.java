/*
 * Shows one visit's details. initViews reads the "id" extra, and loadVisitDetail sends it through
 * ReminderApi.deleteRemind and parses the reply into VisitDetailEntity. On code 200 it fills the
 * text fields and loads up to three photos with Picasso from a comma-separated image string. It
 * also inflates one player row per audio entry into llAudioList. Each row's button drives the
 * AudioPlayer singleton, with the playing flag and current index kept on the single result object.
 * AudioPlayer.release runs on back press and on the back arrow.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.AudioPlayer;
import cn.com.renbeto.yijiabao.entity.VisitDetailEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VisitDetailActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_sc_title)
    TextView tvScTitle;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_sj_title)
    TextView tvSjTitle;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state_title)
    TextView tvStateTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.ll_audio_list)
    LinearLayout llAudioList;
    @BindView(R.id.iv_bz)
    ImageView ivBz;
    @BindView(R.id.tv_bz_title)
    TextView tvBzTitle;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Placeholder texts for the photo and audio sections; each is hidden only once matching
     * content arrives.
     */
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_audio)
    TextView tv_audio;

    /**
     * Set from the "id" extra and null if that extra is absent, in which case the request map
     * carries a null value.
     */
    private String visitId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        visitId = getIntent().getStringExtra("id");

        loadVisitDetail();
    }

    /**
     * A request error is only logged. The screen then keeps its layout defaults and no retry is
     * made.
     */
    private void loadVisitDetail() {
        ReminderApi reminderApi=new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("id", visitId);
        reminderApi.deleteRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("VisitDetail", new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("VisitDetail",response);

                final VisitDetailEntity entity = new Gson().fromJson(response, VisitDetailEntity.class);
                if (entity.getCode()==200){
                    VisitDetailEntity.ResultBean result = entity.getResult();
                    // A text field is set only when StringUtils.isEmpty returns false for its value. Otherwise
                    // the view keeps its layout default.
                    if (!StringUtils.isEmpty(result.getCname())) {
                        tvName.setText(result.getCname());
                    }
                    if (!StringUtils.isEmpty(result.getMobile())) {
                        tvPhone.setText(result.getMobile());
                    }
                    if (!StringUtils.isEmpty(result.getCommunicaDuration())) {
                        tvSc.setText(result.getCommunicaDuration());
                    }
                    if (!StringUtils.isEmpty(result.getTime())) {
                        tvSj.setText(result.getTime());
                    }
                    if (!StringUtils.isEmpty(result.getPlace())) {
                        tvAddress.setText(result.getPlace());
                    }
                    if (!StringUtils.isEmpty(result.getState())) {
                        tvState.setText(result.getState());
                    }
                    if (!StringUtils.isEmpty(result.getContent())) {
                        tvBz.setText(result.getContent());
                    }
                    // Example: "a.jpg,,c.jpg" splits into three entries, so all three ImageViews
                    // are shown, but the empty middle entry gets no Picasso load and keeps its
                    // layout image. Entries after the third are ignored.
                    String img = result.getImg();
                    if (!StringUtils.isEmpty(img)) {
                        String[] strings = img.split(",");
                        // An image string made only of commas, such as ",,", splits into zero
                        // entries and leaves the placeholder text visible.
                        if (strings.length > 0) {
                            tv_photo.setVisibility(View.GONE);
                            ll_photo.setVisibility(View.VISIBLE);
                            ivPhoto1.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(strings[0])) {
                                Picasso.get().load(strings[0]).into(ivPhoto1);
                            }
                        }
                        if (strings.length > 1) {
                            ivPhoto2.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(strings[1])) {
                                Picasso.get().load(strings[1]).into(ivPhoto2);
                            }
                        }
                        if (strings.length > 2) {
                            ivPhoto3.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(strings[2])) {
                                Picasso.get().load(strings[2]).into(ivPhoto3);
                            }
                        }
                    }
                    // Each row is inflated with llAudioList as parent for its layout params and
                    // then added explicitly. The audio placeholder is hidden only when at least
                    // one entry exists.
                    if (result.getAudioInfo() != null && result.getAudioInfo().size() > 0) {
                        tv_audio.setVisibility(View.GONE);
                        for (int i = 0; i < result.getAudioInfo().size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.item_visit_detail, llAudioList, false);
                            TextView total_time_tv = view.findViewById(R.id.total_time_tv);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_date = view.findViewById(R.id.tv_date);
                            final ImageView iv_start = view.findViewById(R.id.iv_start);
                            final SeekBar seekBar = view.findViewById(R.id.seekBar);
                            tv_name.setText(result.getAudioInfo().get(i).getAudioName());
                            tv_date.setText(result.getAudioInfo().get(i).getStartTime());
                            total_time_tv.setText(result.getAudioInfo().get(i).getTime());
                            llAudioList.addView(view);
                            // The URL and position are copied into final locals because the loop
                            // variable i cannot be captured by the listener. Each row's listener
                            // therefore keeps its own values.
                            final String audioUrl = result.getAudioInfo().get(i).getAudioUrl();
                            // After the loop the shared index equals the last row's position, for
                            // example 2 for three rows. A play tap then overwrites it with the
                            // tapped row.
                            result.setIndex(i);
                            final int index = i;
                            iv_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The playing flag and the index belong to the single result
                                    // object, so every row shares them. A tap plays when the flag
                                    // is false, making this row the current index, and pauses when
                                    // it is true, but only if this row's index equals
                                    // result.getIndex().
                                    if (!result.isPlaying()) {
                                        result.setIndex(index);
                                        if (index == result.getIndex()) {
                                            AudioPlayer.getInstance().play(VisitDetailActivity.this.getBaseContext(), seekBar, audioUrl, total_time_tv, iv_start);
                                            result.setPlaying(true);
                                        }
                                    } else {
                                        // Example: row 0 is playing and row 1 is tapped; the flag
                                        // is true and 0 does not equal 1, so nothing happens. Only
                                        // tapping row 0 again pauses it and clears the flag.
                                        if (index == result.getIndex()) {
                                            AudioPlayer.getInstance().pause(VisitDetailActivity.this.getBaseContext(), seekBar, audioUrl, total_time_tv, iv_start);
                                            result.setPlaying(false);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released after the default back handling. The toolbar back arrow releases
        // before finish() instead.
        AudioPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are filled by the generated binding once
        // the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        // The toolbar back arrow does not go through onBackPressed, so it releases the player
        // itself before finishing.
        switch (view.getId()) {
            case R.id.iv_back:
                AudioPlayer.release();
                finish();
                break;
            case R.id.iv_edit:
                break;
        }
    }
}
