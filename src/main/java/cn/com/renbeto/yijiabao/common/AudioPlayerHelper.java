/*
 * Plays one audio source at a time through a MediaPlayer held in a static field and shared by
 * every caller. startPlayback creates the player and stores the seek bar, time label and play icon
 * in static fields. The other methods reuse those fields, so startPlayback has to run before play
 * or togglePause can do anything. While a player exists, progressHandler posts itself again every
 * second to move the seek bar and show the remaining time. The chain ends once the player is set
 * to null, either by stop, by the completion listener or by the handler itself.
 */
package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayerHelper {

    private static MediaPlayer player;
    private static SeekBar progressBar;
    private static TextView timeView;
    private static ImageView playIcon;
    private static final int updateIntervalMs = 1000;
    /**
     * Each message sets the bar to the current position and the label to the time left, for
     * example duration 90000 and position 30000 show "01:00". A message that finds the player null
     * does nothing and posts no new message.
     */
    private static Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (player != null) {
                int pos = player.getCurrentPosition();
                progressBar.setProgress(pos);
                timeView.setText(formatTime(player.getDuration() - pos));
                // Reaching exactly zero remaining resets the bar and icon instead of posting the
                // next update.
                if (player.getDuration() - pos == 0) {
                    player = null;
                    progressBar.setProgress(0);
                    playIcon.setImageResource(R.mipmap.start_icon);
                } else {
                    scheduleProgressUpdate();
                }
            }
            return true;
        }
    });


    /**
     * Only resumes a player that already exists. It never creates one, and it returns 0 in every
     * case.
     */
    public static int play() {
        if (player != null) {
            player.start();
            playIcon.setImageResource(R.mipmap.pause_icon);
        }
        return 0;
    }

    /**
     * Releases the player without touching the views. The next pending progress message then finds
     * the player null and the update chain stops.
     */
    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Any exception from isPlaying is turned into false.
     */
    private static boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs a non-null player. arg1 holds the position, but handleMessage reads the position from
     * the player itself.
     */
    private static void scheduleProgressUpdate() {
        Message msg = Message.obtain();
        msg.arg1 = player.getCurrentPosition();
        progressHandler.sendMessageDelayed(msg, updateIntervalMs);
    }

    /**
     * With no player it starts playback. Otherwise it pauses or resumes the current player and
     * swaps the icon to match.
     */
    public static void playOrToggle(Context context, SeekBar progressBar, String fileUrl, TextView timeView, ImageView playIcon, String downloadUrl) {
        if (player == null) {
            startPlayback(context, progressBar, fileUrl, timeView, playIcon, downloadUrl);
        } else if (player.isPlaying()) {
            player.pause();
            playIcon.setImageResource(R.mipmap.start_icon);
        } else {
            player.start();
            playIcon.setImageResource(R.mipmap.pause_icon);
        }
    }

    /**
     * Any earlier player is released first. prepare is synchronous, so the calling thread waits
     * until the source is ready.
     */
    public static int startPlayback(final Context context, final SeekBar progressBar, String fileUrl, final TextView timeView, final ImageView playIcon, String downloadUrl) {
        AudioPlayerHelper.progressBar = progressBar;
        AudioPlayerHelper.timeView = timeView;
        AudioPlayerHelper.playIcon = playIcon;
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.reset();
            player.setDataSource(context, Uri.parse(fileUrl));
            player.prepare();
            player.start();
            playIcon.setImageResource(R.mipmap.pause_icon);
        } catch (IOException e) {
            // On failure the player is released and nothing further is set up.
            e.printStackTrace();
            player.release();
            player = null;
            return 0;
        }
        progressBar.setProgress(0);
        // The bar's maximum is the duration in milliseconds, so a bar position can go straight to
        // seekTo.
        progressBar.setMax(player.getDuration());
        timeView.setText(formatTime(player.getDuration()));
        // Starts the one-second update chain.
        scheduleProgressUpdate();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releasing here and setting the field to null lets the next playOrToggle start
                // playback from the beginning.
                mediaPlayer.release();
                player = null;
                AudioPlayerHelper.progressBar.setProgress(0);
                playIcon.setImageResource(R.mipmap.start_icon);
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, not on every progress change.
                int progress = seekBar.getProgress();
                if (player != null) {
                    player.seekTo(progress);
                }
            }
        });
        return 0;
    }

    /**
     * Uses only the stored player and icon. The parameters passed in are ignored.
     */
    public static void togglePause(Context context, SeekBar progressBar, String fileUrl, TextView timeView, ImageView playIcon, String downloadUrl) {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                AudioPlayerHelper.playIcon.setImageResource(R.mipmap.start_icon);
            } else {
                player.start();
                AudioPlayerHelper.playIcon.setImageResource(R.mipmap.pause_icon);
            }
        }
    }

    /**
     * Formats in UTC so the zone offset does not shift the value, for example 75000 ms gives
     * "01:15". The mm field is minutes within the hour, so 3675000 ms also shows "01:15".
     */
    private static String formatTime(int ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(ms));
    }

    /**
     * The response is only logged and checked. Nothing is returned or stored.
     */
    private void requestDetail(String id) {
        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", id);
        api.getRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Any code other than 200 passes the msg field to ToastUtils.showShort. Parse errors only
                    // print a stack trace.
                    if (code != 200) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
