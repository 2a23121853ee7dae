/*
 * Builds and submits a visit record for one customer. The form holds the customer's name and
 * phone, a communication duration and a visit time from pickers, an address, remarks of up to 200
 * characters, up to three photos and a list of audio rows. Tapping a photo slot stores its index
 * in photoIndex and opens a chooser dialog. The chooser starts the camera (request 0) or the
 * gallery (request 1), after asking for permission if needed. onActivityResult then shows, saves
 * and uploads the bitmap for that slot. Submission reads the photo values from preference keys "1"
 * to "3", joins the ids in audioIds, posts everything and, on code 200, clears those keys and
 * opens the success screen.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.entity.AudioItemEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.AddVisitSuccActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in bound views and in the SPUtils keys "1", "2", "3", "selectCustoerID",
 * "qnToken", "selectJson" and "recordAudio". Other screens reach this one through
 * startActivityForResult request codes 88 and 99, and camera or gallery results come back as 0 and
 * 1.
 */
public class AddVisitRecordActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;


    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;

    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;

    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;

    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;


    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    /**
     * Filled from the intent's "name" extra in initData2 and shown on the audio row that
     * addAudioItemView builds.
     */
    private String customerName;
    private String formatTime;
    private String startTime;
    /**
     * Read from the "audioUrl" preference in initData2; it is the URL that the intent-built audio
     * row plays.
     */
    private String audioUrl;

    /**
     * Copied one by one into statusList during initData2.
     */
    private String[] statusOptions = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    private List<String> statusList = new ArrayList<>();
    /**
     * Built by CommonUtils.createDatePicker for tvBfshijian and shown when ll_bfsj is tapped; the
     * label text it fills is sent as communicaTime.
     */
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    @BindView(R.id.tv_shichang)
    TextView tvShichang;
    @BindView(R.id.ll_gtsc)
    LinearLayout llGtsc;
    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;
    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;

    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    private String customerMobile;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;

    private MediaPlayer mediaPlayer;
    private String unusedM = "";
    private String unusedN = "";
    private String unusedO = "";
    private boolean flag;
    private int position;
    /**
     * Before the camera starts, this holds the file returned by takePicture, and result case 0
     * decodes from its path. After decoding, it is replaced by the file that saveBitmap writes,
     * which is the one uploaded.
     */
    private File photoFile;
    /**
     * Slot 1 to 3, set in onViewClicked just before the chooser opens. onActivityResult uses it to
     * pick the slot, and values outside 1 to 3 fall to default and change nothing.
     */
    private int photoIndex;
    /**
     * Re-read from the "qnToken" preference on every OK result, so it picks up the token that
     * fetchImageUploadToken requested in initData2.
     */
    private String qnToken;
    /**
     * Static and overwritten by each camera or gallery result with the most recently decoded
     * bitmap.
     */
    public static Bitmap photoBitmap;

    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;

    private static final int DEFAULT_REQUEST_CODE = 1000;

    /**
     * Ids sent on submit as "audioId". They are serialized to the "recordAudio" preference before
     * the audio picker opens, and rebuilt from scratch when request 88 returns.
     */
    private ArrayList<String> audioIds = new ArrayList<>();
    private String audioId;
    private String audioName;
    private String audioTime;
    private String fileSize;
    private String audioPath;

    @BindView(R.id.v_jiac)
    View v_jiac;

    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Built by CommonUtils.createTimePicker for tvShichang and shown by ll_gtsc; that label's text
     * is sent as communicaDuration.
     */
    private com.bigkoo.pickerview.view.TimePickerView durationPicker;

    /**
     * Builds the single audio row described by the intent extras. initData2 calls this only when
     * the "audioId" extra is non-empty. The row shows startTime, audioName, customerName and
     * formatTime, and its id is added to both audioIds and audioIdList.
     */
    private void addAudioItemView(){
        View audioItem = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);

        TextView total_time_tv = audioItem.findViewById(R.id.total_time_tv);
        TextView tv_name = audioItem.findViewById(R.id.tv_name);
        TextView tv_del = audioItem.findViewById(R.id.tv_del);
        TextView tv_date = audioItem.findViewById(R.id.tv_date);
        TextView tv_customer_name = audioItem.findViewById(R.id.tv_customer_name);

        ImageView iv_start = audioItem.findViewById(R.id.iv_start);
        SeekBar seekBar = (SeekBar) audioItem.findViewById(R.id.seekBar);

        tv_date.setText(startTime);
        tv_name.setText(audioName);
        tv_customer_name.setText(customerName);
        total_time_tv.setText(formatTime);

        llAudioRecord.addView(audioItem);

        // audioIdList is initialized as a field at construction, so it already exists here even
        // though it is declared further down.
        audioIds.add(audioId);
        audioIdList.add(""+audioId);

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAudioRecord.removeView(audioItem);
                // Removes the first equal id string from audioIds only; audioIdList keeps it.
                audioIds.remove(audioId);
            }
        });

        // The player is bound with a null data source. Both the progress and the total-time
        // updates write to total_time_tv, so that label shows elapsed time while playing and the
        // duration when it changes.
        bindAudioPlayer(null,seekBar,total_time_tv,total_time_tv,iv_start);

        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the audioUrl field read from preferences, not a per-row value.
                audioPlayer.play(audioUrl);
            }
        });


    }

    /**
     * Assigned from AudioPlayer.getInstance() in each bindAudioPlayer call.
     */
    AudioPlayer audioPlayer;

    /**
     * Points the player returned by AudioPlayer.getInstance() at audioUrl. It installs a listener,
     * passed through ProxyFactory.createLoggingProxy, that mirrors playback onto the row's seek
     * bar, labels and play/pause icon. It also makes a released seek-bar drag seek the player.
     */
    private void bindAudioPlayer(String audioUrl, SeekBar seekBar, TextView tvProgress, TextView tvTotalTime, ImageView iv_start) {

        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setDataSource(audioUrl)
                .setListener(ProxyFactory.createLoggingProxy(new PlayerListener() {
            @Override
            public void onReset(Object obj, AudioPlayer player) {
            }

            @Override
            public void onError(Object obj, AudioPlayer player) {
            }

            @Override
            public void onBufferingUpdate(int percent, AudioPlayer player) {
            }

            @Override
            public void onSeek(Object obj, AudioPlayer player) {
            }

            @Override
            public void onProgress(int progress, Object obj, AudioPlayer player) {
                seekBar.setProgress(progress);
                // Progress is in milliseconds and is shown as m:ss. For example, 75500 ms gives 75
                // s, which becomes "1:15".
                tvProgress.setText(String.format("%d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }

            @Override
            public void onPlay(Object obj, AudioPlayer player) {
                iv_start.setImageResource(R.mipmap.pause_icon);
            }

            @Override
            public void onPause(Object obj, AudioPlayer player) {
                iv_start.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onStop(Object obj, AudioPlayer player) {
            }

            @Override
            public void onCompletion(Object obj, AudioPlayer player) {
                // On completion the bar returns to 0 and the icon goes back to the start image,
                // ready for the next play.
                seekBar.setProgress(0);
                iv_start.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onDurationChanged(int duration) {
                tvTotalTime.setText(String.format("%d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
                // The max is set to the duration in milliseconds, so onProgress values map
                // directly onto the bar.
                seekBar.setMax(duration);
            }
        }));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only once the finger lifts; onProgressChanged is empty, so dragging itself
                // does not move playback.
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });
    }


    /**
     * Fetches the customer selected on the picker screen by the "selectCustoerID" preference and
     * fills the name and phone fields. It is called when request 99 returns OK.
     */
    private void loadCustomerInfo(){
        ReminderApi api = new ReminderApi();

        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        api.saveRemind(new StringCallback() {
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
                        // "result" is read as a string and parsed again as its own JSON object
                        // before "name" and "mobile" are taken from it.
                        String object = jsonObject.getString("result");
                        JSONObject jsonObject2 = new JSONObject(object);
                        tvName.setText(jsonObject2.getString("name"));
                        tvPhone.setText(jsonObject2.getString("mobile"));

                    } else {
                        // Any code other than 200 shows the server's "msg" and leaves the fields
                        // unchanged.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the form keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }, params);

    }


    private void submitVisitRecord(){
        // Slots 2 and 3 are appended with a comma only when they pass the check, and a leading
        // comma (blank slot 1) is dropped. For example, slots "a", "", "c" give "a,c".
        String img = SPUtils.getInstance().getString("1");

        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("2"))){
            img = img + "," + SPUtils.getInstance().getString("2");
        }
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("3"))){
            img = img + "," + SPUtils.getInstance().getString("3");
        }
        if (img.startsWith(",")){
            img = img.substring(1);
        }

        // Each id is followed by a comma, so ["5","9"] gives "5,9," and an empty list gives "".
        String audioString = "";
        for (int i=0; i<audioIds.size(); i++){
            audioString = audioString + audioIds.get(i) + ",";
        }

        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        // An empty id is sent with every submission.
        params.put("id", "");
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("cname", tvName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        // The duration and visit time are sent as the picker labels' displayed text, in whatever
        // format the pickers wrote.
        params.put("communicaDuration", tvShichang.getText().toString());
        params.put("communicaTime", tvBfshijian.getText().toString());
        // The address and remarks go out as typed; emoji were already blocked by their input
        // filters.
        params.put("place", tvAddress.getText().toString());
        params.put("img", img);
        params.put("content", et_bz.getText().toString());
        params.put("audioId", audioString);


        // On code 200 the three photo keys are cleared so the next form starts without images. The
        // success screen then opens with the "cid" from the response, and this screen finishes.
        // Other codes only show "msg".
        api.addVisitRecord(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // A network failure leaves the form as it is, so the user can submit again.
                ToastUtils.showShort("提交失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");
                        String cid = jsonObject.getString("cid");
                        ActivityUtils.startActivity(new Intent(AddVisitRecordActivity.this,AddVisitSuccActivity.class).putExtra("cid",cid));
                        finish();

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);

    }

    /**
     * Shows a full-width bottom dialog with gallery, camera and cancel buttons. Each button
     * dismisses the dialog after it acts. The chosen source later reports to onActivityResult with
     * request code 1 for the gallery or 0 for the camera.
     */
    public void showPhotoChooser(Activity activity){
        View view = activity.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The window is offset by the full display height so it is placed at the bottom edge.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the changed position and size to the already created dialog window.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        Button chooseFromGallery = view.findViewById(R.id.btn_gallery);
        // The button gets a state background built from the normal and pressed gallery drawables.
        chooseFromGallery.setBackground(CommonUtils.createButtonBackground(activity.getResources().getDrawable(R.drawable.photo_gallery_normal), activity.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        chooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //动态权限申请
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请读取手机存储权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    // Storage permission uses request code 2, and onRequestPermissionsResult opens
                    // the gallery once it is granted. With permission already held, the gallery
                    // opens directly with activity request code 1.
                    PhotoUtils.openGallery(activity, 1);
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //动态权限申请
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请相机权限
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    // Camera permission uses request code 1. With permission held, takePicture
                    // starts the camera with request code 0, and the returned file is kept so
                    // result case 0 can read the photo from it.
                    photoFile = PhotoUtils.takePicture(activity, 0);
                }
                dialog.dismiss();
            }
        });



        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Only RESULT_OK is handled; a cancelled camera, gallery or picker leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            qnToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0:
                    // The camera result is decoded from photoFile's path because the camera wrote
                    // to that file.
                    photoBitmap = PhotoUtils.getBitmap(this, photoFile.getPath());
                    switch (photoIndex){
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(photoBitmap);
                            // The bitmap is saved to a new file, that file is uploaded for slot
                            // photoIndex, and the slot is disabled so it cannot be tapped again
                            // until its delete button runs.
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                    break;

                case 1:
                    // The gallery result is decoded from the image path that
                    // PhotoUtils.getImagePath finds in the returned intent.
                    photoBitmap = PhotoUtils.getBitmap(this, PhotoUtils.getImagePath(this, data));
                    switch (photoIndex){
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qnToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                    break;

                // The audio picker returned. All rows and ids are cleared and rebuilt from the
                // JSON array in "selectJson", so the selection replaces the earlier list rather
                // than adding to it. audioIdList is not cleared.
                case 88:
                    llAudioRecord.removeAllViews();
                    audioIds.clear();
                    String selectAudioRecord = SPUtils.getInstance().getString("selectJson");
                    LogUtils.e("VisitDetail" + selectAudioRecord);
                    List<AudioItemEntity> audioItemEntityList = com.alibaba.fastjson.JSON.parseArray(selectAudioRecord, AudioItemEntity.class);
                    if (audioItemEntityList != null && audioItemEntityList.size() > 0){
                        for (int i=0; i<audioItemEntityList.size(); i++){
                            AudioItemEntity audioItemEntity = audioItemEntityList.get(i);

                            View audioItem = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
                            TextView total_time_tv = audioItem.findViewById(R.id.total_time_tv);
                            TextView tv_name = audioItem.findViewById(R.id.tv_name);
                            TextView tv_del = audioItem.findViewById(R.id.tv_del);
                            TextView tv_date = audioItem.findViewById(R.id.tv_date);
                            TextView tv_customer_name = audioItem.findViewById(R.id.tv_customer_name);
                            ImageView iv_start = audioItem.findViewById(R.id.iv_start);
                            SeekBar seekBar = (SeekBar) audioItem.findViewById(R.id.seekBar);

                            tv_date.setText(audioItemEntity.getStartTime());
                            tv_name.setText(audioItemEntity.getAudioName());
                            // Rows rebuilt from the picker use the customer name currently shown
                            // on the form.
                            tv_customer_name.setText(tvName.getText());
                            total_time_tv.setText(audioItemEntity.getFormatTime());
                            llAudioRecord.addView(audioItem);

                            String audioUrl = audioItemEntity.getAudioUrl();
                            String audioTime = "" + audioItemEntity.getAudioTime();

                            // Ids are stored as strings, so the delete listener below can remove
                            // the same string value.
                            audioIds.add(audioItemEntity.getId()+"");
                            audioIdList.add(audioItemEntity.getId()+"");

                            tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    llAudioRecord.removeView(audioItem);
                                    audioIds.remove(audioItemEntity.getId() + "");
                                }
                            });

                            // These rows get no player binding, and their seek bar is disabled.
                            seekBar.setEnabled(false);

                            // Removes the stored selection so it is not parsed again.
                            SPUtils.getInstance().remove("selectJson");

                        }
                    }

                    break;
                case 99:
                    // A customer was chosen on the association screen; its details are loaded by
                    // the stored id.
                    loadCustomerInfo();
                    break;
                default:
                    break;
            }
        }
    }

    // 页面播放器释放
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PlayerController.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "相机权限申请成功");
                    for (int item : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + item);
                    }

                    // Uses the same activity request code 0 as the dialog, so the result goes
                    // through the camera branch of onActivityResult.
                    photoFile = PhotoUtils.takePicture(this, 0);

                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                return;

            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "图库权限申请成功");
                    for (int item : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + item);
                    }
                    // Uses gallery request code 1, matching the dialog's direct path.
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit_record;
    }

    @Override
    protected void initView2() {

    }

    /**
     * Reads the launching intent's customer and audio extras, adds an audio row if an audio id
     * came with them, and sets up the title bar. It also creates both pickers, phone validation,
     * the keyboard spacer, the remarks counter and input filters, and requests an upload token.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        customerName = getIntent().getStringExtra("name");
        customerMobile = getIntent().getStringExtra("mobile");

        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = SPUtils.getInstance().getString("audioUrl");

        if (!StringUtils.isEmpty(audioId)){
            addAudioItemView();
        }

        tvName.setText(customerName);
        tvPhone.setText(customerMobile);
        tvCenter.setText("添加拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        //初始化时间和日期控件
        durationPicker = CommonUtils.createTimePicker(AddVisitRecordActivity.this,tvShichang);
        startTimePicker = CommonUtils.createDatePicker(AddVisitRecordActivity.this, tvBfshijian);

        for (int i = 0; i < statusOptions.length; i++) {
            statusList.add(statusOptions[i]);
        }
        // When the phone field loses focus, a non-empty value that fails RegexUtils.isMobileSimple
        // triggers a toast and clears the field; an empty value is left alone.
        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {//失去焦点
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(tvPhone.getText().toString())){
                        if (!RegexUtils.isMobileSimple(tvPhone.getText().toString()))
                        {
                            ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                            tvPhone.setText("");
                        }
                    }
                }
            }
        });

        // The submit button uses a solid accent-colored background with corner radius 10.
        tvNext.setBackgroundDrawable(
                CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                        getResources().getColor(R.color.colorAccentNew),
                        10));

        // 软键盘弹出时显示占位视图并滚动到底部
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (KeyboardUtils.isSoftInputVisible(AddVisitRecordActivity.this)){
                    v_jiac.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the spacer's visibility change has
                    // been laid out.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }else {
                    v_jiac.setVisibility(View.GONE);
                }
            }
        });

        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // When the remarks field gains focus, the scroll view jumps to the top.
                    scrollView.fullScroll(scrollView.FOCUS_UP);
                }
            }
        });

        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left. For example, 35 typed characters give "165/ 200".
                // Anything over 200 shows "0/200", though the LengthFilter below keeps typed text
                // at 200.
                if (s.toString().length() <= 200){
                    tvCount.setText(200-s.toString().length() + "/ " +"200");
                }else{
                    tvCount.setText("0" + "/" + "200");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setFilters replaces the whole filter array, so the remarks field lists both the emoji
        // filter and the 200-character limit together.
        tvAddress.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        et_bz.setFilters(new InputFilter[]{CommonUtils.emojiFilter(),
                new InputFilter.LengthFilter(200){
                }});

        // Requests the image upload token early; onActivityResult reads "qnToken" from preferences
        // when a photo comes back.
        CommonUtils.fetchImageUploadToken();
    }
    /**
     * Gets every id added by addAudioItemView and by the request 88 rebuild; deleting a row and
     * the 88 reset leave it unchanged.
     */
    List<String> audioIdList = new ArrayList<>();

    /**
     * Routes all bound clicks: back, the three photo slots and their delete buttons, the two
     * pickers, customer selection, adding audio and submitting.
     */
    @OnClick({R.id.iv_left, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.tv_add_audio, R.id.tv_next,
            R.id.ll_gtsc, R.id.ll_bfsj, R.id.ll_customer, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_delete1:
                // Deleting a photo shows the placeholder again, clears that slot's preference key
                // so submission skips it, and re-enables the slot for a new pick.
                ivAddDeafult1.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("1","");
                rlPhoto1.setEnabled(true);
                break;
            case R.id.iv_delete2:
                ivAddDeafult2.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("2","");
                rlPhoto2.setEnabled(true);
                break;
            case R.id.iv_delete3:
                ivAddDeafult3.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("3","");
                rlPhoto3.setEnabled(true);
                break;
            case R.id.ll_bfsj:
                startTimePicker.show();
                break;
            case R.id.ll_gtsc:
                durationPicker.show();
                break;

            case R.id.tv_next:
                // Submitting needs a customer name on the form first; without one, only a toast is
                // shown.
                if (StringUtils.isEmpty(tvName.getText())){
                    ToastUtils.showShort("请选择客户");
                } else {
                    submitVisitRecord();
                }
                break;
            case R.id.ll_customer:
                // Opens customer selection with flag 1; an OK result with code 99 reloads the name
                // and phone.
                startActivityForResult(new Intent(this, AssociationCustomerNewActivity.class).putExtra("flag",1), 99);
                break;
            case R.id.tv_add_audio:
                if (StringUtils.isEmpty(tvName.getText())){
                    ToastUtils.showShort("请选择客户");
                } else {
                    // The current ids go to the "recordAudio" preference as a JSON array before
                    // the audio list opens for the stored customer; its OK result (88) replaces
                    // the rows.
                    String ids = com.alibaba.fastjson.JSON.toJSONString(audioIds);
                    SPUtils.getInstance().put("recordAudio", ids);
                    startActivityForResult(new Intent(this, SelectAudioListActivity.class)
                            .putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID")), 88);
                }
                break;
            case R.id.rl_photo1:
                // The slot index must be set before the chooser opens, because onActivityResult
                // reads it to decide where the photo goes.
                photoIndex = 1;
                showPhotoChooser(this);
                break;
            case R.id.rl_photo2:
                photoIndex = 2;
                showPhotoChooser(this);
                break;
            case R.id.rl_photo3:
                photoIndex = 3;
                showPhotoChooser(this);
                break;
            default:

                break;
        }
    }



}
