/*
 * List adapter for recorded audio items. Each row shows the name, upload time and length, a play
 * button and seek bar that drive the shared static PlayerController, and buttons to link a
 * customer, unlink one, edit, or delete. Playback state lives on each item as an isPlaying() code:
 * 1 shows the pause icon and lets seeking move the player, while 0 and 2 show the start icon.
 * PlayerController.listener holds the item being played. Network actions go through ReminderApi
 * with a StringCallback and branch on the JSON "code", acting on 200 and toasting "msg" otherwise.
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
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.widget.DeleteDialog2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {

    private static final int PROGRESS_INTERVAL_MS = 1000;
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose play button was tapped last; -1 until a tap.
     */
    private int playingPosition = -1;

    public AssociationAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Unlinks the customer through ReminderApi.setRelieve with key "id"; removePosition is read
     * when the unlink button is tapped.
     */
    private void deleteAudioById(String id, int removePosition) {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        reminderApi.setRelieve(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");

                    // On 200 the row goes, the list is redrawn, the shared player is released and
                    // the "a" notification is posted. Network errors are only logged, and a body
                    // that is not JSON is only printed.
                    if (code == 200) {
                        remove(removePosition);
                        notifyDataSetChanged();
                        PlayerController.release();
                        NotificationCenter.getInstance().postNotification("a", null);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }


    @Override
    protected void convert(BaseViewHolder helper, AudioListEntity.ResultBean item) {
        helper.setText(R.id.tv_audio_name, item.getAudioName());
        helper.setText(R.id.tv_date, item.getUploadTime());
        // Taps on tv_add_cus reach the adapter's item-child click listener, as do tv_edit taps
        // further down.
        helper.addOnClickListener(R.id.tv_add_cus);

        TextView totalTimeView = helper.getView(R.id.total_time_tv);
        TextView jcglView = helper.getView(R.id.tv_jcgl);

        SeekBar seekBar = helper.getView(R.id.seekBar);
        ImageView startView = helper.getView(R.id.iv_start);
        totalTimeView.setText(item.getFormatTime());

        // url is either the local path or the remote audio URL, chosen by the StringUtils.isEmpty check
        // on getAudioUrl.
        String url;
        // With a linked customer, the "客户：" label in BlueNew and the unlink button tv_jcgl replace
        // the add button; without one, both are hidden and the add button shows.
        if (!StringUtils.isEmpty(item.getCustomerName())) {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            helper.setText(R.id.tv_add_cus2, new SpanUtils().append("客户：").append(item.getCustomerName()).setForegroundColor(mContext.getResources().getColor(R.color.BlueNew)).create());
            jcglView.setBackgroundDrawable(CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.splitLine), 50));
            helper.getView(R.id.tv_jcgl).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_jcgl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id becomes a string by concatenation; the position is taken when the
                    // button is tapped.
                    deleteAudioById(item.getId() + "", helper.getAdapterPosition());
                }
            });
        } else {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_jcgl).setVisibility(View.GONE);
        }

        Log.e("tag", helper.getAdapterPosition() + "");

        if (StringUtils.isEmpty(item.getAudioUrl())) {
            url = item.getLocalPath();
        } else {
            url = item.getAudioUrl();
        }

        // Codes 0 and 2 show the start icon; any other value shows pause.
        if (item.isPlaying() == 2 || item.isPlaying() == 0) {
            startView.setImageResource(R.mipmap.start_icon);
        } else {
            startView.setImageResource(R.mipmap.pause_icon);
        }

        // Records the position this holder had when bound, so the progress callback can tell
        // whether the holder still shows this item.
        item.setIteamId(helper.getAdapterPosition());

        // Each bind replaces the item's listener, so progress goes to the views of the holder that
        // bound it last.
        item.setOnPlayingListener(new PlayerController.OnProgressListener() {
            @Override
            public void onProgress(int progress, int total) {
                // Example: if this holder bound the item at position 3 and is recycled to position
                // 5, getAdapterPosition gives 5, not 3, so the callback only zeroes the bar. A
                // code of 2 also restores the start icon.
                if (item.isPlaying() == 1 && item.getIteamId() == helper.getAdapterPosition()) {
                    Log.e("total=" + total, "progress=" + progress);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else if (item.isPlaying() == 2 && item.getIteamId() == helper.getAdapterPosition()){
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                    startView.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });

        helper.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingPosition = helper.getAdapterPosition();
                // Another item still marked 1 is paused first; != compares references, so tapping
                // the playing item skips the pause and goes straight to togglePlayback.
                if (PlayerController.listener != null) {
                    if (PlayerController.listener.isPlaying() == 1 && PlayerController.listener != item) {
                        PlayerController.pause();
                    }
                }

                // This item becomes the player's listener before togglePlayback gets this row's
                // url, bar, time label and button.
                PlayerController.listener = item;
                PlayerController.togglePlayback(mContext, seekBar, url, totalTimeView, startView);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While the code is 1 the release seeks the player; otherwise the position is kept
                // on the item and restored by the block below on the next bind.
                if (item.isPlaying() == 1) {
                    PlayerController.seekTo(seekBar.getProgress());
                } else {
                    item.setProgress(seekBar.getProgress());
                }
            }
        });

        // Rebinding restores the bar from the item's stored progress for codes 1 and 2, and clears
        // it for any other code.
        if (item.isPlaying() == 1) {
            seekBar.setProgress(item.getProgress());
        } else if (item.isPlaying() == 2) {
            seekBar.setProgress(item.getProgress());
            seekBar.setMax(seekBar.getMax());
        } else {
            seekBar.setProgress(0);
        }

        helper.addOnClickListener(R.id.tv_edit);

        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DeleteDialog2 dialog = new DeleteDialog2(mContext);
                // SpanUtils builds the four-line summary and toString drops the spans, so the
                // dialog gets plain text.
                dialog.setMessage(new SpanUtils().appendLine("录音开始时间：" + item.getStartTime())
                        .appendLine("录音时长：" + item.getAudioTime())
                        .appendLine("录音文件大小：" + item.getFileSize())
                        .append("关联客户：" + item.getCustomerName())
                        .create()
                        .toString());

                // The "No" button deletes the recording and "Yes" only closes the dialog with a
                // "保存" toast; the position is read when the button is pressed.
                dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                        removeAudioRecord(item.getId() + "", helper.getAdapterPosition());
                        ToastUtils.showShort("删除录音");
                    }
                });

                dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        ToastUtils.showShort("保存");
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * 删除录音纪录
     */
    private void removeAudioRecord(String id, int removePosition) {
        // Deletes through ReminderApi.getRemindPage with key "Id"; on 200 the row is removed and
        // the shared player released.
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);

        reminderApi.getRemindPage(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");

                    if (code == 200) {
                        remove(removePosition);
                        PlayerController.release();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }

    /**
     * 修改录音名称
     */
    private void renameAudio(String id, String audioName) {
        // Sends "Id" and "audioName" through ReminderApi.getBirthdayRemind; on 200 only
        // notifyDataSetChanged runs, and no item field is changed here.
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        map.put("audioName", audioName);

        reminderApi.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");

                    if (code == 200) {
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
