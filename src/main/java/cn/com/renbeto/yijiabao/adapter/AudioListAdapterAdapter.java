/*
 * Binds rows of audio recordings, showing name, upload time, a customer tag, a play/pause icon and
 * a seek bar, and wires each row's handlers for playback, seeking, renaming and deleting. Playback
 * runs through the static PlayerController. A play click makes the row's bean
 * PlayerController.listener, pausing first any other bean in state 1, and then toggles playback
 * with this row's views. Each bean keeps a playing state (0 and 2 show the start icon, 1 the pause
 * icon), a saved progress and a progress listener. Rename and delete open dialogs and then post to
 * ReminderApi, updating mData and redrawing the list when the reply's code is 200.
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
import cn.com.renbeto.yijiabao.widget.InputDialog;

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

public class AudioListAdapterAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Set to the holder's adapter position on every play click.
     */
    private int playingPosition = -1;
    private MediaPlayer player;
    public AudioListAdapterAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final AudioListEntity.ResultBean bean) {
        holder.setText(R.id.tv_audio_name,bean.getAudioName());
        holder.setText(R.id.tv_date,bean.getUploadTime());
        // Registers tv_add_cus with BaseQuickAdapter so its taps reach the adapter's item-child
        // click listener rather than being handled here.
        holder.addOnClickListener(R.id.tv_add_cus);
        final TextView totalPlayingTime = holder.getView(R.id.total_time_tv);
        final SeekBar seekBar = holder.getView(R.id.seekBar);
        final ImageView ivStart = holder.getView(R.id.iv_start);
        // A non-empty customer name hides the add button and shows "客户：" followed by the name,
        // with only the name in BlueNew. Both branches set both visibilities because a recycled
        // holder keeps the previous row's state.
        if (!StringUtils.isEmpty(bean.getCustomerName())) {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            holder.setText(R.id.tv_add_cus2,new SpanUtils()
                    .append("客户：")
                    .append(bean.getCustomerName())
                    .setForegroundColor(mContext.getResources().getColor(R.color.BlueNew))
                    .create());
        }else {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
        }
        Log.e("tag",""+holder.getAdapterPosition());
        // When StringUtils.isEmpty(audioUrl) is true, the local file path is played instead of the URL.
        final String path = (StringUtils.isEmpty(bean.getAudioUrl()) ? bean.getLocalPath() : bean.getAudioUrl());
        // Any state other than 1 shows the start icon.
        if (bean.isPlaying() == 2 || bean.isPlaying() == 0) {
            ivStart.setImageResource(R.mipmap.start_icon);
        } else {
            ivStart.setImageResource(R.mipmap.pause_icon);
        }
        // Stores the position this bean was bound at. The progress listener compares it with the
        // holder's current position, so a recycled holder now showing another row ignores progress
        // meant for this bean.
        bean.setIteamId(holder.getAdapterPosition());
        bean.setOnPlayingListener( new PlayerController.OnProgressListener() {
            @Override
            public void onProgress(int current, int max) {
                // State 1 copies max and progress to the seek bar. State 2 does the same and also
                // switches the icon back to start. Any other state, or a position mismatch, resets
                // this seek bar to 0.
                if (bean.isPlaying() == 1 && bean.getIteamId() == holder.getAdapterPosition()) {//播放中
                    Log.e("total="+max,"progress="+current);
                    seekBar.setMax(max);
                    seekBar.setProgress(current);
                }else if (bean.isPlaying() == 2 && bean.getIteamId() == holder.getAdapterPosition()) {
                    seekBar.setMax(max);
                    seekBar.setProgress(current);
                    ivStart.setImageResource(R.mipmap.start_icon);
                }
                else {
                    seekBar.setProgress(0);
                }

            }
        });
        holder.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingPosition = holder.getAdapterPosition();
                // Only a different bean that reports state 1 is paused first. A second press on
                // the same row goes straight to togglePlayback.
                if (PlayerController.listener != null) {
                    if (PlayerController.listener.isPlaying()==1 && PlayerController.listener != bean) {
                        PlayerController.pause();
                    }
                }
                // The bean becomes the controller's listener before togglePlayback gets this row's
                // seek bar, time label and icon.
                PlayerController.listener = bean;
                PlayerController.togglePlayback(mContext, seekBar,path,  totalPlayingTime, ivStart);
            }
        });
        // Only the release of a drag acts; the start and change callbacks are empty.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While the bean is playing, the release seeks the player. Otherwise the position
                // is saved on the bean, so the bind-time restore below shows it again.
                if (bean.isPlaying() ==1) {
                    PlayerController.seekTo(seekBar.getProgress());
                }else {
                    bean.setProgress(seekBar.getProgress());
                }
            }
        });
        // Restores the bar on every bind: states 1 and 2 show the saved progress, and any other
        // state shows 0.
        if (bean.isPlaying()==1) {
            seekBar.setProgress(bean.getProgress());
        }else if(bean.isPlaying()==2){
            seekBar.setProgress(bean.getProgress());
            seekBar.setMax(seekBar.getMax());
        }else {
            seekBar.setProgress(0);
        }
        // The rename dialog passes the bean id, turned into a string, and the typed text to
        // updateAudioName. It dismisses at once without waiting for the server.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputDialog nameDialog = new InputDialog(mContext);
                nameDialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        updateAudioName(""+bean.getId(),nameDialog.getInput());
                        nameDialog.dismiss();
                    }
                });
                nameDialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        nameDialog.dismiss();
                    }
                });
                nameDialog.show();

            }
        });
        // Deletion runs only after the user confirms in DeleteDialog; "no" just dismisses it.
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DeleteDialog deleteDialog = new DeleteDialog(mContext);
                deleteDialog.setMessage(new SpanUtils().appendLine("删除后将无法撤回").append("确定要删除吗").create().toString());
                deleteDialog.setYesOnclickListener(new DeleteDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteAudio(""+bean.getId());
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setNoOnclickListener(new DeleteDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();

            }
        });
    }

    /*
     *删除录音
     * */
    private void deleteAudio(String Id) {
        // Sends the id under the key "Id" through ReminderApi.getRemindPage. Network errors are
        // only logged, and the list is left unchanged.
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int intCode = jsonObject.getInt("code");
                    // Only code 200 counts as success; any other code passes the server's msg to
                    // ToastUtils.showShort.
                    if (intCode == 200) {
                        // Ids are compared as strings: Id "15" matches a bean whose getId() is 15,
                        // because ""+15 is "15". Only the first match is removed.
                        for (int i = 0; i < mData.size(); i++) {
                            if (Id.equals(""+mData.get(i).getId())) {
                                AudioListAdapterAdapter.this.remove(i);
                                break;
                            }
                        }

                        AudioListAdapterAdapter.this.notifyDataSetChanged();

                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /*
     *修改录音名称
     * */
    private void updateAudioName(String Id,String audioName) {
        // Posts "Id" and "audioName" through ReminderApi.getBirthdayRemind. Failures are only
        // logged, so the shown name stays unchanged.
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", Id);
        map.put("audioName", audioName);
        reminderApi.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int intCode = jsonObject.getInt("code");
                    if (intCode == 200) {
                        // The renamed item takes the new name before the redraw.
                        for (int i = 0; i < mData.size(); i++) {
                            // There is no break here, so every item whose id matches takes the new
                            // name.
                            if (Id.equals(""+mData.get(i).getId())) {
                                mData.get(i).setAudioName(audioName);
                            }
                        }
                        AudioListAdapterAdapter.this.notifyDataSetChanged();

                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

}
