/*
 * Collects comparison inputs (a sex and a date) and opens the web comparison report for the two
 * products passed in. Two checkboxes are kept mutually exclusive, and two images select one or the
 * other. Two styled buttons only swap their appearance. The date field opens a lazily created
 * TimeSelectPicker, whose choice is kept in selectedTime and shown in timeText. The report button
 * builds its URL only from the two entity ids in the launching intent and opens
 * NewWebViewActivity.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.TimeSelectPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 险种对比
 */

public class InsuranceComparedInfoActivity extends XActivity<InsurancePresenter> {

    private CheckBox boyCheck, girlCheck;
    private ImageView manImage, womanImage;
    private Button boyButton, girlButton;

    private TimeSelectPicker timePicker;
    private Calendar selectedTime;
    private TextView timeText;

    @Override
    public void initViews() {

        boyCheck = findViewById(R.id.checkedBoy);
        girlCheck = findViewById(R.id.checkedGirl);
        manImage = findViewById(R.id.imageMan);
        womanImage = findViewById(R.id.imageWoman);
        boyButton = findViewById(R.id.buttonBoy);
        girlButton = findViewById(R.id.buttonGirl);

        // The two listeners keep the boxes opposite. For example, checking boy sets girl to false,
        // and girl's listener then sets boy to !false = true. Boy is already true, so no further
        // change event fires and the recursion stops. After any toggle, exactly one box is
        // checked.
        boyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                girlCheck.setChecked(!isChecked);
            }
        });
        girlCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boyCheck.setChecked(!isChecked);
            }
        });

        // Sets both boxes explicitly; the mutual-exclusion listeners then fire but only confirm
        // the same states.
        manImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyCheck.setChecked(true);
                girlCheck.setChecked(false);
            }
        });
        womanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyCheck.setChecked(false);
                girlCheck.setChecked(true);
            }
        });

        // Only the background and text colour switch between the blue and white styles; no field
        // records which button was chosen.
        boyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyButton.setBackgroundResource(R.drawable.sex_button_blue);
                boyButton.setTextColor(0xffffffff);
                girlButton.setBackgroundResource(R.drawable.sex_button_white);
                girlButton.setTextColor(Color.parseColor("#4A90E2"));
            }
        });
        girlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boyButton.setBackgroundResource(R.drawable.sex_button_white);
                boyButton.setTextColor(Color.parseColor("#4A90E2"));
                girlButton.setBackgroundResource(R.drawable.sex_button_blue);
                girlButton.setTextColor(0xffffffff);
            }
        });

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read from the launching intent at click time. Both extras must be present, since
                // getId is called on each.
                InsuranceEntity entity1 = (InsuranceEntity) getIntent().getSerializableExtra("entity1");
                InsuranceEntity entity2 = (InsuranceEntity) getIntent().getSerializableExtra("entity2");

                // With ids 3 and 7, this appends "typeVs.html?id=3&nextid=7&platCode=Android" to
                // ApiUrls.baseUrl.
                String url = ApiUrls.baseUrl
                        + "typeVs.html?id=" + entity1.getId()+"&nextid="+entity2.getId()+"&platCode=Android";
                Intent intent = new Intent(InsuranceComparedInfoActivity.this, NewWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title","对比报告");
                intent.putExtra("share","找到更适合你的保障产品");
                startActivity(intent);
            }
        });

        timeText = findViewById(R.id.timeSet);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is created on the first tap and reused afterwards, so its listener is
                // registered only once.
                if (null == timePicker) {
                    timePicker = new TimeSelectPicker();
                    timePicker.setOnTimeClickListener(new TimeSelectPicker.OnTimeClickListener() {
                        @Override
                        public void onSelect(int type , Calendar selectCalendar , String dateTime) {
                            // The chosen calendar is kept and passed back into every later
                            // showTimePicker call, and the formatted text is shown in the field.
                            selectedTime = selectCalendar;
                            timeText.setText(dateTime);
                        }
                    });
                }

                // A new "yyyy-MM-dd" formatter is built on each tap; selectedTime is still null on
                // the first tap.
                timePicker.showTimePicker(InsuranceComparedInfoActivity.this , selectedTime , new SimpleDateFormat("yyyy-MM-dd"));
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_info;
    }

    @Override
    public InsurancePresenter newP() {
        return null;
    }

}
