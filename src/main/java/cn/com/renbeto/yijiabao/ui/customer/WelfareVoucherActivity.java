/*
 * Shows the broker's welfare vouchers in a paged, pull-to-refresh list that can be filtered by
 * status tabs. initView2 builds a request with the current status filter, the stored brokerId, the
 * page and a size of 10, and hands it to the presenter. The string reply handled in showResult is
 * parsed, and it either replaces the list, appends to it or ends paging. page and statusFilter are
 * shared state: refresh and tab clicks reset page to 1, and load-more increments it before each
 * request. Tapping a voucher that is not expired opens H5Activity with a URL built from the
 * voucher and stored values.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.WelfareVoucherListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.widget.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class WelfareVoucherActivity extends BaseActivity<DataPresenter> implements DataView {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public NewsAdapter adapter;
    @BindView(R.id.tv_title)
    public TextView tvCenter;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_wsy)
    public TextView tvWSY;
    @BindView(R.id.tv_ysy)
    public TextView tvYSY;
    @BindView(R.id.tv_ygq)
    public TextView tvYGQ;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    private List<String> titleList = new ArrayList<>();
    private String[] statusLabels = {"全部", "未使用", "已使用", "已过期"};
    private String[] statusValues = {"", "0", "1", "2"};
    /**
     * 1-based page number sent with each request. Refresh and tab clicks reset it to 1 and
     * load-more increments it; showResult reads it to choose between replacing and appending.
     */
    public int page = 1;
    /**
     * Status sent to the server: empty for all, or "0", "1" or "2" as set by the tabs. It starts
     * empty, matching the all tab.
     */
    public String statusFilter = "";

    /**
     * Sets all four tab labels to the unselected colour so the caller can then highlight just one.
     */
    private void resetTabColors() {
        tvAll.setTextColor(getResources().getColor(R.color.read_detail2));
        tvWSY.setTextColor(getResources().getColor(R.color.read_detail2));
        tvYSY.setTextColor(getResources().getColor(R.color.read_detail2));
        tvYGQ.setTextColor(getResources().getColor(R.color.read_detail2));
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("我的福利券");
        adapter = new NewsAdapter(R.layout.item_welfare_voucher);
        mRecyclerView.setAdapter(adapter);
        // Lets the recycled-view pool hold up to 10 holders of view type 0.
        if (mRecyclerView.getRecycledViewPool() != null)
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes showResult take the first-page branch
                // and replace the list rather than append to it.
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                initView2();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, so showResult sees page > 1 and appends; for
                // example, after a full first page of 10 this asks for page 2.
                page++;
                initView2();
            }
        }, mRecyclerView);

        // Asks for the next page once the list is scrolled to within 2 items of its end.
        adapter.setPreLoadNumber(2);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WelfareVoucherListEntity.ListBean listBean = (WelfareVoucherListEntity.ListBean)adapter.getItem(position);
                // Taps on vouchers with status "2" do nothing; any other status opens the web
                // page.
                if(!"2".equals(listBean.getStatus())) {
                    Intent intent = new Intent(WelfareVoucherActivity.this, H5Activity.class);
                    // The link is the voucher's url with the redeem code, the stored brokerId, the
                    // voucher status and the stored token appended as query parameters.
                    intent.putExtra("url", listBean.getUrl() + "?redeemCode=" + listBean.getKeyCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") +
                            "&status=" + listBean.getStatus() + "&token=" + SPUtils.getInstance().getString("token"));
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuliquan;
    }

    @Override
    public void showResult(String result) {
        LogUtils.d(result);
        // The reply is parsed into WelfareVoucherListEntity, whose list is the page of vouchers
        // for the current page and status filter.
        WelfareVoucherListEntity voucherEntity = JSON.parseObject(result, WelfareVoucherListEntity.class);
        List<WelfareVoucherListEntity.ListBean> vouchers = voucherEntity.getList();
        // A missing or empty list on a later page ends load-more. On the first page it clears
        // the adapter and shows empty_view.
        if (page > 1 && (vouchers == null || vouchers.size() < 1)) {
            adapter.loadMoreEnd();
        } else if (vouchers == null || vouchers.size() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setNewData((List) null);
            adapter.setEmptyView(emptyView);
        } else {
            // A first page with data replaces whatever the adapter held. Fewer than 10 items means
            // there is no further page: for example, 7 items ends paging at once, and
            // loadMoreEnd(true) keeps the end footer hidden.
            if (page == 1) {
                adapter.setNewData(vouchers);
                if (vouchers.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                // Later pages are appended. A full page of 10 calls loadMoreComplete so scrolling
                // can request the next page; a short page, say 4 items, calls loadMoreEnd and
                // stops paging.
                adapter.addData(vouchers);
                if (vouchers.size() < 10)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }
        }
        // Runs after every branch, so the refresh spinner stops whether data was replaced,
        // appended or empty.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    protected void initView2() {
        // size is fixed at 10, the same count showResult uses to decide whether another page
        // exists; changing one requires changing the other.
        Map params = new HashMap<>();
        params.put("status", statusFilter);
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("page", "" + page);
        params.put("size", "10");
        getPresenter().loadResult(ApiUrls.CustomerApi.couponList, params);
    }

    /**
     * Has no body, so any list delivered here is ignored; this screen works only from the string
     * reply in showResult.
     */
    @Override
    public void showList(List<?> list) {

    }

    /**
     * Each tab marks only itself in the accent colour, sets statusFilter and refetches. page is
     * reset to 1.
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_wsy, R.id.tv_ysy, R.id.tv_ygq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                resetTabColors();
                statusFilter = "";
                tvAll.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_wsy:
                resetTabColors();
                statusFilter = "0";
                tvWSY.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_ygq:
                resetTabColors();
                statusFilter = "2";
                tvYGQ.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_ysy:
                resetTabColors();
                statusFilter = "1";
                tvYSY.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
        }
        // Runs after every case, so each tab click reloads from the first page with the new
        // filter, and showResult replaces the previous filter's rows.
        page = 1;
        initView2();
    }

    /**
     * Inner, non-static class so that convert can use the activity's getResources for colours; it
     * renders one item_welfare_voucher row per voucher.
     */
    public class NewsAdapter extends BaseQuickAdapter<WelfareVoucherListEntity.ListBean, BaseViewHolder> {
        public NewsAdapter(int layoutId) {
            super(layoutId);
        }
        @Override
        protected void convert(BaseViewHolder holder, WelfareVoucherListEntity.ListBean listBean) {
            holder.setText(R.id.tv_title, listBean.getTitle())
                    .setText(R.id.tv_code, "兑换码：" + listBean.getKeyCode());
            TextView tvAction = holder.getView(R.id.tv_action);
            // The action button's text, colours and date label depend on status: "0" and "1" share
            // the accent look, while "2" uses the colorTime colour.
            switch (listBean.getStatus()) {
                case "0":
                    holder.setText(R.id.tv_action, "去兑换")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    tvAction.setBackground(
                            CommonUtils.createGradientDrawable(
                                    getResources().getColor(R.color.colorAccentNew),
                                    getResources().getColor(R.color.colorAccentNew), 100));
                    // Unused vouchers show the validity end time as their deadline.
                    holder.setText(R.id.tv_date, "截止日期：" + listBean.getValidEndTime());
                    break;
                case "1":
                    holder.setText(R.id.tv_action, "兑换详情")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    tvAction.setBackground(
                            CommonUtils.createGradientDrawable(
                                    getResources().getColor(R.color.colorAccentNew),
                                    getResources().getColor(R.color.colorAccentNew), 100)
                    );
                    // Used vouchers show updateTime as the redemption date instead.
                    holder.setText(R.id.tv_date, "兑换日期：" + listBean.getUpdateTime());
                    break;
                case "2":
                    holder.setText(R.id.tv_action, "已过期")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.colorTime));
                    tvAction.setBackground(
                            CommonUtils.createGradientDrawable(
                                    getResources().getColor(R.color.white),
                                    getResources().getColor(R.color.colorTime), 100)
                    );
                    holder.setText(R.id.tv_date, "截止日期：" + listBean.getValidEndTime());
                    break;
            }
            // Set on every bind because rows are recycled; without the else branch, a reused row
            // would keep the used marker of an earlier voucher.
            if ("1".equals(listBean.getStatus())) {
                holder.setVisible(R.id.tv_used, true);
            } else {
                holder.setVisible(R.id.tv_used, false);
            }
            // The icon is loaded with a 10.0 corner radius only when the voucher has a non-empty
            // icon.
            if (!StringUtils.isEmpty(listBean.getIcon())) {
                ImageView headImageView = holder.getView(R.id.iv_head);
                lib.image.loader.core.ImageLoader.getInstance().load(listBean.getIcon())
                        .radius(10.0F)
                        .into(headImageView);
            }
        }
    }
}
