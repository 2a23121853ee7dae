/*
 * Binds audio rows that the user can tick, and keeps the ticked items both in memory and as a JSON
 * string under the "selectJson" preference. On each bind, ids stored as strings in the
 * "recordAudio" preference tick their matching rows, and restoredIds makes sure each id is applied
 * only once across rebinds. Playback uses one shared MediaPlayer and updates the row views stored
 * by the latest convert call. progressHandler polls the player once a second to move the seek bar
 * and show the time remaining. Deletion posts an id to ReminderApi and removes a row when the
 * request succeeds.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAudioListAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {

    /**
     * Created on the first playAudio call, then reused for every later clip and reset before each
     * new source.
     */
    private MediaPlayer mediaPlayer;

    public SelectAudioListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Ticked items in the order they were added. The whole list is serialized to "selectJson"
     * after every change.
     */
    ArrayList<AudioListEntity.ResultBean> selectedAudios = new ArrayList<>();

    Map<Integer, AudioListEntity.ResultBean> selectedById = new HashMap<>();

    /**
     * Ids from the stored restore list that have already been applied to their row.
     */
    private final Set<String> restoredIds = new HashSet<>();

    /**
     * Delay between progress polls, in milliseconds.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private boolean playing;


    /**
     * Queues the next poll one interval ahead and needs mediaPlayer to be non-null. handleMessage
     * reads the position from the player again rather than from arg1.
     */
    private void scheduleProgressUpdate() {
        Message message = Message.obtain();
        message.arg1 = mediaPlayer.getCurrentPosition();
        progressHandler.sendMessageDelayed(message, PROGRESS_INTERVAL_MS);
    }

    /**
     * Each message moves the bar to the current position and shows the time remaining, then
     * schedules the next message. So a single call to scheduleProgressUpdate starts a loop that
     * repeats every PROGRESS_INTERVAL_MS. Example: a duration of 90000 at position 30000 shows
     * "01:00".
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            final int currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            totalTimeView.setText(formatTime(mediaPlayer.getDuration() - currentPosition));
            // At the end of the clip the remaining time is zero, so the bar is sent back to the
            // start.
            if (mediaPlayer.getDuration() - currentPosition == 0) {
                seekBar.setProgress(0);
            }
            scheduleProgressUpdate();
            return true;
        }
    });

    /**
     * Views of the row bound most recently. convert replaces them on every bind, so playback and
     * the progress loop draw on whichever row that was.
     */
    TextView totalTimeView;
    SeekBar seekBar;
    ImageView playButton;

    @Override
    protected void convert(BaseViewHolder helper, AudioListEntity.ResultBean item) {

        helper.setText(R.id.tv_audio_name, item.getAudioName());
        helper.setText(R.id.tv_date, item.getUploadTime());
        totalTimeView = helper.getView(R.id.total_time_tv);
        totalTimeView.setText(item.getFormatTime());
        seekBar = helper.getView(R.id.seekBar);
        seekBar.setEnabled(false);
        playButton = helper.getView(R.id.iv_start);
        final CheckBox checkBox = helper.getView(R.id.iv_choose);
        // Sets the box from the item's own flag first, so a recycled view does not keep the
        // previous row's state.
        checkBox.setChecked(item.isSelect());
        JSONArray jsonArray = JSONArray.parseArray(SPUtils.getInstance().getString("recordAudio"));
        // The null and size checks skip the restore step when no restore list is stored.
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // restoredIds.add returns false for an id that was already applied. So each stored
                // id ticks its row and joins selectedAudios only on the first bind, and later
                // rebinds leave the user's own choice alone. The cast expects every element to be
                // a string.
                if (((String) jsonArray.get(i)).equals(item.getId() + "")
                        && restoredIds.add(item.getId() + "")) {
                    item.setSelect(true);
                    checkBox.setChecked(true);
                    selectedAudios.add(item);
                }
            }
            // Runs on every bind while a restore list exists, even when nothing new was restored
            // on that bind.
            String selectJson = JSON.toJSONString(selectedAudios);
            SPUtils.getInstance().put("selectJson", selectJson);

        }


        helper.getView(R.id.ll_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the box as currently shown. Both lines read the
                // old checked value, so the flag is set before the box is toggled.
                item.setSelect(!checkBox.isChecked());
                checkBox.setChecked(!checkBox.isChecked());

                if (item.isSelect()) {
                    selectedAudios.add(item);
                } else {
                    // Removes the first entry equal to the item.
                    selectedAudios.remove(item);
                }

                String selectJson = JSON.toJSONString(selectedAudios);
                SPUtils.getInstance().put("selectJson", selectJson);
                LogUtils.i(selectJson);
            }
        });

    }




    /**
     * Resets and reuses the shared player, then prepares the url synchronously, which blocks until
     * the source is ready, and starts it. It then sizes the seek bar to the duration in
     * milliseconds, shows the full length and starts the one-second progress loop. When the clip
     * completes, only the play icon is restored.
     */
    private void playAudio(final String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.start();
            playButton.setImageResource(R.mipmap.pause_icon);
        } catch (IOException e) {
            e.printStackTrace();
        }

        seekBar.setProgress(0);
        seekBar.setMax(mediaPlayer.getDuration());
        totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
        scheduleProgressUpdate();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.mipmap.start_icon);
            }
        });
    }


    /**
     * Sends the id under the key "Id" through ReminderApi.getRemindPage. On code 200 the last
     * position, getItemCount() - 1, is passed to remove. Any other code passes "msg" to ToastUtils.showShort. A
     * malformed response is only printed.
     */
    private void deleteAudio(String Id) {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", Id);
        reminderApi.getRemindPage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject res = null;
                try {
                    res = new JSONObject(response);
                    if (res.getInt("code") == 200) {
                        remove(getItemCount() - 1);
                    } else {
                        ToastUtils.showShort(res.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    /**
     * Formats milliseconds as minutes and seconds in UTC so that no local offset shifts the value.
     * For example, 75000 gives "01:15". Hours are not shown, so 3725000 gives "02:05".
     */
    private String formatTime(int ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(ms);
        return sdf.format(date);
    }
}
