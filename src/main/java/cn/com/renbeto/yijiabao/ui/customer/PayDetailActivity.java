/*
 * Shows one salary slip. initViews reads "salDate" and "id" from the intent, titles the screen and
 * calls loadWageDetail. That method posts the id to the salary-detail endpoint and parses the
 * reply with Gson into PayDetailEntity. The result's detail is a list of groups, each a list of
 * "name-value" strings. Group 0 fills the three summary figures at the top. Each later group
 * becomes an item_wage card in llContent: its first entry gives the heading and total, and its
 * other entries become child rows. Four headings also add a slice to the pie chart.
 */
package cn.com.renbeto.yijiabao.ui.customer;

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
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.PayDetailEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.widget.PieChartView;
import cn.com.renbeto.yijiabao.widget.PieChartView.PieceDataHolder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayDetailActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_desc)
    ImageView ivDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_titbar)
    RelativeLayout rlTitbar;

    @BindView(R.id.tv_yjyj)
    TextView tvYjyj;
    @BindView(R.id.tv_gmbf)
    TextView tvGmbf;
    @BindView(R.id.tv_bzbf)
    TextView tvBzbf;
    @BindView(R.id.ll_bf)
    LinearLayout llBf;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.pie_chart)
    PieChartView pieChart;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fater)
    LinearLayout llFater;

    /**
     * Looked up again by id in initViews, so it is the same view that ButterKnife binds to
     * pieChart.
     */
    PieChartView pieChartView;

    /**
     * Slices for the pie chart. The list is created in initViews and only ever appended to.
     */
    List<PieceDataHolder> pieceDataList;

    private String id;
    private String salDate;
    private String extraText;

    private String[] rateLabels = {"个人标保", "个人继续率", "业务经理团队标保", "业务经理团队继续率"
            , "业务总监团队标保", "业务总监团队继续率"};
    private String[] commissionLabels = {"首年度佣金", "续期佣金", "创业津贴"};
    private String[] rewardLabels = {"达标奖励", "一代团队贡献分红", "二代团队贡献分红"};
    private String[] supervisorLabels = {"业务总监管理奖", "业务总监责任津贴", "一代育成分红"
            , "二代育成分红", "业务总监经营费"};
    private String[] fullSalaryLabels = {"整体业绩", "业务销售经理佣金", "业务经理佣金"
            , "业务总监佣金", "其他利益", "扣税"};
    private String[] branchSalaryLabels = {"整体业绩", "业务销售经理佣金", "其他利益", "扣税"};

    private String[] managerSalaryLabels = {"整体业绩", "业务销售经理佣金"
            , "业务经理佣金", "其他利益", "扣税"};

    private String[] bonusLabels = {"补发工资", "方案奖励",};

    @Override
    public Object newP() {
        // There is no presenter, so loadWageDetail calls RequestUtil directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paydetail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The "salDate" extra is required, because its length is read without a null check.
        salDate = getIntent().getStringExtra("salDate");
        id = getIntent().getStringExtra("id");

        // A value longer than seven characters keeps only its first seven, so "yyyy-MM-dd" becomes
        // "yyyy-MM" followed by "工资条". Shorter values give the bare "工资条" title.
        if (salDate.length() > 7) {
            tvTitle.setText(salDate.substring(0, 7) + "工资条");
        } else {
            tvTitle.setText("工资条");
        }

        pieChartView = findViewById(R.id.pie_chart);
        pieceDataList = new ArrayList<>();

        loadWageDetail();
    }

    /**
     * Sets the view's width to proportion / sum * fullWidth, truncated to an int. For example, 30
     * of 120 on a width of 400 gives 100. A zero sum gives NaN or infinity, which intValue turns
     * into 0 or Integer.MAX_VALUE. The view's layout params must be LinearLayout.LayoutParams, or
     * the cast throws.
     */
    private void setProportionalWidth(double proportion, double sum, int fullWidth, SuperTextView textView) {
        Double proportionalWidthDp = new Double(proportion / sum * fullWidth);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearParams.width = proportionalWidthDp.intValue();
        textView.setLayoutParams(linearParams);
    }


    /**
     * Nothing clears llContent or pieceDataList, so each call appends more cards and slices.
     * initViews calls it once.
     */
    private void loadWageDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RequestUtil.postMapTo(ApiUrls.CustomerApi.salaryDetail, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are logged and reported to the user, and nothing is added to the screen.
                LogUtils.e("Wage", new Object[]{e.getMessage()});
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("Wage", response);
                PayDetailEntity entity = new Gson().fromJson(response, PayDetailEntity.class);
                // Any code other than 200 passes the message to ToastUtils.showShort and builds no rows.
                if (entity.getCode() == 200) {
                    PayDetailEntity.ResultBean resultBean = entity.getResult();
                    // first group holds the summary entries as "name-value"
                    String[] commissionParts = resultBean.getDetail().get(0).get(0).split("-");
                    String[] scalePremiumParts = resultBean.getDetail().get(0).get(1).split("-");
                    String[] standardPremiumParts = resultBean.getDetail().get(0).get(2).split("-");

                    // The value goes on its own line at 17 sp in bold, with the plain label below
                    // it. create() writes the result into the TextView.
                    SpanUtils.with(tvGmbf)
                            .appendLine(scalePremiumParts[1]).setFontSize(17, true).setBold().append("规模保费").create();

                    SpanUtils.with(tvBzbf)
                            .appendLine(standardPremiumParts[1]).setFontSize(17, true).setBold().append("标准保费").create();

                    tvYjyj.setText(commissionParts[1]);

                    // Starts at 1 because group 0 holds the summary read above.
                    for (int i = 1; i < resultBean.getDetail().size(); i++) {
                        // The layout is inflated against llFater only for its layout params, and
                        // the card is added to llContent.
                        View itemView = getLayoutInflater().inflate(R.layout.item_wage, llFater, false);
                        TextView tvGroupTitle = itemView.findViewById(R.id.tv_title);
                        TextView tvGroupSum = itemView.findViewById(R.id.tv_sum);
                        LinearLayout llDetail = itemView.findViewById(R.id.ll_detail);
                        String header[] = resultBean.getDetail().get(i).get(0).split("-");
                        tvGroupTitle.setText(header[0]);

                        // The "发放信息" group shows no total, so its header never reaches header[1]
                        // on this line.
                        if (!header[0].equals("发放信息")) {
                            tvGroupSum.setText(header[1] + "元");
                        }

                        // Only "管理佣金" also changes the description icon. For every slice heading,
                        // Float.parseFloat throws if the total part is not a number.
                        if (header[0].equals("管理佣金")) {
                            ivDesc.setImageResource(R.drawable.icon_paydetail);
                            PieceDataHolder pieceData = new PieceDataHolder(Float.parseFloat(header[1]),
                                    0xFFFFCF57, header[0], header[1]);
                            pieceDataList.add(pieceData);
                        }

                        if (header[0].equals("业务佣金")) {
                            PieceDataHolder pieceData = new PieceDataHolder(Float.parseFloat(header[1]),
                                    0xFFF99380, header[0], header[1]);
                            pieceDataList.add(pieceData);
                        }

                        if (header[0].equals("奖励方案")) {
                            PieceDataHolder pieceData = new PieceDataHolder(Float.parseFloat(header[1]),
                                    0xFF99BCFF, header[0], header[1]);
                            pieceDataList.add(pieceData);
                        }

                        // This test uses contains rather than equals, so any heading that includes
                        // "其他财险" adds a slice.
                        if (header[0].contains("其他财险")) {
                            PieceDataHolder pieceData = new PieceDataHolder(Float.parseFloat(header[1]),
                                    0xFFE7ADFF, header[0], header[1]);
                            pieceDataList.add(pieceData);
                        }

                        // This runs once per group with the growing list, so the chart ends up
                        // holding all the slices from the last call. If no heading matches, it
                        // gets an empty list.
                        pieChartView.setData(pieceDataList);

                        // Child rows start at index 1 because entry 0 is the card header. Each row
                        // splits on "-" the same way, so every entry needs a "-" followed by text.
                        for (int j = 1; j < resultBean.getDetail().get(i).size(); j++) {
                            View childView = getLayoutInflater().inflate(R.layout.item_wage_child, llFater, false);
                            TextView tvKey = childView.findViewById(R.id.tv_key);
                            TextView tvValue = childView.findViewById(R.id.tv_value);
                            View view = childView.findViewById(R.id.v_line);
                            String entry[] = resultBean.getDetail().get(i).get(j).split("-");

                            tvKey.setText(entry[0]);
                            tvValue.setText(entry[1] + "元");

                            llDetail.addView(childView);
                        }

                        // The card is attached after all its child rows have been added.
                        llContent.addView(itemView);
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
