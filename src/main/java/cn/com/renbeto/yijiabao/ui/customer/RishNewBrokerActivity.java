/*
 * Shows a paged list of risk-assessment records fetched for the broker id saved in SPUtils, and
 * opens a tapped record's url in H5Activity. initView2 sends a request for the inherited page
 * number with a page size of 10. showResult turns the JSON reply into rows and, by page number and
 * row count, replaces the list, appends to it or ends loading more. The adapter, RecyclerView and
 * swipe layout come from BaseListActivity, and createAdapter supplies the row binder it uses.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.RishNewEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class RishNewBrokerActivity extends BaseListActivity {


    @Override
    public void showResult(String result) {
        // Parses the body as RishNewEntity.ResultBeanX with fastjson and takes its result list; a
        // null or empty list takes the empty branch.
        List<RishNewEntity.ResultBeanX.ResultBean> beans = com.alibaba.fastjson.JSON.parseObject(result, RishNewEntity.ResultBeanX.class).getResult();
        if (beans == null || beans.size() < 1) {
            // On the first page an empty reply clears any rows left from an earlier load; on a
            // later page it only ends loading more.
            if (page == 1) {
                adapter.setNewData(new ArrayList<RishNewEntity.ResultBeanX.ResultBean>());
            } else {
                adapter.loadMoreEnd();
            }
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(view);

        } else {
            if (page == 1) {
                adapter.setNewData(beans);

                // The threshold 10 matches pageSize in initView2, so a short page means no further
                // rows exist: 7 rows on page 1 are shown, and loading more ends with true so the
                // end footer stays hidden.
                if (beans.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) beans);
                // For example, page 3 returning 10 rows is appended and marked complete so the
                // next page can load, while 4 rows are appended and end the list.
                if (beans.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }


        // Stops the pull-to-refresh spinner after every reply, empty or not.
        mSwipeRefreshLayout.setRefreshing(false);


    }

    @Override
    protected void initView2() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        getPresenter().loadResult(ApiUrls.CustomerApi.brokerRiskEvalList, params);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RiskNewAdapter(R.layout.item_risk_new);
    }

    @Override
    public void initData() {
        tvCenter.setText("风险测评");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's url is passed to H5Activity under the "url" extra.
                String url = ((RishNewEntity.ResultBeanX.ResultBean) adapter.getItem(position)).getUrl();
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(RishNewBrokerActivity.this, H5Activity.class).putExtra("url", url));

            }
        });

    }

    public class RiskNewAdapter extends BaseQuickAdapter<RishNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public RiskNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RishNewEntity.ResultBeanX.ResultBean mEntity) {
            // Each field gets a fixed Chinese label before its raw value; the birthday is shown
            // without a label.
            helper.setText(R.id.tv_sex, "性别：" + mEntity.getSex())
                    .setText(R.id.tv_hy, "婚姻：" + mEntity.getIsMarry())
                    .setText(R.id.tv_pay, "是否有未还贷款：" + mEntity.getHousingLoan())
                    .setText(R.id.tv_time, mEntity.getBirthday())
                    .setText(R.id.tv_childen, "孩子" + mEntity.getChildCount() + "个");

            // Only the amount and its unit are tinted colorAccentNew, because setForegroundColor
            // styles the span appended just before it.
            SpanUtils.with((TextView) helper.getView(R.id.tv_zc))
                    .append("家庭年支出：")
                    .append(mEntity.getPay() + "元")
                    .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

            SpanUtils.with((TextView) helper.getView(R.id.tv_sr))
                    .append("家庭年收入：")
                    .append(mEntity.getIncome() + "元")
                    .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

        }
    }
}
