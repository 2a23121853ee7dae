/*
 * Drives one shared MediaPlayer whose play state lives in a caller-supplied PlayerListener: 0
 * stopped or finished, 1 playing, 2 paused. The listener must be set before play, togglePlayback,
 * pause or seekTo, since each calls it. play loads a URL and prepares it asynchronously; once
 * prepared, playback starts and a Handler loop reports position and duration to the listener every
 * second while the state stays 1. A paused item resumes by loading again and seeking to
 * listener.getProgress().
 */
package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class PlayerController {
  /** 每秒刷新一次 */
  private static final int progressIntervalMs = 1000;
  private static SeekBar seekBar;
  public static PlayerListener listener;
  private static int duration;
  static String durationText;
  private static TextView timeView;
  private static ImageView icon;
  private static MediaPlayer player;
  /**
   * Created when the class is first used, on that thread's Looper. Each tick passes position and
   * duration in milliseconds to the listener; the loop stops at the first tick that sees state 0
   * or 2.
   */
  private static Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
        int current = player.getCurrentPosition(); // 毫秒
        Log.e("handerl",current+"");
        listener.setOnPlaying(current,duration);
        timeView.setText(formatTime(player.getDuration()- current));
        if (listener.isPlaying()==0||listener.isPlaying()==2){
            // once playback has ended, show the full duration again
            if ((formatTime(player.getDuration()- current)).equals("00:00")){
                timeView.setText(durationText);
            }
            return true;
        }else{
            scheduleUpdate();
            return true;
        }


    }
  });
  public static  void release(){
    if ( player!=null){
      player.reset();
    }
  }
  /**
   * Sets state 2 so the update loop ends at its next tick; the icon is the one stored by the last
   * play.
   */
  public static void pause() {
      if (player != null) {
          player.pause();
          listener.setPlaying(2);
          icon.setImageResource(R.mipmap.start_icon);
      }
  }
    /**
     * Leaves the listener's state as it is; play resets the player first, so it can follow a stop.
     */
    public static void stop() {
        if (player != null) {
            player.stop();

        }
    }

  /**
   * isPlaying can throw in some MediaPlayer states, so any exception counts as not playing.
   */
  private static boolean isMediaPlaying() {
      try {
          return player != null && player.isPlaying();
      } catch (Exception e) {
          return false;
      }
  }

  /**
   * Marks the listener as playing before queuing the next tick one second later.
   */
  private static void scheduleUpdate() {
      listener.setPlaying(1);
      Message msg = Message.obtain();
      msg.arg1 = player.getCurrentPosition();
      handler.sendMessageDelayed(msg, progressIntervalMs);
  }

  public static void play(final Context context, SeekBar seekBar, String url, final TextView timeText, final ImageView icon) {
      timeView =timeText;
      PlayerController.icon=icon;
      // Created on the first play and reused afterwards; reset returns it to idle so a new data
      // source can be set.
      if (player==null){
          player=new MediaPlayer();
      }
    try {
        player.reset();
        player.setDataSource(context, Uri.parse(url));
    } catch (IOException e) {
        e.printStackTrace();
        return;
    }
    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mediaPlayer) {
        player.start();
        duration=player.getDuration();
      // State 2 means this load resumes a paused item, so playback jumps to the saved position,
      // e.g. getProgress() of 30000 restarts at 30 seconds.
      if (listener.isPlaying()==2){
          player.seekTo(listener.getProgress());
          listener.setPlaying(1);
          Log.e("item.isPlaying()="+listener.isPlaying(),"");
      }else{
          Log.e("start","0");
        // Duration is assigned above, so this passes the current track's total.
        listener.setOnPlaying(0,duration);

      }
        icon.setImageResource(R.mipmap.pause_icon);
      // durationText keeps the full length so the handler and completion listener can restore the
      // label after the end.
      durationText=formatTime(player.getDuration());
    timeText.setText(formatTime(player.getDuration()));
    scheduleUpdate();
      }
    });
    player.prepareAsync();
    // Completion reports position 0 and sets state 0, so the next togglePlayback loads the URL
    // again.
    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Log.e("Completion","0");
            timeText.setText(durationText);
            listener.setOnPlaying(0,duration);
            listener.setPlaying(0);
            icon.setImageResource(R.mipmap.start_icon);
        }
    });
  }
    /**
     * Reports the new position at once instead of waiting for the next tick.
     */
    public static void seekTo(int current){
        player.seekTo(current);
        Log.e("touch",current+"");
        listener.setOnPlaying(current,duration);
    }
  /**
   * State 0 loads and starts the URL, 1 pauses in place, and 2 reloads the URL and resumes at the
   * saved progress through onPrepared.
   */
  public static void togglePlayback(Context context, SeekBar seekBar, String url, final TextView timeText, ImageView icon) {
      Log.e("state="+listener.isPlaying(),"");
      int state=listener.isPlaying();
      if (listener.isPlaying()==0){
          play(context, seekBar, url, timeText, icon);
      }else if (listener.isPlaying()==1){
          player.pause();
          listener.setPlaying(2);
          icon.setImageResource(R.mipmap.start_icon);
      }else if (listener.isPlaying()==2){
          icon.setImageResource(R.mipmap.pause_icon);
      play(context, seekBar, url, timeText, icon);
      }
  }
  public interface OnProgressListener{
      void onProgress(int progress, int max);
  }
  public interface PlayerListener{
        int isPlaying();
        void setPlaying(int state);
        void setOnPlaying(int startTime, int totalTime);
        int getProgress();
    }
  /**
   * Sends the id under "Id" through ReminderApi.getRemindPage; only a non-200 reply shows a toast,
   * with the server's msg.
   */
  private void deleteItem(String id) {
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
  /**
   * Formats milliseconds as mm:ss in UTC, e.g. 65000 gives 01:05; whole hours are dropped.
   */
  private static String formatTime(int mms) {
    DateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date d = new Date(mms);
    return formatter.format(d);
  }
}
