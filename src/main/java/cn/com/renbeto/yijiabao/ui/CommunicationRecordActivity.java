/*
 * Lets the user create or edit one communication record for a customer: one pair of toggle labels
 * chooses between tvCommun and tvUncommun, a second pair between tvStates and tvUnpay, two wheel
 * pickers fill in a date and a duration, and an edit box holds the text. initViews reads the
 * customer and record ids from the intent, styles the toggles, builds both pickers and, only when
 * a record id is present, fetches that record and copies its values into the views. Every click
 * goes through onViewClicked. The toggles write communicationState and unpaidState, and saveRecord
 * later reads those two ints plus the text of tvComTime2, tvComMuch2 and etContent, so these views
 * and ints are the form's whole state.
 */
package cn.com.renbeto.yijiabao.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.PlanDetailsEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationRecordActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commun)
    TextView tvCommun;
    @BindView(R.id.tv_uncommun)
    TextView tvUncommun;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_unpay)
    TextView tvUnpay;
    @BindView(R.id.tv_com_time)
    TextView tvComTime;
    @BindView(R.id.tv_com_time2)
    TextView tvComTime2;
    @BindView(R.id.tv__com_much)
    TextView tvComMuch;
    @BindView(R.id.tv__com_much2)
    TextView tvComMuch2;
    @BindView(R.id.sv)
    ScrollView scrollView;
    @BindView(R.id.btn_ok)
    Button btnOK;

   /**
    * Built once in initTimePicker and shared by both date views; the custom layout's buttons call
    * back into this field, so it must be assigned before they can be pressed.
    */
   private TimePickerView timePicker;
   /**
    * Built in dialog mode in initDurationPicker and shown from both duration views.
    */
   private TimePickerView durationPicker;
   /**
    * Read from the "cid" extra and sent back unchanged as "cid" on save and when reopening the
    * customer detail screen.
    */
   private String customerId;
   /**
    * Read from the "id" extra; null or empty means a new record, and the value is sent as "id" on
    * save either way.
    */
   private String recordId;
   /**
    * 0 while tvCommun is styled selected, 1 while tvUncommun is; the default 0 matches the initial
    * styling in initViews.
    */
   private int communicationState;
   /**
    * 0 while tvStates is styled selected, 1 while tvUnpay is; the default 0 matches the initial
    * styling in initViews.
    */
   private int unpaidState;

    /**
     * Created in initViews before loadRecord runs, because loadRecord and saveRecord both call it.
     */
    UserApi communicationApi ;

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("沟通记录");
        customerId = getIntent().getStringExtra("cid");
        recordId = getIntent().getStringExtra("id");
        //沟通时长
        for (int i = 0; i < 23; i++) {
            // The expression is evaluated left to right, so i + 1 is added as a number before the
            // text is appended: i = 0 gives "1小时" and i = 22 gives "23小时", for 23 entries in all.
            hourOptions.add(i + 1 + "小时");
        }

        // The date placeholder gets the same white background as the toggles, but drawn with the
        // record colour instead of a toggle colour.
        tvComTime.setBackgroundDrawable(CommonUtils
                .createGradientDrawable(
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.record),5)
        );

		// This initial selection mirrors the zero defaults of communicationState and unpaidState;
		// if either default changes, these calls must change with it.
		styleSelected(tvCommun);
		styleSelected(tvStates);
		styleUnselected(tvUncommun);
		styleUnselected(tvUnpay);

		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// On every edit, just before the change is applied, the enclosing ScrollView
				// scrolls to its end.
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
        // Both pickers must exist before any click arrives, because onViewClicked calls show() on
        // them without a null check.
        initTimePicker();
        initDurationPicker();
        communicationApi = new UserApi();
        // StringUtils.isEmpty treats null and "" alike, so only a real record id triggers a fetch;
        // a new record keeps the defaults set above.
        if (!StringUtils.isEmpty(recordId)) {
            loadRecord();
        }

    }

    /**
     * Posts the record id and expects a JSON reply with "code", "result" and "msg". "result" is
     * read with getString and parsed a second time, which works whether the server sends an object
     * or a string holding one. State 0 selects tvCommun; any other value, such as 2, selects
     * tvUncommun and stores 1. detrimentState is mapped to the second pair in the same way.
     */
    private void loadRecord() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id",recordId);

        communicationApi.viewCommRecord(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged, so the form keeps its defaults.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 leaves the form untouched and shows the server's
                    // "msg" text.
                    if (jsonObject.getInt("code") == 200) {
                        String objStr = jsonObject.getString("result");
                        JSONObject jsonObj = new JSONObject(objStr);
                        if(jsonObj.getInt("state") == 0){

                            communicationState = 0;
                            styleSelected(tvCommun);
                            styleUnselected(tvUncommun);
                        }else{
                            communicationState = 1;
                            styleSelected(tvUncommun);
                            styleUnselected(tvCommun);
                        }
                        if (jsonObj.getInt("detrimentState") == 0) {
                            unpaidState = 0;
                            styleUnselected(tvUnpay);
                            styleSelected(tvStates);
                        } else {
                            unpaidState = 1;
                            styleSelected(tvUnpay);
                            styleUnselected(tvStates);
                        }
                        // The fetched duration and date replace the placeholders exactly as the
                        // pickers do, so saveRecord sends them back unchanged unless the user
                        // picks new ones.
                        tvComMuch2.setText(jsonObj.getString("communicaDuration"));
                        tvComMuch2.setVisibility(View.VISIBLE);
                        tvComMuch.setVisibility(View.GONE);
                        etContent.setText(jsonObj.getString("content"));
                        tvComTime.setVisibility(View.GONE);
                        tvComTime2.setVisibility(View.VISIBLE);
                        tvComTime2.setText(jsonObj.getString("communicaTime"));

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing key or malformed JSON stops the update where it fails; views
                    // already changed keep their new values.
                    e.printStackTrace();
                }

            }
        },paramsMap);
    }

    /**
     * 沟通时间选择器（年月日）
     */
    private void initTimePicker() {
        // The wheels open on the current date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments 1 and 2 mean the second and third
        // months; these two calendars bound the selectable range.
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        // The type flags below show only the year, month and day wheels. On confirm, the chosen
        // day is formatted as a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, and it replaces the placeholder view.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvComTime.setVisibility(View.GONE);
                tvComTime2.setVisibility(View.VISIBLE);
                tvComTime2.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain these three ids; if one is absent,
                        // findViewById returns null and the setOnClickListener or setText call on
                        // it throws.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView cbLunar = (TextView) v.findViewById(R.id.cb_lunar);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the wheels' current date to the
                                // OnTimeSelectListener above, which updates tvComTime2; the cancel
                                // button below only dismisses, so the shown date stays as it was.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        // The cb_lunar view serves only as a title label here.
                        cbLunar.setText("沟通时间");
                    }

                    // Gives the first wheel inside R.id.timepicker the weight firstWeight and
                    // every later wheel otherWeight; for example, 2 and 1 make the first wheel
                    // twice as wide as each other wheel. The casts require the wheels to sit in a
                    // LinearLayout.
                    private void setTimePickerChildWeight(View view, float firstWeight, float otherWeight) {
                        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.timepicker);
                        View child;
                        LinearLayout.LayoutParams params;
                        child = viewGroup.getChildAt(0);
                        params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.weight = firstWeight;
                        child.setLayoutParams(params);
                        for (int i = 1; i < viewGroup.getChildCount(); i++) {
                            child = viewGroup.getChildAt(i);
                            params = (LinearLayout.LayoutParams) child.getLayoutParams();
                            params.weight = otherWeight;
                            child.setLayoutParams(params);
                        }
                    }
                })

                .setType(new boolean[]{
                        true, true, true,
                        false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFF888888)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("沟通时间")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .build();
    }

    /**
     * 沟通时长选择器（时分）
     */
    private void initDurationPicker() {
        // Only the hour and minute wheels are shown, so the date part does not matter; hour,
        // minute and second are zeroed so the wheels open at 0 hours 0 minutes.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1918, 1, 23, 0, 00, 00);

        durationPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");

                // H is not padded and mm is, so 1 hour 5 minutes becomes "1小时05分"; the hour wheel
                // tops out at 23, so a duration can never reach a full day.
                tvComMuch2.setText(TimeUtils.date2String(date, new SimpleDateFormat("H小时mm分")));
                tvComMuch2.setVisibility(View.VISIBLE);
                tvComMuch.setVisibility(View.GONE);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{
                        false, false, false,
                        true, true, false})
                .isDialog(true)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("沟通时长")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .build();

        // isDialog(true) is what makes a dialog available here; the null check keeps this block
        // harmless if it is absent.
        Dialog mDialog = durationPicker.getDialog();
        if (mDialog != null) {
            // Full width, wrap height, pinned to the bottom with zero side margins, so the picker
            // spans the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            durationPicker.getDialogContainerLayout().setLayoutParams(params);
            // getWindow can return null, and then the default animation and position are kept.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Both views of each date or duration pair open the same picker, so a value can be chosen
     * again after its placeholder is hidden. Each toggle case writes its int and then restyles
     * both labels of its pair, so exactly one label per pair looks selected.
     */
    @OnClick({R.id.iv_back,
            R.id.tv_commun,
            R.id.tv_uncommun,
            R.id.tv_states,
            R.id.tv_unpay,
            R.id.tv_com_time,
            R.id.tv_com_time2,
            R.id.tv__com_much,
            R.id.tv__com_much2,
            R.id.btn_ok
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commun:
                communicationState = 0;
                styleSelected(tvCommun);
                styleUnselected(tvUncommun);
                break;
            case R.id.tv_uncommun:
                communicationState = 1;
                styleSelected(tvUncommun);
                styleUnselected(tvCommun);
                break;
            case R.id.tv_states:
                unpaidState = 0;
                styleUnselected(tvUnpay);
                styleSelected(tvStates);
                break;
            case R.id.tv_unpay:
                unpaidState = 1;
                styleSelected(tvUnpay);
                styleUnselected(tvStates);
                break;
            case R.id.tv_com_time:
                timePicker.show();
                break;
            case R.id.tv_com_time2:
                timePicker.show();
                break;
            case R.id.tv__com_much:
                durationPicker.show();
                break;
            case R.id.tv__com_much2:
                durationPicker.show();
                break;
            case R.id.btn_ok:
                saveRecord();
                break;
        }
    }

    /**
     * Sends seven string fields. The ints become "0" or "1" through "" + int, and recordId may be
     * null for a new record, which HashMap accepts. The date and duration come from the value
     * views tvComTime2 and tvComMuch2, never from the placeholders.
     */
    private void saveRecord() {
        LogUtils.i(customerId);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", customerId);
        paramsMap.put("id", recordId);
        paramsMap.put("state", "" + communicationState);
        paramsMap.put("detrimentState", "" + unpaidState);
        paramsMap.put("communicaTime", tvComTime2.getText().toString());
        paramsMap.put("content",etContent.getText().toString());
        paramsMap.put("communicaDuration",tvComMuch2.getText().toString());
        communicationApi.saveCommunicationRecord(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson maps the reply onto PlanDetailsEntity, and only its code and msg are read
                // here.
                PlanDetailsEntity entity = new Gson().fromJson(response, PlanDetailsEntity.class);
                if (entity.getCode() == 200) {
                    // Set before finishing so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);

					// When a customer detail screen is in the back stack, finishToActivity with
					// true closes it together with every activity above it, this one included. A
					// new detail screen is then started with the same cid, so the user returns to
					// a fresh instance instead of the old one.
					if (ActivityUtils.isActivityExistsInStack(CustomerDetailActivity.class)) {
						ActivityUtils.finishToActivity(CustomerDetailActivity.class, true);
					}
					ActivityUtils.startActivity(new Intent(CommunicationRecordActivity.this, CustomerDetailActivity.class).putExtra("cid", customerId));


                    // Still needed for the case where no detail screen was in the stack.
                    finish();
                } else {
                    // On failure the form stays open with the user's input intact.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, paramsMap);
    }

    /**
     * Builds the background with CommonUtils.createGradientDrawable from white, colorTime and 5,
     * and uses tabTextColor for the text. Paired with styleSelected, this is the only signal of
     * which toggle is active.
     */
    private void styleUnselected(TextView view) {

        view.setBackgroundDrawable(CommonUtils
                .createGradientDrawable(
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.colorTime),5)
        );

		view.setTextColor(getResources().getColor(R.color.tabTextColor));

    }

    /**
     * Same construction as styleUnselected, with colorAccent used for both the drawable and the
     * text.
     */
    private void styleSelected(TextView view) {

        view.setBackgroundDrawable(CommonUtils
                .createGradientDrawable(
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.colorAccent), 5)
        );

		view.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Filled in initViews with 23 entries, "1小时" through "23小时".
     */
    private List<String> hourOptions = new ArrayList<String>();
    private List<String> extraOptions = new ArrayList<>();
    private ArrayList<String> optionList1 = new ArrayList<String>();
    private ArrayList<String> optionList2 = new ArrayList<String>();
    private ArrayList<String> optionList3 = new ArrayList<String>();
    OptionsPickerView pickerView;

    @Override
    public int getLayoutId() {
        // The layout whose ids the binding class looks up; it must contain every id bound there.
        return R.layout.activity_communication_record;
    }

    @Override
    public Object newP() {
        return null;
    }

}
