/*
 * Plays one audio source at a time through a single static MediaPlayer, shows the remaining time
 * in a TextView and switches an ImageView between start and pause icons. playAudio must run first:
 * it stores both views, releases any earlier player, prepares the new one synchronously and starts
 * it, then begins a Handler loop that redraws the remaining time once a second. togglePlayPause,
 * startPlayback and stopPlayback work on that same static player and do nothing while it is null.
 * Because all state is static, every caller shares one player and the views from the latest
 * playAudio call.
 */
package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;

public class AudioPlayer2 {

    /**
     * Null when nothing is loaded. It is cleared by stopPlayback, by a failed prepare, by the
     * completion listener and by the progress callback when the remaining time reaches zero.
     */
    private static MediaPlayer player;
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Only playAudio assigns this and durationText, and it assigns them before it creates a
     * player, so a non-null player means both views are set.
     */
    private static ImageView playButton;
    private static TextView durationText;

    /**
     * Built without an explicit Looper, so it runs on the Looper of the thread that first loads
     * this class. Each message redraws the remaining time from the live player, for example
     * duration 65000 ms and position 20000 ms gives 45000 ms, shown as "00:45".
     */
    private static Handler progressHandler = new Handler(new Handler.Callback() {

        @Override

        public boolean handleMessage(Message msg) {

            if (player != null) {

                int currentPosition = player.getCurrentPosition();
                durationText.setText(formatDuration(player.getDuration() - currentPosition));

                // The loop ends when the remaining time is exactly zero, or on any later tick once
                // player has been set to null.
                if (player.getDuration() - currentPosition == 0) {
                    player = null;
                    playButton.setImageResource(R.mipmap.start_icon);
                } else{
                    scheduleProgressUpdate();
                }

            }

            return true;

        }

    });

    private int status = 99;

    /**
     * Picks pause or start from the player's current state and sets the matching icon.
     */
    public static void togglePlayPause() {

        if (player != null) {

            if (player.isPlaying()) {
                // 暂停
                player.pause();
                playButton.setImageResource(R.mipmap.start_icon);

            } else {
                // 播放
                player.start();
                playButton.setImageResource(R.mipmap.pause_icon);
            }

        }

    }

    /**
     * Resumes from the current position and always returns 0.
     */
    public static int startPlayback() {

        if (player != null) {
            player.start();
            playButton.setImageResource(R.mipmap.pause_icon);
        }

        return 0;

    }

    /**
     * Releases and clears the player but leaves the button icon and the time text as they are.
     */
    public static void stopPlayback() {

        if (player != null) {

            player.stop();
            player.release();
            player = null;

        }

    }

    private static boolean isPlaying() {

        try {

            // Returns false for a null player, and the catch also turns any exception from
            // isPlaying into false.
            return player != null ? player.isPlaying() : false;

        } catch (Exception ignore) {

        }

        return false;

    }

    /**
     * Requires a non-null player. arg1 records the position, but the callback reads the position
     * again from the player rather than from arg1.
     */
    private static void scheduleProgressUpdate() {
        Message msg = Message.obtain();
        msg.arg1 = player.getCurrentPosition();
        progressHandler.sendMessageDelayed(msg, PROGRESS_INTERVAL);
    }

    /**
     * Formats milliseconds as minutes:seconds. The UTC zone stops the local offset from shifting
     * the value, and hours are dropped, so 3725000 ms shows as "02:05".
     */
    private static String formatDuration(int duration) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return timeFormat.format(new Date(duration));
    }

    public static void playAudio(Context context, String audioUrl, TextView duration, final ImageView playButtonView) {

        durationText = duration;
        playButton = playButtonView;
        // Releases the earlier player so that only one MediaPlayer is held at a time.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();

        try {
            player.reset();

            player.setDataSource(context, Uri.parse(audioUrl));
            // prepare() blocks the calling thread until the source is ready. An IOException
            // releases the new player and returns before any text is set or the loop starts; other
            // exceptions propagate.
            player.prepare();
            player.start();
            playButton.setImageResource(R.mipmap.pause_icon);
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }

        // The full duration is shown at once, and the first progress tick follows one second
        // later.
        String durationStr = formatDuration(player.getDuration());
        durationText.setText(durationStr);
        scheduleProgressUpdate();

        // Registered after start. On completion it releases the finished player, clears the static
        // reference and resets the icon through the captured view.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
                playButtonView.setImageResource(R.mipmap.start_icon);
            }
        });

    }

    /**
     * Only a code other than 200 passes msg on to ToastUtils.showShort. A 200 response is only logged, and a parse
     * failure is only printed.
     */
    private void requestById(String uuid) {
        ReminderApi remindApi = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        // The single request parameter is named "Id".
        params.put("Id", uuid);
        remindApi.getRemindPage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
