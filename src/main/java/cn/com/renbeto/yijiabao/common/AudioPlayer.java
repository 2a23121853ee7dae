/*
 * Plays one audio URL at a time through a single shared MediaPlayer and keeps a SeekBar, a
 * remaining-time label and a play/pause icon in step with it. The views are static fields set by
 * play or togglePlayback, so pause and resume act on whatever views those last stored. play
 * prepares and starts the source and begins a Handler loop that wakes each second; resume and
 * togglePlayback restart that loop. The prepared flag, cleared by release, decides whether
 * togglePlayback resumes the loaded source or loads a new one.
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayer {
  private  int position;
  /**
   * Uses the Looper of the thread that first calls getInstance, so that call must come from a
   * thread with a Looper. Each tick shows the time left, e.g. duration 180000 and position 45000
   * give 02:15.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (player != null && player.isPlaying()) {
        int current = player.getCurrentPosition(); // 毫秒
          seekBar.setProgress(current);
        timeText.setText(formatTime(player.getDuration()- current));
        // With no time left the loop ends here without rescheduling, and the bar and icon return
        // to the start state.
        if ((player.getDuration()- current) == 0 ) {

            seekBar.setProgress(0);
            icon.setImageResource(R.mipmap.start_icon);
          return true;
        }
        scheduleProgressUpdate();
      }
      return true;
    }
  });
  /**
   * Resetting puts the player back to idle; clearing prepared makes the next togglePlayback load
   * the URL again instead of calling start.
   */
  public static  void release(){
    if ( player!=null){
      player.reset();
      prepared = false;
    }

  }
  /**
   * The holder class is loaded on the first getInstance call, so the player is created then, once.
   */
  private static class InstanceHolder{
    private static final AudioPlayer instance=new AudioPlayer();
  }
  public static AudioPlayer getInstance(){
     return InstanceHolder.instance;
  }
  /** 每秒刷新一次 */
  private static final int progressIntervalMs = 1000;
  private static SeekBar seekBar;
  private static TextView timeText;
  private static ImageView icon;
  private static MediaPlayer player;
  /** Whether the player holds a prepared source; a new or reset player can't be started. */
  private static boolean prepared;

  private void scheduleProgressUpdate() {
    handler.removeMessages(0); // one chain of ticks, also after a resume
    // Message.obtain() leaves what at 0, so removeMessages(0) above drops every earlier pending
    // tick.
    Message msg = Message.obtain();
    msg.arg1 = player.getCurrentPosition();
    handler.sendMessageDelayed(msg, progressIntervalMs);
  }
  private AudioPlayer() {
      player = new MediaPlayer();
  }

    /**
     * Uses the icon stored by the last play or togglePlayback, not playview, so one of those must
     * have run first; the other arguments are not read.
     */
    public void pause(Context context, SeekBar seekBar, String lastUrl, TextView timeview, ImageView playview) {
        if (player!=null){
            if (player.isPlaying()){
                player.pause();
                icon.setImageResource(R.mipmap.start_icon);
            }
        }
    }
    /**
     * Does nothing until a source is prepared; like pause, it updates the stored icon and ignores
     * its arguments.
     */
    public void resume(Context context, SeekBar seekBar, String lastUrl, TextView timeview, ImageView playview) {
        if (player!=null && prepared){
            if (!player.isPlaying()){
                player.start();
                icon.setImageResource(R.mipmap.pause_icon);
                scheduleProgressUpdate();
            }
        }
    }
  /**
   * Prepares synchronously, so the call blocks until the URI is ready. If an IOException is
   * thrown, the play icon comes back and the bar and label are left as they are.
   */
  public void play(Context context, SeekBar seekBar, String audioUrl, TextView timeText, ImageView icon) {
    this.seekBar = seekBar;
    this.timeText=timeText;
    this.icon=icon;
    try {
        icon.setImageResource(R.mipmap.pause_icon);
        AudioPlayer.player.reset();
        prepared = false;
        AudioPlayer.player.setDataSource(context, Uri.parse(audioUrl));
        AudioPlayer.player.prepare();
        prepared = true;
        AudioPlayer.player.start();
    } catch (IOException e) {
        e.printStackTrace();
        icon.setImageResource(R.mipmap.start_icon);
        return;
    }
    // Reached only after a successful start; the bar's max is the duration in milliseconds, so bar
    // positions map directly to seek targets.
    seekBar.setProgress(0);
    seekBar.setMax(player.getDuration());
    timeText.setText(formatTime(player.getDuration()));
    scheduleProgressUpdate();
      // Each play replaces the earlier completion and seek listeners; at the end the bar returns
      // to 0 and the label shows the full duration.
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
              AudioPlayer.seekBar.setProgress(0);
              icon.setImageResource(R.mipmap.start_icon);
              AudioPlayer.timeText.setText(formatTime(player.getDuration()));
          }
      });
      seekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
              // Seeks only when the drag ends; a bar position of 60000 seeks to one minute in.
              int progress = seekBar.getProgress();
              if (player != null) {
                  player.seekTo(progress);

              }
          }
      });
  }

    /**
     * Pauses or starts the loaded source; with none loaded yet, or after release, it plays
     * audioUrl.
     */
    public void togglePlayback(Context context, SeekBar seekBar, String audioUrl, TextView timeText, ImageView icon) {
        this.seekBar = seekBar;
        this.timeText=timeText;
        this.icon=icon;
        if (player!=null && prepared){
            if (player.isPlaying()){
                player.pause();
                icon.setImageResource(R.mipmap.start_icon);
            }else {
                player.start();
                icon.setImageResource(R.mipmap.pause_icon);
                scheduleProgressUpdate();
            }
        }else  {
            play(context, seekBar, audioUrl, timeText, icon);
        }
    }

    /**
     * Treats the milliseconds as a UTC time so no local offset is added, e.g. 65000 shows as
     * 01:05; hours are not shown, so 3661000 also shows as 01:01.
     */
    private String formatTime(int mms) {
    DateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date d = new Date(mms);
    return formatter.format(d);
  }
  /**
   * Sends the id under "Id" through ReminderApi.getRemindPage and toasts a success message for
   * code 200, otherwise the server's msg; a reply without a JSON code is only printed.
   */
  public void deleteItem(String id) {
    ReminderApi reminderApi = new ReminderApi();
    Map<String, String> params = new HashMap<>();
    params.put("Id", id);
    StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            LogUtils.e(e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            LogUtils.d(response);
            try {
                JSONObject jsonObject=new JSONObject(response);
                if (jsonObject.getInt("code")==200){
                    ToastUtils.showShort("删除成功");
                }else{
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    reminderApi.getRemindPage(callback, params);
  }
}
