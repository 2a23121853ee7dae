/*
 * Lets the user edit an insurance plan's insured details (name, age, gender, birthday) and then
 * either create a plan or, in comparison mode, request a contrast between two plans. initViews
 * reads the "entity" extra, and also "pareEntity" and "isPare" in comparison mode, fills the
 * fields, wires every listener and seeds a two-row premium table; outside comparison mode it also
 * asks the presenter for the list of plans that can be compared. The create button turns the
 * fields plus fixed defaults into a string map or a JSON array for the presenter, and the PlanView
 * callbacks fill the table, store the comparison choices or open a web view. paramMap is shared by
 * the create button and the edit dialogs, so values confirmed in a dialog carry into later
 * creates.
 */
package cn.com.renbeto.yijiabao.ui.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.presenter.PlanPresenter;
import cn.com.renbeto.yijiabao.entity.Pickers;
import cn.com.renbeto.yijiabao.entity.PlanEditEntity;
import cn.com.renbeto.yijiabao.entity.PlanListEntity;
import cn.com.renbeto.yijiabao.entity.PlanPKEntity;
import cn.com.renbeto.yijiabao.view.PlanView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.PlanEditDialog;
import cn.com.renbeto.yijiabao.widget.PlanEditTwoDialog;
import cn.com.renbeto.yijiabao.widget.TimeSelectPicker;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener with an empty onClick; every listener that does work is an
 * anonymous class registered in initViews or the two init helpers.
 */
public class PlanEditActivity extends XActivity<PlanPresenter> implements View.OnClickListener, PlanView {

    // planEntity 传进来的方案实体
    private PlanListEntity planEntity;
    // pareEntity 对比的方案实体
    private PlanListEntity pareEntity;
    /**
     * Created on the first birthday-button click and reused afterwards, so its selection listener
     * is registered only once.
     */
    TimeSelectPicker timePicker;

    /**
     * The boy/girl pair sets genderCode, which is sent as "gender"; the man/woman pair sets
     * sexCode, which only chooses the honorific added to the displayed name.
     */
    private Button manButton;
    private Button womanButton;
    private Button boyButton;
    private Button girlButton;
    // 性别
    private String genderCode = "0";
    // 性别
    private String sexCode = "0";
    private EditText ageEdit;
    private EditText nameEdit;
    private CheckBox beneficiaryCheckBox;
    private TableLayout planTable;
    private TextView comparedView;
    /**
     * Null until the first create outside comparison mode builds it; after that the same map is
     * reused and may be replaced by an edit dialog's map, so later creates start from whatever
     * values it last held.
     */
    private Map<String, String> paramMap;

    /**
     * Null until showPkPlans runs; showCompareDialog passes it to the picker as the first-level
     * options, index-aligned with pkLists.
     */
    List<PlanPKEntity> pkEntities;
    List<Pickers> pickerItems = new ArrayList<>();
    /**
     * True only when the screen was started from showCompareDialog; it switches the create button
     * to contrast mode and hides the compare entry.
     */
    private boolean isPare=false;
    /**
     * Last date chosen in the picker, passed back in so the picker reopens on it; null until the
     * first selection.
     */
    private Calendar birthday=null;

