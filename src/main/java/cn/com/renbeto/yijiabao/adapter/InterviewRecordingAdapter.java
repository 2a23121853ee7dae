/*
 * Lists interview recordings, each row with name, date, total length, a play/pause button and a
 * seek bar, and plays them through the static PlayerController. Each audio bean keeps its own play
 * state, stored progress and row position. The tapped bean is installed as
 * PlayerController.listener, so the controller's progress reports reach that row's seek bar.
 * Delete sends a request to the server and, on success, removes the row and releases the player.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.entity.team.InterviewAudioEntity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音列表适配器
 */
public class InterviewRecordingAdapter extends BaseQuickAdapter<InterviewAudioEntity.ResultBean.AudioListBean, BaseViewHolder> {
    private static final int UPDATE_INTERVAL_MS = 1000;

    private MediaPlayer mediaPlayer;
    /**
     * Holds the adapter position of the row whose play button was last tapped, and -1 until one
     * is.
     */
    private int playingPosition = -1;


    public InterviewRecordingAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, InterviewAudioEntity.ResultBean.AudioListBean audio) {
        helper.setText(R.id.tv_audio_name, audio.getAudioName());
        helper.setText(R.id.tv_date, audio.getStartTime());
        TextView totalTimeView = helper.getView(R.id.total_time_tv);
        SeekBar seekBar = helper.getView(R.id.seekBar);
        ImageView playButton = helper.getView(R.id.iv_start);
        totalTimeView.setText(audio.getTime());
        String audioUrl = audio.getAudioUrl();
        // A state of 1 shows the pause icon; states 0 and 2 show the start icon.
        if (audio.isPlaying() == 2 || audio.isPlaying() == 0) {
            playButton.setImageResource(R.mipmap.start_icon);
        } else {
            playButton.setImageResource(R.mipmap.pause_icon);
        }
        // Stores this holder's current position in the bean, so progress callbacks can check that
        // the holder still shows this bean.
        audio.setIteamId(helper.getAdapterPosition());
        audio.setOnPlayingListener(new PlayerController.OnProgressListener() {
            @Override
            public void onProgress(int currentPosition, int totalDuration) {
                // Progress is drawn only while the bean's stored position matches this holder's
                // position. Otherwise, including state 0, the bar drops back to 0.
                if (audio.isPlaying() == 1 && audio.getIteamId() == helper.getAdapterPosition()) {
                    Log.e("total=" + totalDuration, "progress=" + currentPosition);
                    seekBar.setMax(totalDuration);
                    seekBar.setProgress(currentPosition);
                } else if (audio.isPlaying() == 2 && audio.getIteamId() == helper.getAdapterPosition()) {
                    seekBar.setMax(totalDuration);
                    seekBar.setProgress(currentPosition);
                    // In state 2 the bar is set one last time and the icon returns to start.
                    playButton.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });


        //点击监听
        helper.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null URL makes the tap do nothing.
                if (audioUrl != null) {
                    playingPosition = helper.getAdapterPosition();
                    PlayerController.PlayerListener current = PlayerController.listener;
                    // 切换到其他录音时先暂停正在播放的录音
                    if (current != null && current.isPlaying() == 1 && PlayerController.listener != audio) {
                        PlayerController.pause();
                    }
                    // This static listener is shared by all rows. The last tapped bean is assigned
                    // before togglePlayback runs.
                    PlayerController.listener = audio;
                    PlayerController.togglePlayback(mContext, seekBar, audioUrl, totalTimeView, playButton);
                }
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb while playing seeks the player. Otherwise the position is
                // stored in the bean and drawn again on the next bind.
                if (audio.isPlaying() == 1) {
                    PlayerController.seekTo(seekBar.getProgress());
                } else {
                    audio.setProgress(seekBar.getProgress());
                }
            }
        });


        // Restores the bar from the bean's stored progress in states 1 and 2, so a row scrolled
        // back into view keeps its position. State 0 shows 0.
        if (audio.isPlaying() == 1) {
            seekBar.setProgress(audio.getProgress());
        } else if (audio.isPlaying() == 2) {
            seekBar.setProgress(audio.getProgress());
            seekBar.setMax(seekBar.getMax());
        } else {
            seekBar.setProgress(0);
        }

        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling the button before the request blocks repeated taps; nothing here
                // enables it again.
                helper.getView(R.id.tv_del).setEnabled(false);
                deleteAudio(audio.getAudioId() + "", helper.getAdapterPosition());
            }
        });

        // Edit taps go to the child-click listener the owner registers on BaseQuickAdapter.
        helper.addOnClickListener(R.id.tv_edit);
    }


    /**
     * 录音删除接口
     */
    private void deleteAudio(String audioId, int positon) {
        //录音删除接口
        ReminderApi reminderApi = new ReminderApi();
        // The request carries only the audio id under the key "Id", sent through
        // ReminderApi.getRemindPage.
        Map<String, String> map = new HashMap<>();
        map.put("Id", audioId);
        reminderApi.getRemindPage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network errors are only logged, so the row stays and its delete button stays
                // disabled.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 200 removes the entry at positon - 1 (for example, adapter position 3
                    // removes data item 2) and then releases the shared player. Any other code
                    // shows the server's msg as a toast.
                    if (code == 200) {
                        remove(positon - 1);
                        LogUtils.e("索引", positon);
                        //操作完毕后,释放资源
                        PlayerController.release();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        }, map);
    }

}
