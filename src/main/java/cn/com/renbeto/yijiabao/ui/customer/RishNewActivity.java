/*
 * Shows a paged list of risk evaluations for the customer whose id is stored under "cid" in
 * SPUtils, and opens an entry's url in H5Activity when it is tapped. initView2 asks DataPresenter
 * for one page of 10 rows, and showResult applies the response to the adapter. The paging state
 * and views (page, adapter, mRecyclerView, mSwipeRefreshLayout) come from BaseListActivity.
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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class RishNewActivity extends BaseListActivity {

    @Override
    public void showResult(String response) {
        // The response is parsed as ResultBeanX and its result list is used. A null list takes the
        // same branch as an empty one.
        List<RishNewEntity.ResultBeanX.ResultBean> resultBeans = JSON.parseObject(response, RishNewEntity.ResultBeanX.class).getResult();
        if (resultBeans == null || resultBeans.size() < 1) {
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
           adapter.setEmptyView(view);
            // On page 1 an empty result replaces the data, so the empty view shows. On a later
            // page it only ends loading more and keeps the rows already shown.
            if (page == 1) {
                adapter.setNewData(resultBeans);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                adapter.setNewData(resultBeans);
                // Fewer rows than the page size of 10 sent in initView2 means there is no further
                // page. For example, 7 rows on page 1 ends loading at once, while exactly 10
                // allows another load. The true argument hides the end-of-list footer.
                if (resultBeans.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) resultBeans);
                if (resultBeans.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }
        }
        // Stops the pull-to-refresh spinner whichever branch ran.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initView2() {
        Map<String, String> map = new HashMap<>();
        // The page number sent here must match the page value that showResult checks when the
        // response arrives.
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().loadResult(ApiUrls.CustomerApi.riskEvalList, map);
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
                // The tapped row's url is passed on unchanged, so an entry without a url opens
                // H5Activity with a null extra.
                RishNewEntity.ResultBeanX.ResultBean resultBean= (RishNewEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                String url=resultBean.getUrl();
                ActivityUtils.startActivity(new Intent(RishNewActivity.this, H5Activity.class).putExtra("url",url));
            }
        });

    }


    public class RiskNewAdapter extends BaseQuickAdapter<RishNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public RiskNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RishNewEntity.ResultBeanX.ResultBean bean) {
            // Each value is shown after its label with no conversion, so a null string field
            // prints as the text null.
            helper.setText(R.id.tv_sex, "性别：" + bean.getSex())
                    .setText(R.id.tv_hy, "婚姻：" + bean.getIsMarry())
                    .setText(R.id.tv_pay, "是否有未还贷款：" + bean.getHousingLoan())
                    .setText(R.id.tv_time, bean.getBirthday())
                    .setText(R.id.tv_childen, "孩子" + bean.getChildCount() + "个")
            ;
            TextView tvZc = helper.getView(R.id.tv_zc);
            // setForegroundColor styles only the text appended last, so only the amount and its
            // unit are coloured, not the label.
            SpanUtils.with(tvZc).append("家庭年支出：")
                    .append(bean.getPay() + "元")
                    .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

            TextView tvSr = helper.getView(R.id.tv_sr);
            SpanUtils.with(tvSr).append("家庭年收入：")
                    .append(bean.getIncome() + "元")
                    .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

        }
    }
}
