/*
 * Shows a screen of pay figures: initViews starts one request, and its callback parses the JSON
 * reply with Gson and fills the screen. On code 200 it shows the estimate amount and strips the
 * "+" prefix from three sums. It then picks a bar layout by grade and sizes each bar with
 * setWidthByRatio against a maximum width. Finally it appends one card per value group, each with
 * one labelled row per value. Grade 1 reads its bar values from group 1 of the list and scales
 * them against the first sum. Grades 2 and 3 scale the sums against their total.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.MyCommissionEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Has no presenter: newP returns null, and all loading and filling happens inside this activity.
 */
public class MyCommissionActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_gongzi)
    TextView tvGongzi;
    @BindView(R.id.tv_fafang)
    TextView tvFafang;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zc_content)
    TextView tvZcContent;
    @BindView(R.id.tv_snd)
    TextView tv_snd;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_cyjt)
    TextView tv_cyjt;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.tv_ywjl)
    TextView tvYwjl;
    @BindView(R.id.tv_hhryj)
    TextView tvHhryj;
    @BindView(R.id.tv_zjyj)
    TextView tvZjyj;
    @BindView(R.id.ll_hhryj)
    LinearLayout llHhryj;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_zjyj)
    LinearLayout llZjyj;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_ywjl_zy)
    RelativeLayout rlYwjlZy;
    @BindView(R.id.rl_ywjl_default)
    RelativeLayout rlYwjlDefault;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fater) LinearLayout llFater;
    @BindView(R.id.stv_ywjl) SuperTextView stvYwjl;
    @BindView(R.id.stv_hhr) SuperTextView stvHhr;
    @BindView(R.id.stv_zj) SuperTextView stvZj;

    /**
     * Row labels for list group 0, picked by row index. A group with more values than labels
     * throws ArrayIndexOutOfBoundsException; the same holds for bonusLabels, teamRewardLabels and
     * supervisionLabels.
     */
    private String[] personalMetricLabels ={"个人标保","个人继续率","业务经理团队标保","业务经理团队继续率","业务总监团队标保","业务总监团队继续率"};
    private String[] bonusLabels ={"首年度佣金","续期佣金","创业津贴"};
    private String[] teamRewardLabels ={"达标奖励","一代团队贡献分红","二代团队贡献分红"};
    private String[] supervisionLabels ={"业务总监管理奖","业务总监责任津贴","一代育成分红","二代育成分红","业务总监经营费"};
    /**
     * Card titles indexed by group position; a reply with more than four groups throws
     * ArrayIndexOutOfBoundsException when the fifth card is titled.
     */
    private String[] groupTitles = {"整体业绩","业务销售经理佣金","业务经理佣金","业务总监佣金"};
    /**
     * On code 200 fills every view from the result; on any other code only shows msg. A network
     * error is logged and shown as a toast, and the screen stays unfilled.
     */
    private void loadWageData() {
        // The callback does all parsing and view updates, so nothing is filled until a reply or an
        // error arrives.
        new ApiRequests().getMyComm(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage()); // 错误日志。
                ToastUtils.showShort("加载失败，请稍后重试");
            }
            @Override
            public void onResponse(String response) {
                LogUtils.d("Wage", response);
                // Gson throws on malformed JSON, which onResponse does not catch.
                MyCommissionEntity myCommissionEntity = new Gson().fromJson(response, MyCommissionEntity.class);
                if (myCommissionEntity.getCode() == 200) {
                    MyCommissionEntity.ResultBean result = myCommissionEntity.getResult();
                    // A null sum keeps these defaults, so it shows as empty text and adds 0 to the
                    // total.
                    String businessCommSum = "";
                    String partnerCommSum = "";
                    String majCommSum = "";
                    double businessCommDouble = 0.00;
                    double partnerCommDouble = 0.00;
                    double majCommDouble = 0.00;

                    if(result.getBusinessCommSum()!=null){
                        // Keeps the text after the first "+", e.g. "+1200.50" becomes "1200.50".
                        // With no "+", indexOf returns -1 and substring(0) keeps the whole string.
                        // Non-numeric text makes parseDouble throw NumberFormatException.
                        businessCommSum = result.getBusinessCommSum().substring(result.getBusinessCommSum().indexOf("+") + 1);
                        businessCommDouble = Double.parseDouble(businessCommSum);
                    }
                    if(result.getPartnerCommSum()!=null){
                        partnerCommSum = result.getPartnerCommSum().substring(result.getPartnerCommSum().indexOf("+") + 1);
                        partnerCommDouble = Double.parseDouble(partnerCommSum);
                    }
                    if(result.getMajCommSum()!=null){
                        majCommSum = result.getMajCommSum().substring(result.getMajCommSum().indexOf("+")+1);
                        majCommDouble = Double.parseDouble(majCommSum);
                    }
                    // The total of the three sums is the denominator for the bars of grades 2 and
                    // 3.
                    double sum = businessCommDouble+partnerCommDouble+majCommDouble;
                    if(result.getEstimateEmol()!=null) {
                        // The estimate gets the same "+" stripping but is shown as text only and
                        // never parsed.
                        tvMoney.setText(result.getEstimateEmol().substring(result.getEstimateEmol().indexOf("+") + 1));
                    }
                    // The maximum bar width is the screen width in pixels minus 148, e.g. 1080 -
                    // 148 = 932.
                    int width = ScreenUtils.getScreenWidth()-148;
                    // Grade 1 reads list group 1, items 0 to 2. The list needs at least two
                    // groups, and group 1 needs three numeric strings, or this branch throws. Its
                    // bars are scaled against businessCommDouble rather than the combined total.
                    if (result.getGrade() == 1) {
                        tvZcContent.setText("首年度佣金+续期佣金+创业津贴");
                        tv_snd.setText(result.getList().get(1).get(0));
                        tv_xq.setText(result.getList().get(1).get(1));
                        tv_cyjt.setText(result.getList().get(1).get(2));
                        //首年度佣金
                        setWidthByRatio(Double.parseDouble(result.getList().get(1).get(0)),businessCommDouble,width,stvYwjl);
                        //续期佣金
                        setWidthByRatio(Double.parseDouble(result.getList().get(1).get(1)),businessCommDouble,width,stvHhr);
                        //创业津贴
                        setWidthByRatio(Double.parseDouble(result.getList().get(1).get(2)),businessCommDouble,width,stvZj);
                        String tCyjtString = "0.00";
                        Double dCyjt = Double.parseDouble(result.getList().get(1).get(1));
                        if(tCyjtString.equals(dCyjt)){
                        }

                        // Only one of the two bar layouts is visible at a time; grade 1 uses
                        // rlYwjlZy.
                        rlYwjlDefault.setVisibility(View.GONE);
                        rlYwjlZy.setVisibility(View.VISIBLE);

                    } else {
                        // Any grade other than 1 shows the default layout, but only grades 2 and 3
                        // fill it. Any other grade leaves those texts and bars as the layout
                        // defines them.
                        rlYwjlZy.setVisibility(View.GONE);
                        rlYwjlDefault.setVisibility(View.VISIBLE);
                        if (result.getGrade() == 2) {
                            tvZcContent.setText("业务销售经理佣金+业务经理佣金");
                            tvYwjl.setText(businessCommSum);
                            tvHhryj.setText(partnerCommSum);
                            setWidthByRatio(businessCommDouble,sum,width,stvYwjl);
                            setWidthByRatio(partnerCommDouble,sum,width,stvHhr);
                            // In grade 2 the second bar closes the row, so its right corners are
                            // rounded with radius 30.
                            stvHhr.setCorner(30);
                            stvHhr.setRightTopCornerEnable(true);
                            stvHhr.setRightBottomCornerEnable(true);

                        } else if (result.getGrade() == 3) {
                            tvZcContent.setText("业务销售经理佣金+业务经理佣金+业务总监佣金");

                            // Grade 3 makes the third row visible; grade 2 leaves its visibility
                            // as the layout sets it.
                            llZjyj.setVisibility(View.VISIBLE);
                            tvYwjl.setText(businessCommSum);
                            tvHhryj.setText(partnerCommSum);
                            tvZjyj.setText(majCommSum);
                            // Example: sums 600, 300 and 300 give a total of 1200. With width 932,
                            // the bars get 466, 233 and 233 pixels.
                            setWidthByRatio(businessCommDouble,sum,width,stvYwjl);
                            setWidthByRatio(partnerCommDouble,sum,width,stvHhr);
                            setWidthByRatio(majCommDouble,sum,width,stvZj);
                        }
                    }

                    // Builds one item_wage card per value group and appends it to llContent. Cards
                    // are added, never cleared, so each successful reply adds a full set.
                    if (result.getList() != null) {
                        for (int i = 0; i < result.getList().size(); i++) {
                            // llFater is passed only for layout params; attachToRoot is false and
                            // the card is added to llContent below.
                            View viewFater = getLayoutInflater().inflate(R.layout.item_wage, llFater, false);
                            TextView tvTitle = viewFater.findViewById(R.id.tv_title);
                            TextView tvSum = viewFater.findViewById(R.id.tv_sum);
                            LinearLayout llDetail = viewFater.findViewById(R.id.ll_detail);
                            tvTitle.setText(groupTitles[i]);
                            // Group 0 gets a blank header sum, and groups 1 to 3 show the stripped
                            // sums. Any later group keeps the layout's default text.
                            switch (i) {
                                case 0:
                                    tvSum.setText(" ");
                                    break;
                                case 1:
                                    tvSum.setText(businessCommSum);
                                    break;
                                case 2:
                                    tvSum.setText(partnerCommSum);
                                    break;
                                case 3:
                                    tvSum.setText(majCommSum);
                                    break;
                            }
                            for (int j = 0; j < result.getList().get(i).size(); j++) {
                                View viewChild = getLayoutInflater().inflate(R.layout.item_wage_child, llFater, false);
                                TextView tvKey = viewChild.findViewById(R.id.tv_key);
                                TextView tvValue = viewChild.findViewById(R.id.tv_value);
                                View vLine = viewChild.findViewById(R.id.v_line);
                                // Row labels come from the array matching the group, indexed by
                                // row position j.
                                switch (i) {
                                    case 0:
                                        tvKey.setText(personalMetricLabels[j]);
                                        break;
                                    case 1:
                                        tvKey.setText(bonusLabels[j]);
                                        break;
                                    case 2:
                                        tvKey.setText(teamRewardLabels[j]);
                                        break;
                                    case 3:
                                        tvKey.setText(supervisionLabels[j]);
                                        break;
                                }
                                tvValue.setText(result.getList().get(i).get(j));
                                llDetail.addView(viewChild);
                                // The last row of each card hides its divider, e.g. for three
                                // values, at j == 2.
                                if (j == result.getList().get(i).size() - 1) {
                                    vLine.setVisibility(View.GONE);
                                }
                            }
                            llContent.addView(viewFater);
                        }
                    }
                } else {
                    // On any non-200 code, only the server message is shown and the screen stays
                    // empty.
                    ToastUtils.showShort(myCommissionEntity.getMsg());
                }
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The data is requested only here, once per initViews call.
        loadWageData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 按 yjCount 占 businessCommSum 的比例设置 icon 的宽度
     * @param yjCount 当前项的值
     * @param businessCommSum 总值
     * @param mWidth 最大宽度
     * @param icon 要设置宽度的控件
     */
    private void setWidthByRatio(double yjCount,double businessCommSum,int mWidth,SuperTextView icon){
        // The width is mWidth times the share, truncated by intValue, e.g. 932 * (300 / 1200) =
        // 233. A total of 0 gives NaN (width 0) when the value is also 0, or Infinity
        // (Integer.MAX_VALUE) otherwise.
        Double width = new Double(mWidth*(yjCount/businessCommSum));
        // The cast requires the bar's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams= (LinearLayout.LayoutParams) icon.getLayoutParams();
        linearParams.width = width.intValue();
        icon.setLayoutParams(linearParams);
    }
}
