/*
 * Records audio into filePath through a recorder built from settings carried in the intent or the
 * saved state, plays the file back with MediaPlayer, and shows elapsed seconds for whichever is
 * active. Clicks reach onViewClicked, whose toggles change the UI at once and switch mode after a
 * 100 ms post. Those paths share the recording flag and the recorder and mediaPlayer fields. At
 * most one java.util.Timer ticks each second off the main thread and posts to it to advance
 * recordSeconds or playSeconds. The upload button stops any recorder, sends the file to Qiniu
 * storage, and on success registers the metadata with the backend and shows a choice dialog.
 */
package cn.com.renbeto.yijiabao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.audio.AssociationCustomerActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.widget.DeleteDialog3;
import cn.com.renbeto.yijiabao.widget.audiorecord.AndroidAudioRecorder;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioChannel;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioSampleRate;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioSource;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.StringCallback;

import f.b_2;
import f.c_2;
import f.e_2;
import f.g_2;
import f.i;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音界面
 */

@SuppressWarnings("ConstantConditions")
public class AudioRecordActivity  extends BaseActivity implements g_2.d_2, MediaPlayer.OnCompletionListener {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.tv_yinchang)
    TextView tv_yinchang;
    @BindView(R.id.restart)
    ImageButton restart;
    @BindView(R.id.record)
    ImageButton record;
    @BindView(R.id.play)
    ImageButton play;
    /**
     * 录音保存路径
     */
    private String filePath;

    /**
     * 录音来源
     */
    private AudioSource audioSource;
    /**
     * 录音通道
     */
    private AudioChannel audioChannel;
    /**
     * 采样率
     */
    private AudioSampleRate audioSampleRate;
    /**
     * 录音颜色
     */
    private  int color;
    /**
     * 是否自动开始录制
     */
    private boolean autoStart;
    /**
     * 保持屏幕不要熄灭
     */
    private  boolean keepDisplayOn;
    /**
     * Null until the first startRecording and again after stopRecording; a non-null recorder is
     * resumed rather than rebuilt, so the second count continues from the pause.
     */
    private i recorder;
    /**
     * Set by startRecording and cleared by pauseRecording; while it is set, ticks count recording
     * time and isPlayingAudio reports false.
     */
    private boolean recording;

    private MediaPlayer mediaPlayer;
    /**
     * One counter for playback and one for recording; each advances by one per tick and both are
     * zeroed by resetRecorder.
     */
    private int playSeconds;
    private int recordSeconds;
    /**
     * At most one Timer exists at a time because startTimer cancels the previous one before
     * creating a new one.
     */
    private Timer tickTimer;
    /**
     * 上传凭证
     */
    private String token;
    /**
     * Taken from the extra or saved key "starTime" and sent unchanged with the upload metadata.
     */
    private String startTime;

    /**
     * Called on the Timer's background thread; the counters and text change only inside the
     * runnable posted to the UI thread. Recording takes precedence over playback, so only one
     * counter moves per tick. Because the timer fires immediately, a fresh start shows 1 second on
     * the first tick.
     */
    private void updateTimer() {

                  runOnUiThread(new Runnable() {
                      public void run() {
                          if (recording) {
                              recordSeconds++;
                              timer.setText(AndroidAudioRecorder.formatSeconds(recordSeconds));
                          } else if (isPlayingAudio()) {
                              playSeconds++;
                              timer.setText(AndroidAudioRecorder.formatSeconds(playSeconds));
                          }
                      }
                  });

              }

    /**
     * Uploads the file at filePath with the current token under the key "Android_" + TimeUtils.getNowMills() +
     * ".aac". On success the metadata is sent through saveRecordInfo. On failure only a log line
     * is written.
     */
    private void uploadAudio() {
        //手动指定区域：
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        String key = "Android_" + TimeUtils.getNowMills() + ".aac";  //录音文件名
        LogUtils.i("PersonalInfo", "picPath: " + filePath);
        // The token field is replaced by the stored "qnToken" value on every upload.
        token = com.blankj.utilcode.util.SPUtils.getInstance().getString("qnToken");
        // Any live recorder is paused and then stopped before the put, so no recording continues
        // into the upload; recordSeconds keeps its value for the metadata sent below.
        if (recorder != null) {
            pauseRecording();
            stopRecording();
        }

        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // A size reported in kb or KB has its two-letter unit stripped, the number
                    // halved and KB appended, e.g. "120.5KB" gives 120.5 / 2 = "60.25KB"; a size
                    // in any other unit is passed on as returned.
                    String size = FileUtils.getSize(filePath);
                    String fileSize = "";
                    if (size.contains("kb")||size.contains("KB")) {
                        double sizeKb = Double.parseDouble(size.substring(0, size.length() - 2));
                        fileSize = sizeKb / 2 + "KB";
                    }else {
                        fileSize = size;
                    }
                    // The public URL is mediaBaseUrl followed by the same key that was passed to
                    // put.
                    String audioUrl = ApiUrls.mediaBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + audioUrl);
                    // After a reset the duration sent here is 0. The timer text is whatever the
                    // display shows at this moment.
                    saveRecordInfo(audioUrl, "测试一", recordSeconds + "", startTime, timer.getText().toString(), fileSize);
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    /**
     * Returns false while recording even if the player is still running. It also returns false if
     * isPlaying throws, as MediaPlayer does in illegal states such as after release.
     */
    private boolean isPlayingAudio() {

        try {
            return mediaPlayer != null && mediaPlayer.isPlaying() && !recording;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 暂停录制
     */
    private void pauseRecording() {
        // The flag is cleared first so that the next tick and chunk callback stop counting.
        recording = false;
        status.setText(R.string.aar_paused);
        status.setVisibility(View.VISIBLE);
        restart.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        record.setImageResource(R.mipmap.aar_ic_rec);
        play.setImageResource(R.mipmap.aar_ic_play);
        // The recorder object is kept, so a later startRecording resumes into it instead of
        // creating a new one.
        if (recorder != null) {
            recorder.d();
        }
        cancelTimer();
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        recording = true;
        status.setText(R.string.aar_recording);
        status.setVisibility(View.VISIBLE);
        restart.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);
        record.setImageResource(R.mipmap.aar_ic_pause);
        play.setImageResource(R.mipmap.aar_ic_play);

        // Only a missing recorder resets the counter and builds a new one from the source, channel
        // and sample rate with 8-bit PCM; those three fields must be non-null here or their
        // getters throw.
        if (recorder == null) {
            timer.setText("00:00:00");
            recordSeconds = 0;

            c_2.a_2 settings = new c_2.a_2(audioSource.getSource(), AudioFormat.ENCODING_PCM_8BIT, audioChannel.getChannel(), audioSampleRate.getSampleRate());
            g_2.b_2 request = new g_2.b_2(settings, this);
            recorder = e_2.b(request,new File(filePath));
        }
        // Called on a newly built recorder and on a resumed one alike.
        recorder.b();
        startTimer();
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        try {
            // Playback ends any recorder first, so recording after playback starts a new recorder
            // with the counter back at 0.
            stopRecording();

            // A previous player is released rather than reused. prepare is synchronous, and any
            // failure from the file or the player is printed before the UI changes, leaving the
            // screen as it was.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            timer.setText("00:00:00");
            status.setText(R.string.aar_playing);
            status.setVisibility(View.VISIBLE);
            play.setImageResource(R.mipmap.aar_ic_stop);
            playSeconds = 0;
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Cancelling first ensures ticks from an earlier mode never run alongside the new ones.
        cancelTimer();
        tickTimer = new Timer();
        // A zero delay makes the first tick run at once, then one every 1000 ms at a fixed rate.
        tickTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // invokes once per second
                updateTimer();
            }
        }, 0, 1000);
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        status.setText("");
        status.setVisibility(View.INVISIBLE);
        play.setImageResource(R.mipmap.aar_ic_play);

        if (mediaPlayer != null) {
            // stop and reset can throw when the player is not in a prepared or started state, and
            // the error is only logged. The player stays idle until the next startPlayback or
            // onDestroy releases it.
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }catch (Exception e)
            {
                LogUtils.e(e.getMessage());
            }
        }
        cancelTimer();
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        // a() runs only on an existing recorder, which is then dropped so the next recording
        // builds a new one.
        if (recorder != null) {
            recorder.a();

            recorder = null;
        }
        cancelTimer();
    }

    private void cancelTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            // purge removes cancelled tasks from the queue, and nulling the field lets startTimer
            // and cancelTimer see that no timer is live.
            tickTimer.purge();
            tickTimer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // 停止录制

        resetRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

         setResult(Activity.RESULT_CANCELED);
        super.onDestroy();
    }

    @Override
    public void a(b_2 chunk) {
        // Chunks that arrive while paused are ignored; c() is called only while the recording flag
        // is set.
        if (recording) {
            chunk.c();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // With autoStart set, recording begins once the screen is created, through the same
        // delayed toggle the record button uses.
        if (autoStart && !recording) {
            toggleRecord();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // filePath, color, source, channel and sample rate are written here.
        outState.putString("filePath", filePath);
        outState.putSerializable("source", audioSource);
        outState.putSerializable("channel", audioChannel);
        outState.putSerializable("sampleRate", audioSampleRate);
        outState.putInt("color", color);
        super.onSaveInstanceState(outState);
    }

    /**
     * Resets
     */
    @SuppressWarnings("MissingPermission")
    public void resetRecorder() {
        // If a recorder exists, playback is left alone; otherwise any running playback is stopped.
        if (recording || recorder != null) {
            stopRecording();
        } else if (isPlayingAudio()) {
            stopPlayback();
        }

        status.setVisibility(View.INVISIBLE);
        restart.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);


        record.setImageResource(R.mipmap.aar_ic_rec);
        timer.setText("00:00:00");

        recordSeconds = 0;
        playSeconds = 0;

    }

    /**
     * Toggle control of player
     */
    public void togglePlay() {
        // pauseRecording runs at once so the record button and counter stop before the switch. The
        // choice is made 100 ms later on the main thread's Handler, using isPlayingAudio at that
        // moment.
        pauseRecording();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPlayingAudio()) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
            }
        }, 100);
    }

    /**
     * Toggle control of recorder
     */
    public void toggleRecord() {
        // Playback is stopped at once, so after the 100 ms delay only the recording flag decides
        // between pause and start.
        stopPlayback();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    pauseRecording();
                } else startRecording();
            }
        }, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_record;
    }

    @OnClick({R.id.play, R.id.restart, R.id.record, R.id.tv_yinchang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                togglePlay();
                break;
            case R.id.restart:
                resetRecorder();
                break;
            case R.id.record:
                toggleRecord();
                break;
            // Each upload click starts a separate put under a key built from the current time in
            // milliseconds.
            case R.id.tv_yinchang:
                ToastUtils.showShort("请稍等...上传中");
                uploadAudio();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView2() {


    }

    private void deleteAudio(String resultId) {
        // Sends the record id as Id through ReminderApi.getRemindPage. A 200 code shows a success
        // toast and any other code toasts the server's msg; request errors and unparsable JSON are
        // only logged.
        ReminderApi requestApi = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id",resultId);
        requestApi.getRemindPage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showShort("删除成功");
                    }else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, params);


    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        // A saved bundle takes precedence over the intent, and both use the same keys, including
        // "starTime". Color defaults to black only on the intent path; the bundle path gives 0
        // when the key is absent.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            audioSource = (AudioSource) savedInstanceState.getSerializable("source");
            audioChannel = (AudioChannel) savedInstanceState.getSerializable("channel");
            audioSampleRate = (AudioSampleRate) savedInstanceState.getSerializable("sampleRate");
            color = savedInstanceState.getInt("color");
            autoStart = savedInstanceState.getBoolean("autoStart");
            keepDisplayOn = savedInstanceState.getBoolean("keepDisplayOn");
            startTime = savedInstanceState.getString("starTime");
        } else {
            filePath = getIntent().getStringExtra("filePath");
            audioSource = (AudioSource) getIntent().getSerializableExtra("source");
            audioChannel = (AudioChannel) getIntent().getSerializableExtra("channel");
            audioSampleRate = (AudioSampleRate) getIntent().getSerializableExtra("sampleRate");
            color = getIntent().getIntExtra("color", Color.BLACK);
            autoStart = getIntent().getBooleanExtra("autoStart", false);
            keepDisplayOn = getIntent().getBooleanExtra("keepDisplayOn", false);
            startTime = getIntent().getStringExtra("starTime");
        }

        // The keep-screen-on flag is added here and is not cleared anywhere in this class.
        if (keepDisplayOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


    }

    /**
     * If the response code is 200, a dialog shows the start time, duration and size. No deletes
     * the record by the returned id. Yes calls ActivityUtils.startActivity with InterviewAssistantActivity. The third
     * button opens AssociationCustomerActivity with audioId and finishes this screen.
     */
    private void saveRecordInfo(String audioUrl, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        // All six values are sent as strings; audioName is the fixed text passed by uploadAudio.
        ApiRequests requestApi = new ApiRequests();
        Map<String, String> params = new HashMap<>();
        params.put("audioUrl", audioUrl);
        params.put("audioName", audioName);
        params.put("audioTime", audioTime);
        params.put("startTime", startTime);
        params.put("formatTime", formatTime);
        params.put("fileSize", fileSize);

        requestApi.addAudio(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // A missing id throws JSONException, which is only printed, so no dialog
                        // appears.
                        final String recordId = jsonObject.getString("id");

                        // The button listeners capture this dialog and recordId, so each button
                        // acts on the record just saved.
                        DeleteDialog3 dialog = new DeleteDialog3(AudioRecordActivity.this);
                        dialog.setMessage(new SpanUtils()
                                .appendLine("录音开始时间：" + startTime)
                                .appendLine("录音时长：" + formatTime)
                                .appendLine("录音文件大小：" + fileSize)
                                .create()
                                .toString());
                        dialog.setNoOnclickListener(new DeleteDialog3.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                                deleteAudio(recordId);

                            }
                        });
                        dialog.setYesOnclickListener(new DeleteDialog3.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                // Unlike the third button, this leaves the recording screen open
                                // beneath the new one.
                                ActivityUtils.startActivity(InterviewAssistantActivity.class);

                            }
                        });
                        dialog.setThreeOnclickListener(new DeleteDialog3.onThreeOnclickListener() {
                            @Override
                            public void onThreeClick() {
                                // Also passes the local filePath as audioPath, then dismisses and
                                // finishes, so pressing back does not return here.
                                startActivity(new Intent(AudioRecordActivity.this,AssociationCustomerActivity.class).putExtra("audioId", recordId).putExtra("audioPath", filePath));
                                dialog.dismiss();
                                finish();
                            }
                        });

                        dialog.show();

                    }else {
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
