/*
 * Shows a pull-to-refresh, paged list of insurance notices of one type, posted ten at a time to
 * the notice list endpoint through RequestUtil.postMapTo. The flow matches StudyFragment: initView
 * wires the adapter and listeners and then loads page 1, and loadData's refresh flag decides
 * between replacing and appending, with pageNo as the shared page cursor. Each row is drawn by
 * TBGZSAdapter and shows the policy name, premium, applicant, date, a status icon and a
 * notice-state badge. Tapping a row opens InsurDetailActivity; one row button opens the notice in
 * a web page through openWebPage, and the other opens a share popup.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.TBGZSListEntity;
import cn.com.renbeto.yijiabao.ui.InsurDetailActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class TBGZSFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * An instance of a non-static inner class, so its click handlers can reach getActivity() and
     * openWebPage of this fragment.
     */
    TBGZSAdapter adapter;

    ApiRequests noticeApi;
    /**
     * Sent as the "type" parameter, and kept in the arguments for re-creation.
     */
    String type;
    /**
     * One-based page last requested; raised before a load-more request and lowered again when that
     * request fails.
     */
    int pageNo = 1;

    public TBGZSFragment() {
    }

    @SuppressLint("ValidFragment")
    public TBGZSFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Shares StudyFragment's layout, which must contain the recycler and swipeLayout ids that
        // TBGZSFragment_ViewBinding requires.
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // Needs arguments from TBGZSFragment(String); the no-argument constructor leaves them
        // unset.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeApi = new ApiRequests();
        adapter = new TBGZSAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Rows are TBGZSListEntity.ResultBean; the detail screen receives the order id and
                // which set to 1.
                TBGZSListEntity.ResultBean object = (TBGZSListEntity.ResultBean) baseQuickAdapter.getItem(i);
                ActivityUtils.startActivity(new Intent(getActivity(), InsurDetailActivity.class)
                        .putExtra("id", object.getOrderId())
                        .putExtra("which", 1));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        // The next page is requested when the list is within two rows of its end.
        adapter.setPreLoadNumber(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turning load-more off keeps a page request from appending during the refresh;
                // the error path and a non-empty success turn it on again.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });

        loadData(true);
    }

    /**
     * Posts type, pageNo, a pageSize of 10 and param. refresh chooses whether a good answer
     * replaces the list, and whether an error stops the spinner or rolls pageNo back.
     */
    private void loadData(boolean refresh) {
        Map<String, String> requestParams = new HashMap<>();
        // String concatenation turns a null type into the text null instead of failing.
        requestParams.put("type", this.type + "");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", "10");
        requestParams.put("param", "");
        // The endpoint path comes from ApiConstants.CustomerApi.noticeList; the callback then runs
        // onError or onResponse.
        RequestUtil.postMapTo(cn.com.renbeto.yijiabao.newbase.ApiConstants.CustomerApi.noticeList, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    // Steps back the page raised in onLoadMoreRequested, so the next scroll asks
                    // for it again.
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                LogUtils.d(response);
                // The whole body is mapped to TBGZSListEntity, and only code 200 is read as
                // success.
                TBGZSListEntity baseBean = new Gson().fromJson(response, TBGZSListEntity.class);
                if (baseBean.getCode() == 200) {
                    List<TBGZSListEntity.ResultBean> list = baseBean.getResult();
                    // An empty or missing page clears the list on a refresh and sets
                    // R.layout.empty_insur as the empty view. When
                    // adapter.getData() has no entries, the swipe gesture is disabled and the list turns
                    // white.
                    if (list == null || list.size() < 1) {
                        if (refresh) {
                            adapter.setNewData(list);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Set on every empty answer; the adapter shows it whenever it holds no
                        // rows.
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

                        }
                        // Also reached on load-more, where the earlier rows stay and paging simply
                        // stops.
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (refresh) {
                        // setNewData replaces the rows, and enabling load-more undoes the
                        // disabling done in onRefresh.
                        adapter.setNewData(list);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (list.size() > 0) {
                            // 追加到已有数据
                            adapter.addData((Collection) list);
                        }
                    }

                    // Example with pageSize 10: page 1 with 3 rows ends paging with the footer
                    // hidden, page 2 with 6 rows ends it with the footer shown, and 10 rows
                    // completes this load and leaves paging open.
                    if (pageNo == 1 && list.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        }, requestParams);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Binds one notice per item_insur_poli row; every row shows the bottom button bar and hides
     * tv_contact.
     */
    public class TBGZSAdapter extends BaseQuickAdapter<TBGZSListEntity.ResultBean, BaseViewHolder> {

        public TBGZSAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TBGZSListEntity.ResultBean item) {
            // The premium gets a yuan sign, and the applicant, phone and date each get a label in
            // front.
            helper.setText(R.id.tv_name, item.getInsName());
            helper.setText(R.id.tv_money, "¥" + item.getPrem());
            helper.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            helper.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView imageView = helper.getView(R.id.iv_state);
            // Picks the state icon from the status string; 10, 20 and 40 each have their own
            // mipmap.
            switch (item.getStatus()) {
                case "10":
                    imageView.setImageResource(R.mipmap.icon_dsx_insur);
                    break;
                case "20":
                    imageView.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case "40":
                    imageView.setImageResource(R.mipmap.icon_insur_ytb);
                    break;
            }


            helper.setVisible(R.id.tv_statu, true);
            TextView tvStatu = helper.getView(R.id.tv_statu);
            // The badge follows noticeState: A, B and C each get a drawable built from white and
            // red, the accent colour or green, text in that same colour and a label of their own.
            switch (item.getNoticeState()) {
                case "A":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.red), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.red));
                    tvStatu.setText("未签署");
                    break;
                case "B":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.colorAccentNew), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.colorAccentNew));
                    tvStatu.setText("已签署");
                    break;
                case "C":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.green), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.green));
                    tvStatu.setText("已确认");
                    break;
            }


            helper.setVisible(R.id.ll_change, true);
            helper.setVisible(R.id.tv_contact, false);
            // The left button opens the notice page in NewWebViewActivity.
            helper.setText(R.id.tv_left, "查看告知书")
                    .setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The query joins the stored brokerId and brokerSign with the row's
                            // orderId, policyCode and notice URL, and passes noticeState as
                            // isConfirm.
                            String url = ApiUrls.appUrl + "informBook.html?brokerId=" + SPUtils.getInstance().getString("brokerId") +
                                    "&app=true&orderId=" + item.getOrderId() + "&policyCode=" + item.getPolicyCode() +
                                    "&noticeUrl=" + item.getUrl() + "&brokerSign=" + SPUtils.getInstance().getString("brokerSign") + "" +
                                    "&isConfirm=" + item.getNoticeState();
                            // No title, subtitle or image, and sharing is off.
                            openWebPage(url, "", "", "", false);
                        }
                    });
            // Falls back to the stored "nickName" when StringUtils.isEmpty holds for "user_name".
            String nickName = SPUtils.getInstance().getString("user_name");
            if (StringUtils.isEmpty(nickName)) {
                nickName = SPUtils.getInstance().getString("nickName");
            }
            // nickName is reassigned above, so the anonymous listener must capture this final
            // copy.
            final String finalNickName = nickName;
            helper.setText(R.id.tv_right, "分享告知书")
                    .setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new popup is built on every tap, from the activity and the
                            // tv_right id.
                            SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.tv_right);
                            // Shares the row's shareNoticeUrl, with the broker's name inside the
                            // invitation text.
                            sharePopWindow.setUrl(item.getShareNoticeUrl(), "投保告知书", finalNickName + "邀请您签署线上投保告知书", "投保告知书");
                            sharePopWindow.createPopupWindow();
                        }
                    });
        }
    }

    /**
     * 打开新webview页面
     */
    public void openWebPage(String url, String title, String subtitle, String imageUrl, boolean isShare) {
        Intent intent = new Intent(mContext, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", title);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isShare", isShare);
        intent.putExtra("shareUrl", "");
        intent.putExtra("contentId", "");
        ActivityUtils.startActivity(intent);
    }

}
