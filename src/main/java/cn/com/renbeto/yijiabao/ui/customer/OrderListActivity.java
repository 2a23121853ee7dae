/*
 * Shows the signed-in customer's policy orders as a paged list. initView2 sends the cid stored in
 * SPUtils to the customer order-list endpoint through DataPresenter. showResult takes the response
 * string, parses it with fastjson into OrderListEntity.ResultBean rows and fills OrderListAdapter.
 * It uses the inherited page counter to decide whether to replace the rows or append to them, and
 * a page of fewer than 10 rows ends load-more.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.OrderListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class OrderListActivity extends BaseListActivity {
    @Override
    public void showResult(String result) {
        // A null or empty parse result shows the empty view instead of rows. The refresh indicator
        // is stopped here for every result.
        List<OrderListEntity.ResultBean> orders = com.alibaba.fastjson.JSON.parseArray(result, OrderListEntity.ResultBean.class);
        if (orders != null && orders.size() >= 1) {
            // The first page replaces the rows with setNewData. Later pages cast the list to a raw
            // Collection and append it with addData.
            if (page == 1) {
                adapter.setNewData(orders);
                if (orders.size() < 10) {
                    // loadMoreEnd(true) hides the end footer. A first page of 7 rows therefore
                    // ends paging without a "no more" footer, while a later page of 7 rows calls
                    // loadMoreEnd() and shows it.
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) orders);
                // a page shorter than 10 items is the last one
                if (orders.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    // A full page of exactly 10 rows means more may follow, so load-more is
                    // re-armed for the next scroll.
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // The parent is passed only to resolve layout params, and attachToRoot is false, so
            // the adapter places the view itself.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            if (page == 1) {
                // On page 1 the null or empty result replaces any old rows, which leaves only the
                // empty view.
                adapter.setNewData(orders);
            } else {
                // On later pages an empty result keeps the rows already shown and only stops
                // paging.
                adapter.loadMoreEnd();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initView2() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        // The request carries only cid, with no page number.
        getPresenter().loadResult(ApiUrls.CustomerApi.customerOrderList, params);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new OrderListAdapter(R.layout.item_orderlist);
    }

    @Override
    public void initData() {
        tvCenter.setText("保单列表");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * This inner class is bound to item_orderlist and fills one row for each ResultBean.
     */
    public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity.ResultBean, BaseViewHolder> {

        public OrderListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListEntity.ResultBean item) {
            // Each value is shown as the server sent it, after a fixed Chinese label. The cover
            // period joins the start and end dates with "至", and the premium ends in "元".
            helper.setText(R.id.tv_name, item.getPrdName())
                    .setText(R.id.tv_company, item.getInsCompay())
                    .setText(R.id.tv_danhao, "投保单号：" + item.getProposalCode())
                    .setText(R.id.tv_date, "生效日期：" + item.getEffectiveDate())
                    .setText(R.id.tv_qixian, "投保期限：" + item.getStartDate() + "至" + item.getEndDate())
                    .setText(R.id.tv_tbr, "投保人：" + item.getTbrName())
                    .setText(R.id.tv_bf, "保费：" + item.getAmt()+"元")
                    .setText(R.id.tv_bbr, "被保人：" + item.getBbrName());

            ImageView view = helper.getView(R.id.iv_state);

            // State 1 shows no image, and any value other than 0, 1 and 2 leaves the image
            // untouched.
            switch (item.getState()) {
                case 0:
                    view.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case 1:
                    view.setImageDrawable(null); // a reused row may show another order's state
                    break;
                case 2:
                    view.setImageResource(R.mipmap.icon_ysx_insur);
                    break;
            }
        }
    }
}
