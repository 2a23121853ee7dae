/*
 * Shows one month's wage slip: the month comes from the launching intent, a single request fetches
 * the slip as JSON, and the reply fills fixed header views and builds grouped detail rows.
 * initViews reads the month, sets the title and calls loadWage. loadWage sends the request, and
 * its onResponse callback does all the drawing. The result's grade (1, 2 or 3) decides which
 * commission bars and legends are shown, which summary title array is used and which label array
 * names each detail row. setWidthByRatio sizes each bar in proportion to its share of the combined
 * total.
 */
package cn.com.renbeto.yijiabao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.WageEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WageActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zc)
    TextView  tvZc;
    @BindView(R.id.tv_zc_content)
    TextView  tvZcContent;
    @BindView(R.id.tv_yfgz)
    TextView  tv_yfgz;
    @BindView(R.id.tv_sfgz)
    TextView  tv_sfgz;
    @BindView(R.id.ll_line)
    LinearLayout      llLine;
    @BindView(R.id.tv_ywjl)
    TextView          tvYwjl;
    @BindView(R.id.tv_hhryj)
    TextView          tvHhryj;
    @BindView(R.id.tv_zjyj)
    TextView          tvZjyj;
    @BindView(R.id.tv_qtyj)
    TextView          tvQtyj;
    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.ll_hhryj)
    LinearLayout      llHhryj;
    @BindView(R.id.ll_one)
    LinearLayout      llOne;
    @BindView(R.id.ll_zjyj)
    LinearLayout      llZjyj;
    @BindView(R.id.rl_top)
    RelativeLayout    rlTop;
    @BindView(R.id.ll_content)
    LinearLayout      llContent;
    @BindView(R.id.ll_fater)
    LinearLayout      llFater;
    @BindView(R.id.stv_ywjl)
    SuperTextView     stvYwjl;
    @BindView(R.id.stv_hhr)
    SuperTextView     stvHhr;
    @BindView(R.id.stv_zj)
    SuperTextView     stvZj;
    @BindView(R.id.stv_qt)
    SuperTextView     stvQt;
    @BindView(R.id.v_2)
    View              v2;
    @BindView(R.id.tv_2)
    TextView          tv2;
    @BindView(R.id.ll_qtyj)
    LinearLayout      llQtyj;
    @BindView(R.id.v_3)
    View              v3;
    @BindView(R.id.tv_3)
    TextView          tv3;
    @BindView(R.id.v_4)
    View              v4;
    @BindView(R.id.tv_4)
    TextView          tv4;
    @BindView(R.id.tv_time)
    TextView          tv_time;

    /**
     * Month string taken from the "salDate" intent extra; it builds the title and is sent as the
     * "month" request parameter, so it must be set before loadWage runs.
     */
    private String       salDate;
    private String       unusedLabel;
    /**
     * Row-key arrays for the detail groups, indexed by the child row position i, so each server
     * group must have no more entries than its matching array.
     */
    private String[] personalMetricLabels = {"个人标保", "个人继续率", "业务经理团队标保", "业务经理团队继续率", "业务总监团队标保", "业务总监团队继续率"};
    private String[] bonusLabels          = {"首年度佣金", "续期佣金", "创业津贴"};
    private String[] teamRewardLabels     = {"达标奖励", "一代团队贡献分红", "二代团队贡献分红"};
    private String[] supervisionLabels    = {"业务总监管理奖", "业务总监责任津贴", "一代育成分红", "二代育成分红", "业务总监经营费"};
    /**
     * Group-title arrays indexed by the group position j: fullSummaryLabels has six entries for
     * grade 3, salesManagerLabels four for grade 1 and managerLabels five for grade 2, which caps
     * how many groups the server list can hold for each grade.
     */
    private String[] fullSummaryLabels    = {"整体业绩", "业务销售经理佣金", "业务经理佣金", "业务总监佣金", "其他利益", "扣税"};
    private String[] salesManagerLabels   = {"整体业绩", "业务销售经理佣金", "其他利益", "扣税"};
    private String[] managerLabels        = {"整体业绩", "业务销售经理佣金", "业务经理佣金", "其他利益", "扣税"};
    /**
     * Row keys for the group right after the commission groups, which sits at index 2 for grade 1,
     * 3 for grade 2 and 4 for grade 3.
     */
    private String[] extraPayLabels       = {"补发工资", "方案奖励"};

    /**
     * Issues one slip request and does all rendering inside the callback, appending groups to
     * llContent without clearing it first.
     */
    private void loadWage() {
        ApiRequests apiRequests = new ApiRequests();
        Map<String, String> headParams = new HashMap<>();
        // With no intent extra, salDate is null and is put into the map as a null value.
        headParams.put("month", salDate);
        apiRequests.getHisSalDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the screen keeps its initial state; the error is logged and shown.
                LogUtils.e("Wage", new Object[]{e.getMessage()});
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("Wage", response);
                Gson       gson     = new Gson();
                WageEntity entity = gson.fromJson(response, WageEntity.class);
                // Only code 200 draws anything; every view update below depends on the result
                // object from this parse.
                if (entity.getCode() == 200) {
                    WageEntity.ResultBean result = entity.getResult();
                    tv_time.setText(result.getSendSalaryTime());
                    // Amounts are cut after their first "+", so "+1234.56" shows as "1234.56";
                    // with no "+", indexOf gives -1, the +1 makes it 0, and the whole string is
                    // kept.
                    tv_yfgz.setText(result.getCommAmt().substring(result.getCommAmt().indexOf("+") + 1));
                    tv_sfgz.setText(result.getCommActual().substring(result.getCommActual().indexOf("+") + 1));
                    String businessCommSum    = result.getBusinessCommSum().substring(result.getBusinessCommSum().indexOf("+") + 1);
                    // Business commission and other income are not null-checked and must be
                    // numeric after the cut, or parseDouble throws NumberFormatException.
                    double ywjl=Double.parseDouble(businessCommSum);
                    String partnerCommSum="";
                    double hhr = 0.00;
                    // Partner and director commissions are optional: a null value leaves the text
                    // empty and the amount 0.00, so it adds nothing to the total.
                    if (result.getPartnerCommSum()!=null) {
                        partnerCommSum=result.getPartnerCommSum().substring(result.getPartnerCommSum().indexOf("+") + 1);
                        hhr=Double.parseDouble(partnerCommSum);
                    }
                    String majCommSum="";
                    double zj = 0.00;
                    if (result.getMajCommSum()!=null){
                        majCommSum=result.getMajCommSum().substring(result.getMajCommSum().indexOf("+") + 1);
                        zj=Double.parseDouble(majCommSum);
                    }
                    String otherSum=result.getOtherSum().substring(result.getOtherSum().indexOf("+") + 1);
                    double qt=Double.parseDouble(otherSum);
                    // Sum of the four amounts; it is the denominator for every bar width below.
                    double zc=ywjl+hhr+zj+qt;
                    // Bars share the screen width minus 152 px, for example 1080 - 152 = 928 px on
                    // a 1080 px screen.
                    int parentW=ScreenUtils.getScreenWidth()-152;
                    // Stays empty for a grade other than 1, 2 or 3, because no branch assigns it
                    // then.
                    String[] titles = {};
                    // Grade 1 shows only the business and other-income bars.
                    if (result.getGrade() == 1) {
                        tvZcContent.setText("业务销售经理佣金+其他利益");
                        tvYwjl.setText(businessCommSum);
                        setWidthByRatio(ywjl,zc,parentW,stvYwjl);
                        tvQtyj.setText(otherSum);
                        setWidthByRatio(qt,zc,parentW,stvQt);
                        titles = salesManagerLabels;
                        // This is a text comparison, so only exactly "0.00" matches; "0" or "0.0"
                        // would not round the business bar's right corners.
                        if ("0.00".equals(otherSum)){
                            stvYwjl.setRightTopCornerEnable(true);
                            stvYwjl.setRightBottomCornerEnable(true);
                        }
                        stvHhr.setVisibility(View.GONE);
                        stvZj.setVisibility(View.GONE);

                    }else {
                        // Every grade other than 1 shows the partner row; only grades 2 and 3 fill
                        // it.
                        llHhryj.setVisibility(View.VISIBLE);
                        if (result.getGrade() == 2) {
                            tvZcContent.setText("业务销售经理佣金+业务经理佣金+其他利益");
                            tvYwjl.setText(businessCommSum);
                            setWidthByRatio(ywjl,zc,parentW,stvYwjl);
                            tvQtyj.setText(partnerCommSum);
                            setWidthByRatio(qt,zc,parentW,stvQt);
                            tvHhryj.setText(otherSum);
                            setWidthByRatio(hhr,zc,parentW,stvHhr);
                            titles = managerLabels;
                            stvZj.setVisibility(View.GONE);
                            if ("0.00".equals(otherSum)){
                                // When other income is "0.00", the partner bar is the last visible
                                // segment here, so it gets the 30 rounded corner and rounded right
                                // corners.
                                stvHhr.setCorner(30.0F);
                                stvHhr.setRightTopCornerEnable(true);
                                stvHhr.setRightBottomCornerEnable(true);
                            }

                            // Legend rows 2 and 3 are relabelled and recoloured to match the bars
                            // shown for grade 2.
                            tv2.setText("业务经理: ");
                            v2.setBackgroundColor(getResources().getColor(R.color.ju));
                            tv3.setText("其他利益: ");
                            v3.setBackgroundColor(getResources().getColor(R.color.zi));
                        } else if (result.getGrade() == 3) {
                            tvZcContent.setText("业务销售经理佣金+业务经理佣金+业务总监佣金+其他利益");
                            tvYwjl.setText(businessCommSum);
                            tvQtyj.setText(partnerCommSum);
                            tvHhryj.setText(majCommSum);
                            tvZjyj.setText(otherSum);
                           setWidthByRatio(ywjl,zc,parentW,stvYwjl);
                           setWidthByRatio(qt,zc,parentW,stvQt);
                           setWidthByRatio(hhr,zc,parentW,stvHhr);
                           setWidthByRatio(zj,zc,parentW,stvZj);
                            llZjyj.setVisibility(View.VISIBLE);
                            titles = fullSummaryLabels;
                            if ("0.00".equals(otherSum)){
                                stvZj.setCorner(30.0F);
                                stvZj.setRightTopCornerEnable(true);
                                stvZj.setRightBottomCornerEnable(true);
                            }
                            tv2.setText("业务经理: ");
                            v2.setBackgroundColor(getResources().getColor(R.color.ju));
                            tv3.setText("业务总监       : ");
                            v3.setBackgroundColor(getResources().getColor(R.color.lv));
                            tv4.setText("其他利益: ");
                            v4.setBackgroundColor(getResources().getColor(R.color.zi));
                        }
                    }
                    // One inflated group per entry in the server list; titles[j] needs the list to
                    // be no longer than the grade's title array (4, 5 or 6).
                    for (int j = 0; j < result.getList().size(); j++) {
                        // llFater is passed only so the layout params can be resolved; the view is
                        // not attached and is added to llContent at the end of the iteration.
                        View items = getLayoutInflater().inflate(R.layout.item_wage,llFater,false);
                        TextView title = (TextView) items.findViewById(R.id.tv_title);
                        TextView sum = (TextView) items.findViewById(R.id.tv_sum);
                        LinearLayout    ll    = (LinearLayout) items.findViewById(R.id.ll_detail);
                        title.setText(titles[j]);
                        // Picks the amount shown beside each group title; it shifts with grade
                        // because grades 1 and 2 have fewer commission groups. Group 0 shows a
                        // blank, and group 5 keeps the layout's default text.
                        switch (j) {
                            case 0:
                                sum.setText(" ");
                                break;
                            case 1:
                                sum.setText(businessCommSum);
                                break;
                            case 2:
                                sum.setText(partnerCommSum);
                                if (result.getGrade()==1){
                                    sum.setText(otherSum+"");
                                }
                                break;
                            case 3:
                                sum.setText(majCommSum);
                                if (result.getGrade()==1){
                                    sum.setText(" ");
                                }else if (result.getGrade()==2){
                                    sum.setText(otherSum);
                                }
                                break;
                            case 4:
                                sum.setText(otherSum);
                                if (result.getGrade()==2){
                                    sum.setText(" ");
                                }
                                break;
                            case 5:
                                break;
                        }

                        // Child rows go into the group's ll_detail container, one per string in
                        // the server sub-list.
                        for (int i = 0; i < result.getList().get(j).size(); i++) {
                            View childItem = getLayoutInflater().inflate(R.layout.item_wage_child,llFater,false);
                            TextView key   = (TextView) childItem.findViewById(R.id.tv_key);
                            TextView value = (TextView) childItem.findViewById(R.id.tv_value);
                            View v    = childItem.findViewById(R.id.v_line);
                            // Keys follow the same grade-dependent shift as the group titles; the
                            // last group of each grade uses a single fixed key for every row.
                            if (j == 0) {
                                key.setText(WageActivity.this.personalMetricLabels[i]);
                            } else if (j == 1) {
                                key.setText(WageActivity.this.bonusLabels[i]);
                            } else if (j == 2) {
                                key.setText(WageActivity.this.teamRewardLabels[i]);
                                if (result.getGrade()==1){
                                    key.setText(extraPayLabels[i]);
                                }
                            } else if (j == 3) {
                                key.setText(WageActivity.this.supervisionLabels[i]);
                                if (result.getGrade()==1){
                                    key.setText("扣除");
                                }else if (result.getGrade()==2){
                                    key.setText(extraPayLabels[i]);
                                }
                            } else if (j== 4) {
                                key.setText(extraPayLabels[i]);
                                if (result.getGrade()==2){
                                    key.setText("扣除");
                                }

                            }else if (j== 5) {
                                key.setText("扣除");
                            }
                            // Values are shown exactly as the server sent them, with no "+"
                            // stripping.
                            value.setText(result.getList().get(j).get(i));

                            ll.addView(childItem);
                            // The last child row hides its divider, so no line is drawn under the
                            // group.
                            if (i == result.getList().get(j).size() - 1) {
                                v.setVisibility(View.GONE);
                            }
                        }
                        llContent.addView(items);
                    }
                } else {
                    // Any code other than 200 passes the server message to ToastUtils.showShort and draws nothing.
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        }, headParams);
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra makes salDate null, and the concatenation then shows "null" in front of
        // the title text.
        salDate = getIntent().getStringExtra("salDate");
        tvTitle.setText(salDate+"工资条");
        loadWage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields right after the base onCreate, so they exist before any view
        // is touched.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wage;
    }

    @Override
    public Object newP() {
        // Returns null, so this screen has no presenter and all loading happens in the activity.
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back arrow closes the screen.
        finish();
    }

    /**
     * 根据数值占比设置宽度
     *
     * @param childValue  子项数值
     * @param totalValue  总数值
     * @param maxWidth    总宽度
     * @param view        目标view
     */
    private void setWidthByRatio(double childValue, double totalValue,
                                 int maxWidth, SuperTextView view) {
        // Example: a value of 250 out of a total of 1000 with maxWidth 928 gives 0.25 × 928 = 232
        // px. If all amounts are 0, both operands are 0, the ratio is NaN and intValue turns it
        // into a width of 0.
        double childPercentage = childValue / totalValue;
        Double width           = new Double(maxWidth * childPercentage);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // intValue truncates, so 232.9 px becomes 232 px; the bar's parent must be a LinearLayout,
        // or the cast above fails.
        layoutParams.width = width.intValue();
        view.setLayoutParams(layoutParams);
    }


}
