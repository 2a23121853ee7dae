/*
 * Binds saved audio rows with play, seek, customer, edit and delete controls, and hands the actual
 * playback to the static PlayerController. Each bound item registers a progress listener.
 * PlayerController.listener holds the item currently in charge. Each item's isPlaying value
 * decides how its row draws: 1 counts as playing, while 0 and 2 show the play icon. maxByItem
 * keeps each item's bar maximum so that a rebound row gets its scale back. Edit and add-customer
 * taps go to the owner's child-click listener. Delete asks for confirmation before sending a
 * request by id.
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
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.widget.DeleteDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SortOutAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {

    private MediaPlayer mediaPlayer;
    private static final int UPDATE_INTERVAL_MS = 1000;

    public SortOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    private int playingPosition = -1;

    /**
     * Last total reported by the progress callback for each item, restored as the bar maximum on rebind.
     */
    private final Map<AudioListEntity.ResultBean, Integer> maxByItem = new HashMap<>();


    @Override
    protected void convert(final BaseViewHolder helper, final AudioListEntity.ResultBean item) {

        helper.setText(R.id.tv_audio_name, item.getAudioName());
        helper.setText(R.id.tv_date, item.getUploadTime());
        helper.addOnClickListener(R.id.tv_add_cus);
        final TextView totalTimeView = helper.getView(R.id.total_time_tv);
        final SeekBar seekBar = helper.getView(R.id.seekBar);
        final ImageView playButton = helper.getView(R.id.iv_start);
        totalTimeView.setText(item.getFormatTime());
        // A non-empty customer name replaces the add-customer link with a label made of "客户："
        // followed by the name, coloured BlueNew.
        if (!StringUtils.isEmpty(item.getCustomerName())) {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            helper.setText(R.id.tv_add_cus2, new SpanUtils().append("客户：").append(item.getCustomerName()).setForegroundColor(mContext.getResources().getColor(R.color.BlueNew)).create());
        } else {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
        }
        Log.e("tag", helper.getAdapterPosition() + "");
        // Uses the local path when StringUtils.isEmpty is true for the audio URL, and the URL otherwise.
        final String url = StringUtils.isEmpty(item.getAudioUrl()) ? item.getLocalPath() : item.getAudioUrl();
        // Status 0 or 2 shows the play icon, and any other value shows pause.
        if (item.isPlaying() == 2 || item.isPlaying() == 0) {
            playButton.setImageResource(R.mipmap.start_icon);
        } else {
            playButton.setImageResource(R.mipmap.pause_icon);
        }
        // Stamps the item with its current adapter position. The progress callback compares this
        // stamp with the holder's position at callback time, so updates reach the bar only while
        // this holder still shows this item.
        item.setIteamId(helper.getAdapterPosition());
        // The callback captures this holder's seekBar and playButton, so each rebind replaces the
        // listener with one aimed at the current views.
        item.setOnPlayingListener(new PlayerController.OnProgressListener() {
            @Override
            public void onProgress(int progress, int total) {
                // Playing on its own row: records the total and moves the bar.
                if (item.isPlaying() == 1 && item.getIteamId() == helper.getAdapterPosition()) {
                    Log.e("total=" + total, "progress=" + progress);
                    maxByItem.put(item, total);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else if (item.isPlaying() == 2 && item.getIteamId() == helper.getAdapterPosition()) {
                    maxByItem.put(item, total);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                    playButton.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
        helper.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a different item is playing, it is paused before this item becomes
                // PlayerController.listener. togglePlayback then receives this row's views and
                // url.
                playingPosition = helper.getAdapterPosition();
                if (PlayerController.listener != null && PlayerController.listener.isPlaying() == 1 && PlayerController.listener != item) {//如果有播放暂停其它的
                    PlayerController.pause();
                }
                PlayerController.listener = item;
                PlayerController.togglePlayback(mContext, seekBar, url, totalTimeView, playButton);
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
                // When the item is not playing, the chosen position is stored on the item so the
                // bind code below can restore it.
                if (item.isPlaying() == 1) {//只有播放的时候才seekto方法。
                    PlayerController.seekTo(seekBar.getProgress());
                } else {
                    item.setProgress(seekBar.getProgress());
                }
            }


        });


        // The maximum is restored before the progress, because setProgress clamps to the current
        // maximum. For example, a stored total of 90000 lets a saved progress of 45000 show at
        // half.
        Integer savedMax = maxByItem.get(item);
        if (savedMax != null) {
            seekBar.setMax(savedMax);
        }
        if (item.isPlaying() == 1)//当前为播放的时候
        {
            seekBar.setProgress(item.getProgress());
        } else if (item.isPlaying() == 2) {

            seekBar.setProgress(item.getProgress());
            seekBar.setMax(seekBar.getMax());

        } else {
            // Status 0 starts the bar at zero.
            seekBar.setProgress(0);
        }


        helper.addOnClickListener(R.id.tv_edit);
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletes by the item's id and by its position at the time of the tap.
                // Cancelling only closes the dialog.
                final DeleteDialog dialog = new DeleteDialog(mContext);

                dialog.setMessage(new SpanUtils().appendLine("删除后将无法撤回").append("确定要删除吗").create().toString());
                dialog.setYesOnclickListener(new DeleteDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteAudio(item.getId() + "", helper.getAdapterPosition());
                        dialog.dismiss();

                    }
                });
                dialog.setNoOnclickListener(new DeleteDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

    }

    /**
     * Deletes by id through ReminderApi.getRemindPage. On code 200 the bound position is passed to
     * remove and PlayerController is released. Any other code passes "msg" to ToastUtils.showShort. A malformed
     * response is only printed.
     */
    private void deleteAudio(String Id, final int position) {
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
                        remove(position);
                        PlayerController.release();
                        LogUtils.e("索引", position);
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
     * Posts the id and the new name under "Id" and "audioName" through
     * ReminderApi.getBirthdayRemind. On code 200 it shows a toast asking the user to pull to
     * refresh and redraws that position; the local item keeps its old name. Any other code shows
     * "msg", and unparsable JSON is only printed.
     */
    private void renameAudio(final String Id, String name, final int position) {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", Id);
        map.put("audioName", name);
        reminderApi.getBirthdayRemind(new StringCallback() {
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
                        ToastUtils.showShort("编辑录音名称成功，请下拉刷新当前列表");
                        notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort(res.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


}