    @Override
    public void initViews() {
        // These flags are static on PlanEditDialog, so they outlive earlier instances of this
        // screen and are cleared here before any dialog can read them.
        PlanEditDialog.chenYBTChecked = false;
        PlanEditDialog.jbpCheckBoxChecked = false;
        TextView createPlanView = (TextView) findViewById(R.id.creatPlan);

        Serializable extra = getIntent().getSerializableExtra("entity");
        // The caller must put a PlanListEntity under "entity"; every later step reads planEntity
        // without a null check.
        planEntity = (PlanListEntity) extra;
        setTitles(planEntity);
        isPare = getIntent().getBooleanExtra("isPare",false);
        // In comparison mode the plan the user started from arrives as "pareEntity" and the plan
        // picked for comparison as "entity", which is how showCompareDialog builds the intent.
        if(isPare){
            extra = getIntent().getSerializableExtra("pareEntity");
            pareEntity = (PlanListEntity) extra;
            createPlanView.setText("生成对比");
            findViewById(R.id.compared).setVisibility(View.INVISIBLE);
        }
        // Only the normal screen loads the comparable plans, because the compare entry that uses
        // them is hidden in comparison mode.
        if(!isPare){
            getPresenter().loadPlanPkList(planEntity.getInsCode());
        }
        // 年龄
        ageEdit = (EditText) findViewById(R.id.age);
        // The first create in the name-fragment branch and both edit dialogs strip a "岁" suffix
        // from this text before sending it; the other create paths send it unchanged.
        ageEdit.setText(planEntity.getAge());
        // 被保险人名字
        nameEdit = (EditText) findViewById(R.id.bName);
        nameEdit.setText(planEntity.getName());
        // 勾选时显示 jierenshouLayout
        beneficiaryCheckBox = (CheckBox) findViewById(R.id.jierenshou);
        // GONE takes the extra section out of the layout entirely, so the fields below move up
        // while it is hidden.
        beneficiaryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.jierenshouLayout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.jierenshouLayout).setVisibility(View.GONE);
                }
            }
        });
        // 表格
        planTable = (TableLayout) findViewById(R.id.tableLayout);
        // 生成方案
        createPlanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparison mode sends a JSON array of two applicant objects: the plan shown here
                // first, then the plan the user started from, both with the same name, age and
                // gender. The request goes to "api/plan/contrast" through the presenter, and both
                // arms of the name-fragment check build this same payload.
                if(isPare){
                    if (planEntity.getInsName().contains("华夏红")) {
                        // Besides the applicant fields, each object gets fixed defaults: lifetime
                        // cover, pay duration "10", main premium "10000", rider premium "100",
                        // medical-insurance flag "1" and rate "4.5". JSONObject.put replaces any
                        // earlier value for the same key.
                        JSONObject object = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {
                            object.put("name", nameEdit.getText().toString());
                            object.put("age", ageEdit.getText().toString());
                            object.put("gender", genderCode);
                            object.put("name", nameEdit.getText().toString());
                            object.put("age", ageEdit.getText().toString());
                            object.put("gender", genderCode);
                            object.put("insCode", planEntity.getInsCode());                  //方案代码
                            object.put("insurDuration", "至终身");                  //保险期间
                            object.put("hxPayDur", "10");
                            object.put("hxPremium", "10000");
                            object.put("jbpPremium", "100");
                            object.put("isYiBao", "1");  //是否参保医保
                            object.put("rate", "4.5");  //费率
                        } catch (JSONException e) {
                            // A failure is only printed, and whatever the object holds at that
                            // point is still sent.
                            e.printStackTrace();
                        }

                        JSONObject paraObject = new JSONObject();
                        try {
                            paraObject.put("name", nameEdit.getText().toString());
                            paraObject.put("age", ageEdit.getText().toString());
                            paraObject.put("gender", genderCode);
                            paraObject.put("name", nameEdit.getText().toString());
                            paraObject.put("age", ageEdit.getText().toString());
                            paraObject.put("gender", genderCode);
                            paraObject.put("insCode", pareEntity.getInsCode());                  //方案代码
                            paraObject.put("insurDuration", "至终身");                  //保险期间
                            paraObject.put("hxPayDur", "10");
                            paraObject.put("hxPremium", "10000");
                            paraObject.put("jbpPremium", "100");
                            paraObject.put("isYiBao", "1");  //是否参保医保
                            paraObject.put("rate", "4.5");  //费率

                            // Both objects are appended only after every put on paraObject
                            // succeeds; if one throws, neither is added and "data" becomes "[]".
                            array.put(object);
                            array.put(paraObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The presenter receives the relative endpoint under the "URL" key next to
                        // the serialized array under "data".
                        Map<String, String> params = new HashMap<>();
                        params.put("data", array.toString());
                        params.put("URL", "api/plan/contrast");
                        getPresenter().loadPlanContrast(params);

                    } else {
                        JSONObject object = new JSONObject();
                        JSONArray array = new JSONArray();
                        try {
                            object.put("name", nameEdit.getText().toString());
                            object.put("age", ageEdit.getText().toString());
                            object.put("gender", genderCode);
                            object.put("name", nameEdit.getText().toString());
                            object.put("age", ageEdit.getText().toString());
                            object.put("gender", genderCode);
                            object.put("insCode", planEntity.getInsCode());                  //方案代码
                            object.put("insurDuration", "至终身");                  //保险期间
                            object.put("hxPayDur", "10");
                            object.put("hxPremium", "10000");
                            object.put("jbpPremium", "100");
                            object.put("isYiBao", "1");  //是否参保医保
                            object.put("rate", "4.5");  //费率
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject paraObject = new JSONObject();
                        try {
                            paraObject.put("name", nameEdit.getText().toString());
                            paraObject.put("age", ageEdit.getText().toString());
                            paraObject.put("gender", genderCode);
                            paraObject.put("name", nameEdit.getText().toString());
                            paraObject.put("age", ageEdit.getText().toString());
                            paraObject.put("gender", genderCode);
                            paraObject.put("insCode", pareEntity.getInsCode());                  //方案代码
                            paraObject.put("insurDuration", "至终身");                  //保险期间
                            paraObject.put("hxPayDur", "10");
                            paraObject.put("hxPremium", "10000");
                            paraObject.put("jbpPremium", "100");
                            paraObject.put("isYiBao", "1");  //是否参保医保
                            paraObject.put("rate", "4.5");  //费率

                            array.put(object);
                            array.put(paraObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("data", array.toString());
                        params.put("URL", "api/plan/contrast");
                        getPresenter().loadPlanContrast(params);
                    }
                }else {
                    // Outside comparison mode, the first create builds paramMap with defaults
                    // (rider premium "0" for this branch) and strips "岁" from the age. Later
                    // creates keep the other values already in paramMap, which may come from an
                    // edit dialog, and refresh only name, age, gender, plan code, rate and the
                    // honorific.
                    if (planEntity.getInsName().contains("华夏红")) {
                        if(paramMap==null){
                            paramMap=new HashMap<>();
                            paramMap.put("name", nameEdit.getText().toString());
                            String ageStr = ageEdit.getText().toString().replace("岁", "");
                            paramMap.put("age", ageStr);
                            paramMap.put("gender", genderCode);

                            paramMap.put("insCode", planEntity.getInsCode());                   //方案代码
                            paramMap.put("insurDuration", "至终身");                  //保险期间
                            paramMap.put("hxPayDur", "10");
                            paramMap.put("hxPremium", "10000");
                            paramMap.put("jbpPremium", "0");
                            paramMap.put("isYiBao", "1");  //是否参保医保
                            paramMap.put("rate", "4.5");  //费率
                            // The honorific uses the text of the R.id.name view, not nameEdit, and
                            // depends on sexCode: with name text "A", sexCode "0" gives "A先生" and
                            // any other value gives "A女士". An empty name gives an empty
                            // proOpening.
                            TextView name = (TextView) findViewById(R.id.name);
                            String nameString = "";
                            if (sexCode.equals("0")&&!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "先生";
                            } else if (!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "女士";
                            }
                            paramMap.put("proOpening", nameString);
                            // The map is passed to the presenter by reference and stays in
                            // paramMap for reuse.
                            getPresenter().createPlan(paramMap);
                        }else {
                            paramMap.put("name", nameEdit.getText().toString());
                            paramMap.put("age", ageEdit.getText().toString());
                            paramMap.put("gender", genderCode);
                            paramMap.put("name", nameEdit.getText().toString());
                            paramMap.put("gender", genderCode);

                            paramMap.put("insCode", planEntity.getInsCode());                   //方案代码
                            paramMap.put("rate", "4.5");  //费率
                            TextView name = (TextView) findViewById(R.id.name);
                            String nameString = "";
                            if (sexCode.equals("0")&&!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "先生";
                            } else if (!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "女士";
                            }
                            paramMap.put("proOpening", nameString);
                            getPresenter().createPlan(paramMap);
                        }
                    } else {
                        // Other plans: the first create uses rider premium "100" and sends the age
                        // text unchanged.
                        if(paramMap==null){
                            paramMap=new HashMap<>();
                            paramMap.put("name", nameEdit.getText().toString());
                            paramMap.put("age", ageEdit.getText().toString());
                            paramMap.put("gender", genderCode);

                            paramMap.put("insCode", planEntity.getInsCode());                  //方案代码
                            paramMap.put("insurDuration", "至终身");                  //保险期间
                            paramMap.put("hxPayDur", "10");
                            paramMap.put("hxPremium", "10000");
                            paramMap.put("jbpPremium", "100");
                            paramMap.put("isYiBao", "1");  //是否参保医保
                            paramMap.put("rate", "4.5");  //费率
                            TextView name = (TextView) findViewById(R.id.name);
                            String nameString = "";
                            if (sexCode.equals("0")&&!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "先生";
                            } else if (!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "女士";
                            }
                            paramMap.put("proOpening", nameString);
                            getPresenter().createPlan(paramMap);
                        }else {
                            // Later creates here put every default back, so premiums or durations
                            // chosen in an edit dialog are replaced by the fixed defaults before
                            // sending.
                            paramMap.put("name", nameEdit.getText().toString());
                            paramMap.put("age", ageEdit.getText().toString());
                            paramMap.put("gender", genderCode);
                            paramMap.put("name", nameEdit.getText().toString());
                            paramMap.put("age", ageEdit.getText().toString());
                            paramMap.put("gender", genderCode);

                            paramMap.put("insCode", planEntity.getInsCode());                  //方案代码
                            paramMap.put("insurDuration", "至终身");                  //保险期间
                            paramMap.put("hxPayDur", "10");
                            paramMap.put("hxPremium", "10000");
                            paramMap.put("jbpPremium", "100");
                            paramMap.put("isYiBao", "1");  //是否参保医保
                            paramMap.put("rate", "4.5");  //费率

                            TextView name = (TextView) findViewById(R.id.name);
                            String nameString = "";
                            if (sexCode.equals("0")&&!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "先生";
                            } else if (!name.getText().toString().equals("")) {
                                nameString = name.getText().toString() + "女士";
                            }
                            paramMap.put("proOpening", nameString);
                            getPresenter().createPlan(paramMap);
                        }
                    }
                }
            }
        });
        // 出生日期
        findViewById(R.id.birthdayButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager inputMthodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard first so the picker is not covered; getCurrentFocus()
                // must return a view here, or the call throws.
                inputMthodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if(timePicker==null){
                    timePicker=new TimeSelectPicker();
                    timePicker.setOnTimeClickListener(new TimeSelectPicker.OnTimeClickListener() {
                        @Override
                        public void onSelect(int age, Calendar calendar, String dateStr) {
                            birthday=calendar;
                            Button btn= (Button) findViewById(R.id.birthdayButton);
                            ageEdit.setText(age+"");
                            btn.setText(dateStr);
                            btn.setTextColor(Color.parseColor("#666666"));
                        }
                    });
                }
                // The format passed here shapes the date string that comes back as dateStr.
                timePicker.showTimePicker(PlanEditActivity.this, birthday,new SimpleDateFormat("yyyy-MM-dd"));
            }
        });

        // 对比
        comparedView = (TextView) findViewById(R.id.compared);
        // Only usable after showPkPlans has filled pkEntities and pkLists; in comparison mode this
        // view is hidden.
        comparedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompareDialog();
            }
        });

        // 初始化 性别selector 男,女
        initBoyGirlButtons();
        // 初始化 性别selector 性别
        initGenderAndDefaultPlans();

        // The edit icon opens a dialog seeded with the current paramMap, which is still null
        // before any create. On confirm, the dialog's map gets the current name, age without "岁",
        // gender and plan code, becomes the new paramMap, its premium is shown in the total label,
        // and it is sent to the presenter's editPlan.
        findViewById(R.id.planEditImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planEntity.getInsName().contains("华夏红")) {
                    PlanEditDialog dialog=new PlanEditDialog(paramMap);
                    dialog.initParams(new PlanEditTwoDialog.OnParamsClick() {
                        @Override
                        public void onClick(Map<String, String> params,int premium) {
                            params.put("name", nameEdit.getText().toString());
                            String ageStr = ageEdit.getText().toString().replace("岁", "");
                            params.put("age", ageStr);
                            params.put("gender", genderCode);
                            params.put("insCode", planEntity.getInsCode());
                            paramMap=params;
                            TextView textView= (TextView) findViewById(R.id.zongbaofei);
                            textView.setText(premium+"");
                            getPresenter().editPlan(params);
                        }
                    });
                    dialog.show(PlanEditActivity.this);
                } else {
                    // Both dialogs report back through PlanEditTwoDialog.OnParamsClick, so both
                    // branches handle the confirmed map the same way.
                    PlanEditTwoDialog dialog=new PlanEditTwoDialog(paramMap);
                    dialog.initParams(new PlanEditTwoDialog.OnParamsClick() {
                        @Override
                        public void onClick(Map<String, String> params,int premium) {
                            params.put("name", nameEdit.getText().toString());
                            String ageStr = ageEdit.getText().toString().replace("岁", "");
                            params.put("age", ageStr);
                            params.put("gender", genderCode);
                            params.put("insCode", planEntity.getInsCode());
                            paramMap=params;
                            TextView textView= (TextView) findViewById(R.id.zongbaofei);
                            textView.setText(premium+"");
                            getPresenter().editPlan(params);
                        }
                    });
                    dialog.show(PlanEditActivity.this);
                }
            }
        });
    }

    /**
     * Second-level picker options: pkLists.get(i) holds the plans under pkEntities.get(i).
     * showPkPlans appends without clearing, so each call adds more groups.
     */
    List<List<PlanListEntity>> pkLists=new ArrayList<>();

    /**
     * Shows a two-level picker in which options1 picks a group and options2 a plan in it. The
     * choice starts a new instance of this screen in comparison mode, with the chosen plan as
     * "entity" and the current plan as "pareEntity".
     */
    private void showCompareDialog(){
       com.bigkoo.pickerview.view.OptionsPickerView pickerView =new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
           @Override
           public void onOptionsSelect(int options1, int options2, int options3, View v) {
               if(planEntity!=null){
                   Intent intent=new Intent(PlanEditActivity.this,PlanEditActivity.class);
                   intent.putExtra("entity",pkLists.get(options1).get(options2));
                   intent.putExtra("pareEntity",planEntity);
                   intent.putExtra("isPare",true);
                   startActivity(intent);
               }else {
                   getPresenter().showContrast(pkLists.get(options1).get(options2).getId(),planEntity.getId());
               }
           }
       }).build();
        pickerView.setTitleText("请选择对比险种");
        // pkEntities and pkLists must stay index-aligned for options1 and options2 to address the
        // same plan; showPkPlans fills both in one loop.
        pickerView.setPicker(pkEntities,pkLists);
        pickerView.show();
    }

    /**
     * 初始化 性别selector 男,女
     */
    private void initBoyGirlButtons() {
        // The two buttons act as a toggle: the pressed one gets the blue background and highlight
        // text color, the other the gray background, and genderCode becomes "0" for boy or "1" for
        // girl.
        boyButton = (Button) findViewById(R.id.boyButton);
        girlButton = (Button) findViewById(R.id.girlButton);
        boyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderCode = "0";
                boyButton.setBackgroundResource(R.drawable.button_sex_blue);
                boyButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
                girlButton.setBackgroundResource(R.drawable.button_sex_gray);
                girlButton.setTextColor(Color.parseColor("#666666"));
            }
        });
        girlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderCode = "1";
                girlButton.setBackgroundResource(R.drawable.button_sex_blue);
                girlButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
                boyButton.setBackgroundResource(R.drawable.button_sex_gray);
                boyButton.setTextColor(Color.parseColor("#666666"));
            }
        });

        // The initial choice comes from the entity: sex 0 selects boy, and any other value selects
        // girl.
        if (planEntity.getSex() == 0) {
            genderCode = "0";
            boyButton.setBackgroundResource(R.drawable.button_sex_blue);
            boyButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
            girlButton.setBackgroundResource(R.drawable.button_sex_gray);
            girlButton.setTextColor(Color.parseColor("#666666"));
        } else {
            genderCode = "1";
            girlButton.setBackgroundResource(R.drawable.button_sex_blue);
            girlButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
            boyButton.setBackgroundResource(R.drawable.button_sex_gray);
            boyButton.setTextColor(Color.parseColor("#666666"));
        }

    }

    /**
     * 初始化 性别selector 性别
     */
    private void initGenderAndDefaultPlans() {

        // Same toggle styling for the man/woman pair, but it sets sexCode, whose starting value
        // "0" is not taken from the entity.
        manButton = (Button) findViewById(R.id.manButton);
        womanButton = (Button) findViewById(R.id.womanButton);
        manButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexCode = "0";
                manButton.setBackgroundResource(R.drawable.button_sex_blue);
                manButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
                womanButton.setBackgroundResource(R.drawable.button_sex_gray);
                womanButton.setTextColor(getResources().getColor(R.color.no_click_button_text_color));
            }
        });
        womanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexCode = "1";
                womanButton.setBackgroundResource(R.drawable.button_sex_blue);
                womanButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
                manButton.setBackgroundResource(R.drawable.button_sex_gray);
                manButton.setTextColor(getResources().getColor(R.color.no_click_button_text_color));
            }
        });

        // Seeds the table with two fixed rows before any server data arrives. The name-fragment
        // branch shows a total of 10000, because the second row's premium is "-" and is skipped;
        // the other branch shows 10000 + 10000 = 20000.
        if (planEntity.getInsName().contains("华夏红")) {
            PlanEditEntity insEntity = new PlanEditEntity();
            insEntity.setXianzhong("华夏");
            insEntity.setBaoe("11540.0");
            insEntity.setBaofei("10000");
            insEntity.setJiaofqjian("10年交");

            PlanEditEntity fundEntity = new PlanEditEntity();
            fundEntity.setXianzhong("金管家");
            fundEntity.setBaoe("-");
            fundEntity.setBaofei("-");
            fundEntity.setJiaofqjian("");

            List<PlanEditEntity> plans = new ArrayList<>();
            plans.add(insEntity);
            plans.add(fundEntity);

            showEditPlans(plans);
        } else {
            PlanEditEntity insEntity = new PlanEditEntity();
            insEntity.setXianzhong("千万人生");
            insEntity.setBaoe("13192.0");
            insEntity.setBaofei("10000");
            insEntity.setJiaofqjian("10年交");

            PlanEditEntity fundEntity = new PlanEditEntity();
            fundEntity.setXianzhong("金掌柜");
            fundEntity.setBaoe("-");
            fundEntity.setBaofei("10000");
            fundEntity.setJiaofqjian("1年交");

            List<PlanEditEntity> plans = new ArrayList<>();
            plans.add(insEntity);
            plans.add(fundEntity);

            showEditPlans(plans);
        }
    }

    @Override
    public void showEditPlans(List<PlanEditEntity> plans) {
        // Child 0 must be the header row: it is saved, every row is removed, and the header is put
        // back before the new rows, so repeated calls do not stack rows.
        View headerRow = planTable.getChildAt(0);
        planTable.removeAllViews();
        planTable.addView(headerRow);
        int totalPremium = 0;
        for (int i = 0; i < plans.size(); i++) {
            PlanEditEntity entity = plans.get(i);
            // Inflated with a null parent, so the row's layout parameters come from the
            // TableLayout when it is added.
            View view = LayoutInflater.from(this).inflate(R.layout.table_row, null);
            TextView one = (TextView) view.findViewById(R.id.tv_one);
            TextView two = (TextView) view.findViewById(R.id.tv_two);
            TextView three = (TextView) view.findViewById(R.id.tv_three);
            TextView four = (TextView) view.findViewById(R.id.tv_four);

            one.setText(entity.getXianzhong());
            two.setText(entity.getBaoe());
            three.setText(entity.getBaofei());
            // "-" marks a row with no premium; any other text must be an integer, or parseInt
            // throws NumberFormatException and the table is left half filled.
            if(!entity.getBaofei().equals("-")) {
                totalPremium += Integer.parseInt(entity.getBaofei());
            }
            four.setText(entity.getJiaofqjian());

            planTable.addView(view);
        }
        TextView zongbaofei = (TextView) findViewById(R.id.zongbaofei);
        // The label shows the sum of all numeric premiums, for example "10000" and "-" give 10000.
        zongbaofei.setText(totalPremium + "");
    }

    @Override
    public void showPkPlans(List<PlanPKEntity> pkEntities) {
        // Keeps the list for the picker's first level and, for each entry, appends its sub-list to
        // pkLists and a name/code pair to pickerItems.
        this.pkEntities = pkEntities;
        for (int i = 0; i < pkEntities.size(); i++) {
            pkLists.add(pkEntities.get(i).getList());
            Pickers pickers = new Pickers(pkEntities.get(i).getName(), pkEntities.get(i).getCode());
            pickerItems.add(pickers);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    public PlanPresenter newP() {
        return new PlanPresenter();
    }

    @Override
    public void showPlanDetail(String creatOrder, String title, String content, String url) {
        // Opens the created plan in a web view; creatOrder becomes the planId query value, while
        // title, content and url go in as the "title", "share" and "planImage" extras.
        Intent intent = new Intent(this, NewWebViewActivity.class);
        TextView name = (TextView) findViewById(R.id.name);

        String proOpening = "";

        if (genderCode.equals("0")) {
            // 男
            proOpening = nameEdit.getText().toString() + "先生";
        } else {
            proOpening = nameEdit.getText().toString() + "女士";
        }

        if (sexCode.equals("0")) {
            // 男
            proOpening = name.getText().toString() + "先生";
        } else {
            proOpening = name.getText().toString() + "女士";
        }
        // For example a creatOrder of "123" gives baseUrl +
        // "creaBusiness.html?planId=123&platCode=Android"; the value is inserted without URL
        // encoding.
        intent.putExtra("url", ApiUrls.baseUrl + "creaBusiness.html?planId=" + creatOrder + "&platCode=Android");
        intent.putExtra("title", title);
        intent.putExtra("share", content);
        intent.putExtra("planImage",url);
        startActivity(intent);
    }

    @Override
    public void showPlanFields(String planId, String nextId) {
        Intent intent = new Intent(this, NewWebViewActivity.class);
        // planId goes in as id and nextId as nextid, so their order sets which plan the report
        // treats as first.
        intent.putExtra("url", ApiUrls.baseUrl + "planVs.html?id=" + planId + "&nextid=" + nextId + "&platCode=Android");
        // The report screen gets a fixed title and a fixed share text, whatever the two plans are.
        intent.putExtra("title", "对比报告");
        intent.putExtra("share", "看看哪款产品更适合你");
        startActivity(intent);
    }

    /**
     * Required by View.OnClickListener; no view in the shown code registers the activity itself,
     * so nothing reaches this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Both title views show the plan's insName; initViews calls this before reading any other
     * extra, so it needs the "entity" extra to be present.
     */
    public void setTitles(PlanListEntity entity) {
        TextView titleAll = (TextView) findViewById(R.id.titleAll);
        TextView title = (TextView) findViewById(R.id.title);
        titleAll.setText(entity.getInsName());
        title.setText(entity.getInsName());
    }

    /**
     * 根据生日计算年龄
     *
     * @param birthdayStr 生日,格式: 1990-01-01
     */
    public int calculateAge(String birthdayStr) {
        // Counts the years between the date and today, adding one once this year's anniversary is
        // reached (a later month, or the same month and a day not earlier), and returns that count
        // minus 2. Example: born in month 6 on day 15, today month 3 of a year thirty later:
        // yearInterval 30, monthInterval -3, count 30, result 28.
        int age = 0;

        // The text must have at least 10 characters in yyyy-MM-dd form; shorter input throws
        // StringIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
        String[] beginArray = birthdayStr.substring(0, 10).trim().split("-");
        int beginYear = Integer.parseInt(beginArray[0]);
        int beginMonth = Integer.parseInt(beginArray[1]);
        int beginDay = Integer.parseInt(beginArray[2]);

        // 取出系统当前时间的年、月、日部分
        Calendar ca = Calendar.getInstance();
        int nowYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to compare with the 1-based month parsed
        // from the text.
        int nowMonth = ca.get(Calendar.MONTH) + 1;
        int nowDay = ca.get(Calendar.DATE);

        int yearInterval = nowYear - beginYear;

        // 计算整岁数
        int monthInterval = nowMonth - beginMonth;
        int dayInterval = nowDay - beginDay;
        // A birth year after the current year leaves age at 0, and so does a same-year date whose
        // month has not come yet; both return -2.
        if (yearInterval >= 0) {
            if (yearInterval == 0) {
                if (monthInterval >= 0) {
                    if (monthInterval == 0) {
                        if (dayInterval >= 0) {
                            age = yearInterval + 1;
                        } else {
                            age = yearInterval;
                        }
                    } else if (monthInterval > 0) {
                        age = yearInterval + 1;
                    } else {
                        age = yearInterval;
                    }
                }
            } else if (yearInterval > 0) {
                if (monthInterval >= 0) {
                    if (monthInterval == 0) {
                        if (dayInterval >= 0) {
                            if (dayInterval >= 0) {
                                age = yearInterval + 1;
                            }
                        } else {
                            age = yearInterval;
                        }
                    } else if (monthInterval > 0) {
                        age = yearInterval + 1;
                    } else {
                        age = yearInterval;
                    }
                } else {
                    age = yearInterval;
                }
            }
        }
        // Every result is shifted down by two, so a count of 31 returns 29.
        return (age - 2);
    }

}
