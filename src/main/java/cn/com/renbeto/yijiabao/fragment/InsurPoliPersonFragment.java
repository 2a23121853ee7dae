/*
 * Shows a paged list of insurance orders from the order-list endpoint, filtered by the status code
 * in type, with pull-to-refresh, load-more paging and an optional horizontal header of status
 * tags. initView sets up the adapter and listeners, maps the short codes "40" and "20" to "4001"
 * and "2001", then loads page 1. loadData posts type, pageNo and a page size of 10, then merges
 * the answer into the adapter. The refresh, load-more and tag handlers each set pageNo before
 * calling loadData, and loadData steps it back by one when a later page fails. The header only
 * appears if setSurrenderList ran before initView.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.InsurPersonList;
import cn.com.renbeto.yijiabao.entity.InsurPersonStateEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.InsurDetailActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * <p/>
 * 投保单
 */
@SuppressLint("ValidFragment")
public class InsurPoliPersonFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    InsurPoliPersonAdapter adapter;
    ApiRequests httpClient;
    /**
     * One-based page number sent with each request. Refresh and tag clicks reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    int pageNo = 1;

    /**
     * 状态
     * <p>
     * 2001 已生效 4001已退保
     */
    String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }


    /**
     * The state is also kept in the arguments, which initView reads back when the system has
     * re-created the fragment with the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public InsurPoliPersonFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public InsurPoliPersonFragment() {
    }


    @Override
    protected void initView() {
        // The arguments override the field, so a fragment re-created by the system gets the same
        // status as the one built with the String constructor.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        httpClient = new ApiRequests();
        adapter = new InsurPoliPersonAdapter(R.layout.item_insur_poli_person);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's orderId goes to the detail screen as "id", together with "which" set
                // to 1.
                InsurPersonList.ResultBean bean = (InsurPersonList.ResultBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), InsurDetailActivity.class).putExtra("id", bean.getOrderId()).putExtra("which", 1));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so loadData asks for the next page.
                // onError and non-200 answers take the increment back.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        // The next page is requested once scrolling comes within two items of the list's end.
        adapter.setPreLoadNumber(2);


        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Load-more is switched off while a refresh runs so a page request cannot overlap
                // it. loadData turns it back on when the refresh returns rows or fails.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        // The tag header is built only for a non-empty list. All tags are unchecked and then the
        // first is checked, so exactly one tag starts in the accent color.
        if (surrenderList != null && surrenderList.size() > 0) {
            View header = getLayoutInflater().inflate(R.layout.head_que_tag, null);
            RecyclerView headerRecycler = (RecyclerView) header.findViewById(R.id.recycler);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headerRecycler.setLayoutManager(manager);
            for (int i = 0; i < surrenderList.size(); i++)
                surrenderList.get(i).setCheck(false);

            surrenderList.get(0).setCheck(true);
            HeadTypeAdapter headTypeAdapter = new HeadTypeAdapter(R.layout.tv2);
            headTypeAdapter.setNewData(surrenderList);
            headerRecycler.setAdapter(headTypeAdapter);
            adapter.addHeaderView(header);
        }
        // Only these two short codes are widened: "40" becomes "4001" and "20" becomes "2001". Any
        // other value, including one set later by a header tag, is sent unchanged.
        if ("40".equals(type)) {
            type = "4001";
        } else if ("20".equals(type)) {
            type = "2001";
        }
        loadData(true);


    }

    /**
     * Status tags shared by the header built in initView and by HeadTypeAdapter's click handler.
     * The handler flips the check flag on these same objects.
     */
    private List<InsurPersonStateEntity.ResultBean.SurrenderBean> surrenderList;

    /**
     * Stores the caller's list reference. It only takes effect if called before initView builds
     * the header.
     */
    public void setSurrenderList(List<InsurPersonStateEntity.ResultBean.SurrenderBean> surrenderList) {
        this.surrenderList = surrenderList;
    }


    private void loadData(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null type into the text "null" instead of failing.
        map.put("type", "" + type);
        map.put("pageNo", "" + pageNo);
        // This 10 is the same number the end-of-paging checks below compare against.
        map.put("pageSize", "10");
        map.put("param","");
        RequestUtil.postMapTo(ApiUrls.CustomerApi.orderList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // A failed refresh stops the spinner and reopens paging. A failed later page
                // lowers pageNo, so the retry asks for the same page again: page 3 fails, pageNo
                // drops to 2, and the next scroll requests 3.
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The body is parsed before any check. The code and msg fields then decide which
                // branch runs.
                InsurPersonList listResponse = new Gson().fromJson(response, InsurPersonList.class);
                // Only code 200 touches the list. Any other code shows the server message and is
                // undone like a failed request.
                if (listResponse.getCode() == 200) {
                    List<InsurPersonList.ResultBean> list = listResponse.getResult();
                    if (list != null && list.size() >= 1) {
                        ll_no_data.setVisibility(View.GONE);
                        if (refresh) {
                            adapter.setNewData(list);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (list.size() > 0) {
                                adapter.addData((Collection) list);
                            }
                        }

                        // These checks decide whether paging continues. If page 1 has 7 rows,
                        // loadMoreEnd(true) ends paging and hides the footer. If page 3 has 4
                        // rows, loadMoreEnd() ends paging and keeps the end footer. A full page of
                        // 10 keeps paging open, so a last page of exactly 10 rows leads to one
                        // more request that comes back empty.
                        if (pageNo == 1 && list.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else if (refresh) {
                        // A null or empty first page stops the spinner and shows the no-data
                        // panel.
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A null or empty list clears any rows left from the previous status.
                        adapter.setNewData(list);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page keeps the rows and ends paging.
                        adapter.loadMoreEnd();
                    }
                } else {
                    // The server's message is shown as a toast.
                    ToastUtils.showShort(listResponse.getMsg());
                    if (refresh) { // undone like a failed request
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, map);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Renders the status tags. The checked tag is drawn in the accent color and the others in the
     * plain color.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<InsurPersonStateEntity.ResultBean.SurrenderBean, BaseViewHolder> {


        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final InsurPersonStateEntity.ResultBean.SurrenderBean item) {

            holder.setText(R.id.tv, item.getName());
            if (item.isCheck()) {
                holder.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                holder.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }

            holder.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicking a tag unchecks every tag, checks this one and redraws the header.
                    // It then resets pageNo and reloads page 1 for the tag's code. This reload
                    // neither shows the spinner nor turns off load-more.
                    for (int i = 0; i < surrenderList.size(); i++)
                        surrenderList.get(i).setCheck(false);
                    item.setCheck(true);
                    notifyDataSetChanged();
                    pageNo = 1;
                    // The tag's code is used as is, with no short-to-long mapping.
                    type = item.getCode();
                    loadData(true);
                }
            });
        }
    }

    /**
     * Binds one order row (product name, premium, policy holder name and mobile, apply date) and a
     * status icon, and wires the contact button to dialPhone.
     */
    public class InsurPoliPersonAdapter extends BaseQuickAdapter<InsurPersonList.ResultBean, BaseViewHolder> {

        public InsurPoliPersonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final InsurPersonList.ResultBean item) {
            holder.setText(R.id.tv_name, item.getInsName());
            holder.setText(R.id.tv_money, "¥" + item.getPrem());
            holder.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            holder.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            holder.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView stateIcon = holder.getView(R.id.iv_state);

            // Status "20" and "40" each pick an icon. Any other status sets no icon in this
            // method.
            switch (item.getStatus()) {
                case "20":
                    stateIcon.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case "40":
                    stateIcon.setImageResource(R.mipmap.icon_insur_ytb);
                    break;
            }

            holder.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialPhone(item.getTbrMobile());
                }
            });

        }

        /**
         * Shows a confirm dialog with the number. The call is placed only when the positive button
         * is tapped while CALL_PHONE is already granted. Otherwise the tap only requests the
         * permission, and the number is not dialled.
         */
        private void dialPhone(final String phone) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("拨打电话");
            builder.setMessage(phone);
            builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The request goes through the top activity with request code 1. The
                        // callback that receives the answer belongs to that activity.
                        ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        // 用户同意权限，执行我们的操作
                        PhoneUtils.call(phone);
                        dialog.dismiss();
                    }


                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
