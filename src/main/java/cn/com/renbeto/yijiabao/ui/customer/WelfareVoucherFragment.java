/*
 * Shows a paged list of welfare vouchers under a horizontal header row of four status filters.
 * loadData builds the request from the status saved under "currentStatus", the broker id and the
 * current page, and sends it through the presenter. showResult parses the reply and either
 * replaces or appends rows. Tapping a filter tab resets page to 1, sends its own request and saves
 * that status, so later loadData calls reuse it. Tapping a voucher opens H5Activity on the
 * voucher's URL, with the redeem code and broker id added as query parameters.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.WelfareVoucherListEntity;
import cn.com.renbeto.yijiabao.entity.WelfareVoucherTypeEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListFragment;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 福利券 列表
 */
@Presenter(presenter = DataPresenter.class)
@SuppressLint("ValidFragment")
public class WelfareVoucherFragment extends BaseListFragment {

    public String label;
    /**
     * Header holding the filter tabs; it is inflated in initData and added to the voucher adapter
     * as its header view.
     */
    View headerView;
    /**
     * One entry per typeNames label, in the same order. The entry whose check flag is set is drawn
     * as the selected tab; initData and the tab click handler both change these flags.
     */
    private List<WelfareVoucherTypeEntity> typeList = new ArrayList<>();
    /**
     * The order matters: initData picks the tab by index, with "" for 0, "0" for 1, "1" for 2 and
     * "2" for 3, and HeadTypeAdapter.convert maps these same labels back to those status codes.
     */
    private String[] typeNames = new String[]{"全部", "未使用", "已使用", "已过期"};
    /**
     * Status code sent to the server: "" for all, otherwise "0", "1" or "2". It comes from the
     * constructor or the arguments, and loadData overwrites it from the saved preference.
     */
    public String statusFilter;
    private boolean firstLoad = true;

    /**
     * Uses a page size of 10, so a page with fewer than 10 rows is taken as the last one. For
     * example, page 1 with 7 rows replaces the list and ends loading more with the footer hidden.
     * Page 3 with 10 rows is appended and loading more stays open.
     */
    @Override
    public void showResult(String result) {
        LogUtils.d(result);
        WelfareVoucherListEntity voucherEntity = com.alibaba.fastjson.JSON.parseObject(result, WelfareVoucherListEntity.class);
        List<WelfareVoucherListEntity.ListBean> vouchers = voucherEntity.getList();
        if (vouchers != null && vouchers.size() >= 1) {
            ll_no_data.setVisibility(View.GONE);
            if (page == 1) {
                adapter.setNewData(vouchers);
                // Passing true to loadMoreEnd hides the load-more footer, so a short single page
                // shows no end-of-list footer.
                if (vouchers.size() < 10)
                    adapter.loadMoreEnd(true);
            } else {
                // The raw Collection cast is needed because the inherited adapter field is a raw
                // BaseQuickAdapter.
                adapter.addData((Collection) vouchers);
                if (vouchers.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

        } else if (page > 1) {
            // An empty later page only ends loading more and keeps the rows already shown, along
            // with the no-data view's state.
            adapter.loadMoreEnd();
        } else {
            // An empty or null first page still goes to the adapter before the no-data view is
            // shown, so rows from an earlier filter are not left on screen.
            adapter.setNewData(vouchers);
            ll_no_data.setVisibility(View.VISIBLE);

        }
        // Runs on every branch, so a pull-to-refresh spinner always stops once any reply has been
        // handled.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The platform rebuilds fragments through the no-argument constructor; initData then reads the
     * filter back from the arguments that this one keeps.
     */
    public WelfareVoucherFragment(String statusFilter) {
        this.statusFilter = statusFilter;
        Bundle args = new Bundle();
        args.putString("statusFilter", statusFilter);
        setArguments(args);
    }

    /**
     * With this constructor statusFilter stays null, and initData then falls back to the
     * "statusFilter" argument.
     */
    public WelfareVoucherFragment() {
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Rows use item_welfare_voucher and are bound by NewsAdapter.
        return new NewsAdapter(R.layout.item_welfare_voucher);
    }

    /**
     * Wires the item click, builds the filter header and highlights the tab that matches
     * statusFilter. The adapter must already exist here, because the click listener and the header
     * are attached to it.
     */
    @Override
    public void initData() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                WelfareVoucherListEntity.ListBean bean = (WelfareVoucherListEntity.ListBean) quickAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The query is appended to the voucher URL as it stands. For example, a URL U, key
                // code K1 and broker B give "U?redeemCode=K1&brokerId=B".
                intent.putExtra("url", bean.getUrl() + "?redeemCode=" + bean.getKeyCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId"));
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        });
        headerView = getLayoutInflater().inflate(R.layout.head_que_tag, null);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recycler);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);

        // Cleared first so that a second initData call does not append a second set of four tabs.
        typeList.clear();
        for (int i = 0; i < typeNames.length; i++) {
            WelfareVoucherTypeEntity bean = new WelfareVoucherTypeEntity();
            bean.setName(typeNames[i]);
            typeList.add(bean);
            typeList.get(i).setCheck(false);
        }
        // Null only when the no-argument constructor was used, so the value kept in the arguments
        // is read back.
        if (statusFilter == null) {
            statusFilter = getArguments().getString("statusFilter"); // re-created by the system
        }
        // A value outside "", "0", "1" and "2" leaves every tab unchecked, so no tab is
        // highlighted.
        switch (statusFilter) {
            case "":
                typeList.get(0).setCheck(true);
                break;
            case "0":
                typeList.get(1).setCheck(true);
                break;
            case "1":
                typeList.get(2).setCheck(true);
                break;
            case "2":
                typeList.get(3).setCheck(true);
                break;
            default:
                break;
        }

