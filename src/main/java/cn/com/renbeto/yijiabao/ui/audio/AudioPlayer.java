/*
 * Wraps one shared MediaPlayer in a small state machine held in the int state, using the PlayState
 * values. play() compares the requested source and the current state, then either toggles pause
 * and resume or resets the player, loads a String path, FileDescriptor or Uri (with the context),
 * and prepares it asynchronously. The MediaPlayer callbacks registered in play() move the state
 * forward and report each event to the PlayerListener. While the state is PLAYING, updateProgress
 * reposts itself on a main-looper Handler every second to report the current position.
 * setListener, and setContext for Uri sources, must be called before play(), because the callbacks
 * call the listener with no null check.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import java.io.FileDescriptor;
import java.io.IOException;

public class AudioPlayer implements PlayerControl {
    /**
     * Position passed to seekTo once preparation ends; play() sets it to 0, so it only has an
     * effect if it is set between play() and onPrepared.
     */
    int seekPosition;
    /**
     * Holds one PlayState value; the int default 0 equals IDLE, so a new instance starts idle.
     */
    private int state;
    /**
     * Built lazily on the main looper, so progress ticks run on the UI thread; updateProgress
     * shares it with progressRunnable.
     */
    private Handler handler;
    private Runnable progressRunnable;
    Context context;
    // data source
    private Object dataSource;
    // MediaPlayer
    private MediaPlayer mediaPlayer;
    /**
     * Single shared instance, passed to every listener callback as the player argument.
     */
    private static AudioPlayer instance;

    PlayerListener listener;

    /**
     * Private so that getInstance is the only way to obtain a player.
     */
    private AudioPlayer(){

    }

    public AudioPlayer setContext(Context ctx){
        this.context = ctx;
        return this;
    }
    public AudioPlayer setDataSource(Object dataSource){
        this.dataSource = dataSource;
        return this;
    }

    /**
     * Creates the instance on the first call; later calls return the same object, so context,
     * listener and source are shared by all callers.
     */
    public static AudioPlayer getInstance(){
        if(instance==null)instance = new AudioPlayer();
        return instance;
    }

    public AudioPlayer setListener(PlayerListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void play(Object dataSource) {

        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
        }

        if(handler==null){
            handler = new Handler(Looper.getMainLooper());
        }

        if(progressRunnable==null){
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
        }

        this.seekPosition = 0;

        // 判断播放源是否一致
        boolean isSourceEquals = false;
        // A null source counts as the current one, which is how start() replays or toggles without
        // naming a source. Example: play(a) while a is PLAYING pauses, play(a) again resumes, and
        // play(b) falls through to reset and load b.
        if(dataSource==null||dataSource.equals(this.dataSource))isSourceEquals = true;

        if(!isSourceEquals){
            this.dataSource = dataSource;
        }else {
            if(state==PlayState.PAUSED){
                resume();
                return;
            }else if(state==PlayState.PLAYING){
                pause();
                return;
            }
        }

        // A changed source needs reset(), ERROR always needs reset(), and a released player needs
        // a new instance. The same source is reset as well, as setDataSource needs an idle player.
        switch (state){
            // A fresh or already reset player accepts setDataSource as it is.
            case PlayState.IDLE:
                break;
            case PlayState.PREPARING:
            case PlayState.PREPARED:
            case PlayState.PAUSED:
            case PlayState.COMPLETED:
            case PlayState.STOPPED:
            case PlayState.PLAYING:
                mediaPlayer.reset();
                break;
            case PlayState.ERROR:
                mediaPlayer.reset();
                break;
            // release() sets mediaPlayer to null, so a new player must be built before it can be
            // configured.
            case PlayState.RELEASED:
                mediaPlayer = new MediaPlayer();
                break;
            default:

                break;
        }

        this.state = PlayState.IDLE;

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        LogUtils.e("AudioPlayerManager",this.dataSource);
        try {
            if(this.dataSource instanceof String){
                String filePath = (String) this.dataSource;
                mediaPlayer.setDataSource(filePath);
            }else if(this.dataSource instanceof FileDescriptor){
                FileDescriptor fileDescriptor = (FileDescriptor) this.dataSource;
                mediaPlayer.setDataSource(fileDescriptor);
            }else if(this.dataSource instanceof Uri){
                Uri uri = (Uri) this.dataSource;
                mediaPlayer.setDataSource(this.context,uri);
            }
            // PREPARING is set before prepareAsync, so pause, stop and seekTo ignore calls until
            // onPrepared changes the state.
            state = PlayState.PREPARING;
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    state = PlayState.PREPARED;
                    listener.onDurationChanged(player.getDuration());
                    // When a seek is pending, the state goes back to PREPARING so that the guard
                    // in onSeekComplete accepts the seek and switches to PLAYING.
                    if(seekPosition>0){
                        state = PlayState.PREPARING;
                        player.seekTo(seekPosition);
                    }else {
                        player.start();
                        state = PlayState.PLAYING;
                        listener.onPlay(AudioPlayer.this.dataSource,instance);
                        // Starts the one-second progress ticker.
                        updateProgress();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    state = PlayState.ERROR;
                    listener.onError(AudioPlayer.this.dataSource,instance);
                    // Returning false makes MediaPlayer also call the completion listener. An
                    // error therefore ends in COMPLETED.
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    state = PlayState.COMPLETED;
                    listener.onCompletion(AudioPlayer.this.dataSource,instance);
                    // The source is kept, so start() or play() with the same object prepares it
                    // again.
                }
            });

            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Only seeks that set PREPARING pass this guard: seeks after prepare, or a
                    // seekTo made while PLAYING. Seeks from PAUSED or PREPARED leave the state
                    // alone and send no onPlay.
                    if(state!=PlayState.PREPARING)return;
                    state = PlayState.PLAYING;
                    listener.onPlay(AudioPlayer.this.dataSource,instance);
                    updateProgress();
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    listener.onBufferingUpdate(percent,instance);
                }
            });

        } catch (IOException e) {
            // setDataSource failed; ERROR makes the next play() reset the player before it loads
            // again.
            e.printStackTrace();
            state = PlayState.ERROR;
            listener.onError(this.dataSource,instance);
        }

    }

    /**
     * Creates the same lazy objects as play(), then replays the current source: it resumes if
     * paused, pauses if playing, and otherwise prepares the source again.
     */
    @Override
    public void start() {
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
        }

        if(handler==null){
            handler = new Handler(Looper.getMainLooper());
        }

        if(progressRunnable==null){
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
        }

        play(null);
    }

    /**
     * Only acts from PLAYING. The next scheduled tick sees PAUSED and cancels itself.
     */
    @Override
    public void pause() {
        if(state==PlayState.PLAYING){
            state = PlayState.PAUSED;
            mediaPlayer.pause();
            listener.onPause(dataSource,instance);
        }
    }

    /**
     * Only acts from PAUSED; updateProgress restarts the ticker that pause stopped.
     */
    @Override
    public void resume() {
        if(state==PlayState.PAUSED){
            state = PlayState.PLAYING;
            mediaPlayer.start();
            listener.onPlay(dataSource,instance);
            updateProgress();
        }
    }

    /**
     * Only acts from these three states. A stopped player needs preparing again, which play() does
     * through reset.
     */
    @Override
    public void stop() {
        if(state==PlayState.PLAYING||
                state==PlayState.PAUSED||
                state==PlayState.PREPARED){
            state = PlayState.STOPPED;
            mediaPlayer.stop();
            listener.onStop(dataSource,instance);
        }
    }

    /**
     * Frees the native player and drops it; a later play() or start() builds a new one.
     */
    @Override
    public void release() {
        if(state!=PlayState.RELEASED){
            mediaPlayer.release();
            mediaPlayer = null;
            state = PlayState.RELEASED;
        }
    }

    /**
     * The position is in milliseconds, as MediaPlayer.seekTo expects.
     */
    @Override
    public void seekTo(int position) {
        if(state==PlayState.PLAYING||state==PlayState.PAUSED||state==PlayState.PREPARED){
            // When playing, the state stays PREPARING until onSeekComplete, so pause, stop and
            // further seeks are ignored in between. A paused or prepared player keeps its state.
            if(state==PlayState.PLAYING)state = PlayState.PREPARING;
            mediaPlayer.seekTo(position);
            listener.onSeek(dataSource,instance);
        }
    }

    /**
     * The values used by the state field; IDLE is 0 so that it matches the field's default.
     */
    public interface PlayState{
        int IDLE = 0;
        int PREPARING = 2;
        int PREPARED = 3;
        int PLAYING = 4;
        int PAUSED = 5;
        int COMPLETED = 6;
        int STOPPED = 7;
        int ERROR = 8;
        int RELEASED = 9;
    }

    /**
     * While PLAYING, reports the position and schedules itself again one second later. Removing
     * callbacks first keeps at most one tick pending, even though resume, onPrepared and
     * onSeekComplete all call it. In any other state it cancels the pending tick.
     */
    private void updateProgress() {
        if (state == PlayState.PLAYING) {
            listener.onProgress(mediaPlayer.getCurrentPosition(),dataSource,instance);
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000);
        } else {
            handler.removeCallbacks(progressRunnable);
        }
    }
}
