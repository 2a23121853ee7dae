/*
 * Shows a broker's salary-slip screen. initViews sets up the list and its tap handler, then
 * loadRecords posts the stored brokerId to the salary-list endpoint and fills the header and rows
 * from the reply. On code 200 the commission text and two premium labels are set, and the rows
 * either replace or extend the adapter's data depending on isRefresh. The adapter and page fields
 * are shared between setup and the network callback. Tapping a row opens PayDetailActivity for
 * that slip.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.PaySlipEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PaySlipActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yjyj)
    TextView tvYjyj;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    PaySlipAdapter adapter;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_bzbf)
    TextView tvBzbf;
    @BindView(R.id.tv_gmbf)
    TextView tvGmbf;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    /**
     * Only read in the response handler, where page 1 with a short list hides the load-more footer
     * instead of showing the end marker.
     */
    int page = 1;
    List<String> dataList = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("工资条");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaySlipAdapter(R.layout.item_commission_record);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PaySlipEntity.ResultBean.ListBean item = (PaySlipEntity.ResultBean.ListBean) baseQuickAdapter.getItem(i);
                // Concatenating with an empty string turns the id into text whatever its type, so
                // an id of 42 is sent as the string extra "42".
                String id = "" + item.getId();
                startActivity(new Intent(activity, PayDetailActivity.class)
                        .putExtra("salDate", item.getMonth())
                        .putExtra("id", id));
            }
        });
        // The first load is a refresh, so its rows replace whatever the adapter holds.
        loadRecords(true, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_slip;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding class routes both iv_back and ll_top clicks here; only iv_back has a case, which
     * closes the screen, so ll_top clicks match no case and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private String query = "";

    /**
     * Posts brokerId read from SPUtils to the salary-list URL; the reply is handled asynchronously
     * in the callback, where isRefresh decides whether rows replace or extend the list.
     */
    private void loadRecords(final boolean isRefresh, String query) {
        new ApiRequests();
        Map<String, String> map = new HashMap<>();
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.salaryList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only logs and shows a toast; the views and adapter keep their
                // current contents.
                LogUtils.e("CommissionRecord", new Object[]{e.getMessage()});
                ToastUtils.showShort("加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("CommissionRecord", response);
                // Gson maps the whole reply onto PaySlipEntity; text that is not valid JSON makes
                // fromJson throw inside this callback.
                PaySlipEntity bean = new Gson().fromJson(response, PaySlipEntity.class);
                // Only code 200 touches the views; any other code passes msg to ToastUtils.showShort and leaves
                // the screen as it was.
                if (bean.getCode() == 200) {
                    tvYjyj.setText("" + bean.getResult().getComm());
                    // SpanUtils puts the label on its own line and the amount below it at 21 dp,
                    // since the second argument of setFontSize marks the size as dp.
                    SpanUtils.with(tvGmbf)
                            .appendLine("当月规模保费")
                            .append("" + bean.getResult().getFirstPrem())
                            .setFontSize(21, true)
                            .create();
                    SpanUtils.with(tvBzbf)
                            .appendLine("当月标准保费")
                            .append("" + bean.getResult().getStandPrem())
                            .setFontSize(21, true)
                            .create();
                    List<PaySlipEntity.ResultBean.ListBean> datas = bean.getResult().getList();
                    if (datas == null || datas.size() < 1) {

                        View emptyView = getLayoutInflater().inflate(R.layout.empty_commission,
                                (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        // A refresh replaces all rows and turns load-more back on; otherwise the
                        // new rows are appended after the existing ones.
                        if (isRefresh) {
                            adapter.setNewData(datas);
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (datas.size() > 0) {
                                adapter.addData(datas);
                            }
                        }
                        // A page holds 10 records; fewer means there is nothing more to load
                        if (page == 1 && datas.size() < 10) {
                            // Example: page 1 returning 7 rows calls loadMoreEnd(true), which
                            // hides the footer, while a later page of 7 calls loadMoreEnd() and
                            // shows the end footer, and 10 rows calls loadMoreComplete so another
                            // page can be requested.
                            adapter.loadMoreEnd(true);
                        } else if (datas.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }

            }
        }, map);
    }

    /**
     * Binds each slip to item_commission_record: the month followed by 工资条 as the name, the time
     * as the date and the actual commission with 元, so 3500 shows as 3500元.
     */
    public class PaySlipAdapter extends BaseQuickAdapter<PaySlipEntity.ResultBean.ListBean, BaseViewHolder> {

        public PaySlipAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PaySlipEntity.ResultBean.ListBean paySlip) {
            baseViewHolder.setText(R.id.tv_name, paySlip.getMonth() + " 工资条");
            baseViewHolder.setText(R.id.tv_date, paySlip.getTime());
            baseViewHolder.setText(R.id.tv_money, paySlip.getCommActual() + "元");

        }
    }

}