        HeadTypeAdapter typeAdapter = new HeadTypeAdapter(R.layout.tv3);
        typeAdapter.setNewData(typeList);
        recyclerView.setAdapter(typeAdapter);


        adapter.addHeaderView(headerView);
    }

    /**
     * Draws each filter tab in the accent colour when checked, otherwise in read_detail2. It also
     * attaches a click handler that switches the filter.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<WelfareVoucherTypeEntity, BaseViewHolder> {
        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WelfareVoucherTypeEntity bean) {
            helper.setText(R.id.tv, bean.getName());
            if (bean.isCheck()) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }
            // Maps the tab label back to its status code; an unknown label falls back to "" (all).
            String filterStatus;
            switch (bean.getName()) {
                case "全部":
                    filterStatus = "";
                    break;
                case "未使用":
                    filterStatus = "0";
                    break;
                case "已使用":
                    filterStatus = "1";
                    break;
                case "已过期":
                    filterStatus = "2";
                    break;
                default:
                    filterStatus = "";
                    break;
            }
            helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecks every tab and then checks the tapped one, so exactly one tab is
                    // highlighted after notifyDataSetChanged redraws the row.
                    for (int i = 0; i < typeList.size(); i++) {
                        typeList.get(i).setCheck(false);
                    }
                    bean.setCheck(true);
                    notifyDataSetChanged();

                    // page goes back to 1 so that showResult replaces the current rows instead of
                    // appending to them.
                    page = 1;
                    Map<String, String> map = new HashMap<>();
                    map.put("status", filterStatus);
                    map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                    map.put("page", page + "");
                    map.put("size", "10");
                    // Sends the request directly, not through loadData, with the same four
                    // parameters.
                    getPresenter().loadResult(ApiUrls.CustomerApi.couponList, map);

                    // Saved in SharedPreferences through SPUtils, so the chosen status outlives
                    // this fragment. loadData reads it back for the next pages.
                    SPUtils.getInstance().put("currentStatus", filterStatus);

                }
            });

        }
    }


    /**
     * Builds the voucher request for the current page. The status is taken from the saved
     * preference, with the constructor's or argument's value used only when the preference holds
     * something else.
     */
    @Override
    public void loadData() {
        // The value is used in a String switch, so it must not be null, or a NullPointerException
        // is thrown. The picked filter's status is kept for later pages and refreshes.
        String currentStatus = SPUtils.getInstance().getString("currentStatus");
        Map<String, String> map = new HashMap<>();
        // SPUtils returns "" for a missing key, which matches the first case. So if no filter has
        // ever been saved, the status becomes "" (all) even when the fragment was built with
        // another filter.
        switch (currentStatus) {
            case "":
                statusFilter = "";
                break;
            case "0":
                statusFilter = "0";
                break;
            case "1":
                statusFilter = "1";
                break;
            case "2":
                statusFilter = "2";
                break;
            default:
                break;
        }
        map.put("status", statusFilter);
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("page", page + "");
        map.put("size", "10");
        getPresenter().loadResult(ApiUrls.CustomerApi.couponList, map);


    }

    /**
     * Binds one voucher row: the title, the key code, the start date, an action button styled by
     * status, and an optional rounded icon.
     */
    public class NewsAdapter extends BaseQuickAdapter<WelfareVoucherListEntity.ListBean, BaseViewHolder> {
        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WelfareVoucherListEntity.ListBean bean) {
            helper.setText(R.id.tv_title, bean.getTitle())
                    .setText(R.id.tv_code, "兑换码：" + bean.getKeyCode())
                    .setText(R.id.tv_date, "兑换日期：" + bean.getValidStartTime());
            TextView textView = helper.getView(R.id.tv_action);
            // "0" shows 去兑换 and "1" shows 兑换详情, both white text on an accent fill. "2" shows 已过期
            // in colorTime on a white background. Any other status leaves the button as it was.
            switch (bean.getStatus()) {
                case "0":
                    helper.setText(R.id.tv_action, "去兑换");
                    helper.setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                            getResources().getColor(R.color.colorAccentNew), 100));
                    break;
                case "1":
                    helper.setText(R.id.tv_action, "兑换详情");
                    helper.setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                            getResources().getColor(R.color.colorAccentNew), 100));
                    break;
                case "2":
                    helper.setText(R.id.tv_action, "已过期");
                    helper.setTextColor(R.id.tv_action, getResources().getColor(R.color.colorTime));
                    textView.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white),
                            getResources().getColor(R.color.colorTime), 100));
                    break;
                default:
                    break;
            }

            // The icon is loaded only when a URL is present, with corners rounded by 10.
            if (!StringUtils.isEmpty(bean.getIcon())) {
                ImageLoader.getInstance().load(bean.getIcon()).radius(10.0F).into(helper.getView(R.id.iv_head));
            }

        }
    }


}
