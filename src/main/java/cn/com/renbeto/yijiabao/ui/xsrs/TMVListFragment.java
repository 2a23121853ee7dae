/*
 * Shows one tab of applications filtered by a state code: it loads the list from the server and
 * renders each entry with a layout chosen by that code. The String constructor stores the code in
 * the arguments. initView reads it back, wires the RecyclerView, pull-to-refresh and row clicks,
 * then calls initData. initData posts the code, tags each returned ListBean with an item type and
 * hands the refilled dataList to TMVAdapter, whose convert fills one of four row layouts per type.
 * Tapping a row saves its id under "applyId" in shared preferences and opens a web preview; signed
 * rows can also fetch a contract view address on demand.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.TMVEntity;
import cn.com.renbeto.yijiabao.entity.TMVEntity.ResultBean.ListBean;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.TMVH5Activity;
import cn.com.renbeto.yijiabao.widget.pop.TMBPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ValidFragment")
public class TMVListFragment extends XFragment {

    /**
     * Filled by TMVListFragment_ViewBinding and set back to null by its unbind, so these two views
     * are usable only between those calls.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initView over dataList, so the adapter is built on that same list object.
     */
    TMVAdapter adapter;
    int pageNum = 1;
    /**
     * Backing list for the rows: initData clears and refills it on every successful response, then
     * passes it to setNewData.
     */
    List<ListBean> dataList = new ArrayList<>();
    /**
     * State code for this tab, one of the codes listed above initData. It decides both the item
     * type that initData assigns and which label convert shows for type 1 rows.
     */
    String applyState;

    /**
     * The system re-creates the fragment with this constructor; initView reads applyState back
     * from the arguments that the String constructor keeps.
     */
    public TMVListFragment() {
    }

    /**
     * Stores the code in the field for immediate use and in the arguments under the key
     * "applyState", the same key initView reads.
     */
    @SuppressLint("ValidFragment")
    public TMVListFragment(String applyState){
        this.applyState = applyState;
        Bundle args = new Bundle();
        args.putString("applyState", applyState);
        setArguments(args);
    }

    @Override
    public void showToast() {

    }

    @Override
    protected void initView() {
        // Overwrites the field from the arguments, so a fragment re-created through the empty
        // constructor still knows its tab.
        applyState = getArguments().getString("applyState");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TMVAdapter(dataList);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until onResponse or onError in initData switches it off.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Every row is a ListBean, so the cast holds for any position the adapter reports.
                ListBean listBean = (ListBean) baseQuickAdapter.getItem(position);
                // The row id is saved as a string under "applyId" in shared preferences before the
                // preview opens; the same id also goes into the URL below.
                SPUtils.getInstance().put("applyId",""+listBean.getId());

                Intent intent = new Intent(getActivity(), TMVH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","入司信息预览");
                bundle.putString("code",applyState);
                // URL is ApiUrls.appUrl plus intoPreview.html with the stored token and the row id
                // as query parameters; for id 57 it ends in "&applyId=57".
                bundle.putString("url", ApiUrls.appUrl+"intoPreview.html?token="+ SPUtils.getInstance().getString("token")+"&applyId="+listBean.getId());
                intent.putExtras(bundle);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        });
        // First load. onStart also calls initData, so the list is requested again each time the
        // fragment starts.
        initData();
    }

    /*
     * 申请状态：2待确认，3待审核，4审核不通过，5待签约，6已签约
     */
    private void initData() {
        LogUtils.e(applyState);
        // Only applyState is posted to the apply query-list endpoint. The response replaces the
        // whole list rather than appending to it, so every call reloads from scratch.
        Map<String,String> params = new HashMap<>();
        params.put("applyState",applyState);
        RequestUtil.postMapTo(cn.com.renbeto.yijiabao.newbase.HttpApi.EnterApplyApi.applyQueryList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the spinner is stopped and the message logged; the rows shown
                // before stay as they were.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(response);
                // Parsed with Gson into TMVEntity. A code of 200 counts as success; any other code
                // shows the server's msg as a toast.
                TMVEntity msgEntity = new Gson().fromJson(response,TMVEntity.class);
                if(msgEntity.getCode() == 200){
                    // Clearing before the refill keeps repeated loads from refresh and onStart
                    // from duplicating rows.
                    dataList.clear();
                    // The whole list arrives in one response, so the adapter is told at once that
                    // there is nothing more to load.
                    adapter.loadMoreEnd();
                    String userType = msgEntity.getResult().getUserType();
                    // userType is stored under "userType" on every successful load, even when the
                    // list is empty.
                    SPUtils.getInstance().put("userType",userType);
                    if(msgEntity.getResult().getList()!=null&&msgEntity.getResult().getList().size()>=1){
                        // Item type follows the tab: "5" gives type 2, "6" gives type 3, "2" gives
                        // type 4, and any other code, covering "3" and "4", gives type 1. For
                        // example, three entries on tab "6" become three type 3 rows. Each type
                        // must be one registered in the TMVAdapter constructor.
                        if("5".equals(applyState)){
                            for (int i = 0; i < msgEntity.getResult().getList().size(); i++) {
                                ListBean tmvEntity = msgEntity.getResult().getList().get(i);
                                tmvEntity.setItemType(2);
                                dataList.add(tmvEntity);
                            }
                        }else if("6".equals(applyState)){
                            for (int i = 0; i < msgEntity.getResult().getList().size(); i++) {
                                ListBean tmvEntity = msgEntity.getResult().getList().get(i);
                                tmvEntity.setItemType(3);
                                dataList.add(tmvEntity);
                            }
                        }else if("2".equals(applyState)){
                            for (int i = 0; i < msgEntity.getResult().getList().size(); i++) {
                                ListBean tmvEntity = msgEntity.getResult().getList().get(i);
                                tmvEntity.setItemType(4);
                                dataList.add(tmvEntity);
                            }
                        } else{
                            for (int i = 0; i < msgEntity.getResult().getList().size(); i++) {
                                ListBean tmvEntity = msgEntity.getResult().getList().get(i);
                                tmvEntity.setItemType(1);
                                dataList.add(tmvEntity);
                            }
                        }
                    }else {
                        // With no entries, an empty view is inflated with the RecyclerView's
                        // parent supplying layout params only, not attaching it, and handed to the
                        // adapter.
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // If the adapter holds no rows at this point, pull-to-refresh is disabled
                        // and the list turns white; this class never enables it again.
                        if(adapter.getData().size()<1){
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                    // Runs for both the filled and the empty result, so an empty answer also
                    // clears rows shown before.
                    adapter.setNewData(dataList);
                }else {
                    ToastUtils.showShort(msgEntity.getMsg());
                }
            }
        },params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so the list is fetched again after returning
        // from the preview or contract screens.
        initData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.recycler and R.id.swipeLayout, because the binding looks
        // both up as required views.
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        // No presenter: every request is made directly from this class.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Inner class so convert can read the fragment's applyState, getActivity and getResources.
     * Each row's view type is the item type set on its ListBean in initData.
     */
    public class TMVAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {


        TextView reviewNameView;
        TextView extraView;

        /**
         * Types 1 to 4 are the only ones initData assigns, and each maps to its own row layout.
         */
        public TMVAdapter(List<ListBean> data) {
            super(data);
            addItemType(1, R.layout.item_tmv);
            addItemType(2, R.layout.item_tmv2);
            addItemType(3, R.layout.item_tmv3);
            addItemType(4, R.layout.item_tmv4);
        }


        /**
         * Context.getDrawable, used for the rejected icon, needs API 21, which is what the NewApi
         * suppression covers.
         */
        @Override
        @SuppressLint("NewApi")
        protected void convert(BaseViewHolder holder, ListBean item) {

            // applyState is fixed for one fragment, so all type 1 rows take the same branch: tab
            // "3" gives pending-review rows, tab "4" gives rejected rows, and any other code only
            // gets the avatar.
            switch (holder.getItemViewType()) {
                case 1:
                    if ("3".equals(applyState)) {
                        holder.setText(R.id.tv_states, "待审核");
                        holder.setText(R.id.tv_name, item.getBrokerName())
                                .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                                .setText(R.id.tv_years, item.getCreateTime())
                                .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                                .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime());
                        // BrokerType "3" shows the iv_thrid badge. It is hidden explicitly
                        // otherwise because a reused holder may still show it from an earlier row.
                        if ("3".equals(item.getBrokerType())) {
                            holder.setVisible(R.id.iv_thrid, true);
                        } else {
                            holder.setVisible(R.id.iv_thrid, false);
                        }
                    } else if("4".equals(applyState)){
                        holder.setText(R.id.tv_states,"未通过");
                        TextView tv_states = holder.getView(R.id.tv_states);
                        // The rejected label is drawn in red, with the icon to its right and a 10
                        // pixel gap.
                        tv_states.setTextColor(getActivity().getResources().getColor(R.color.red));
                        Drawable drawable = getActivity().getDrawable(R.drawable.icon_tmv_wtg);
                        tv_states.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
                        tv_states.setCompoundDrawablePadding(10);
                        holder.setText(R.id.tv_name, item.getBrokerName())
                                .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                                .setText(R.id.tv_years, item.getCreateTime())
                                .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                                .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime());
                        // Each branch sets tv_shr and tv_sht visibility explicitly, since holders
                        // are reused across rows.
                        if(StringUtils.isEmpty(item.getReviewName())){
                            holder.getView(R.id.tv_sht).setVisibility(View.GONE);
                            reviewNameView = holder.getView(R.id.tv_shr);
                            reviewNameView.setVisibility(View.GONE);
                        }else{
                            holder.setVisible(R.id.tv_shr,true);
                            holder.setVisible(R.id.tv_sht,true);
                            holder.setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                                    .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime());
                        }
                        // The listener below is set again on every bind, replacing the old one, so
                        // the popup always shows the reason of the row currently bound.
                        String reason = item.getReason();

                        // 点击状态查看未通过原因
                        tv_states.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The popup is attached to the current top activity and cannot be
                                // dismissed by touching outside it.
                                BasePopupWindow pop = new TMBPopup(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),reason);
                                pop.setAllowDismissWhenTouchOutside(false);
                                pop.showPopupWindow();
                            }
                        });

                    }
                    // The avatar is loaded with a corner radius of 200, and only when the item has
                    // a head image URL.
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg()).radius(200f).into(holder.getView(R.id.iv_headimage));
                    }
                    break;
                case 2:
                    // Type 2 rows, from tab "5", fill every confirmation and review field with a
                    // fixed label and toggle no visibility.
                    holder.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime())
                            .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                            .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime())
                            .setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                            .setText(R.id.tv_states, "待签约")
                            .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime());
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg()).radius(200f).into(holder.getView(R.id.iv_headimage));
                    }
                    break;
                case 3:
                    // Type 3 rows, from tab "6", add a signing time and a contract button to the
                    // review fields.
                    holder.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime())
                            .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                            .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime())
                            .setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                            .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime())
                            .setText(R.id.tv_states, "审核通过")
                            .setText(R.id.tv_qyt, "签约时间：" + item.getReviewTime());
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg()).radius(200f).into(holder.getView(R.id.iv_headimage));
                    }
                    holder.getView(R.id.tv_hetong).setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew),40));
                    // Clicking posts this row's contractId to the contract view endpoint and opens
                    // the result in H5Activity with an empty title.
                    holder.getView(R.id.tv_hetong).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("contractId", item.getContractId());
                            RequestUtil.postMapTo(cn.com.renbeto.yijiabao.newbase.HttpApi.CustomerApi.fddContractView, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // Errors are only logged; the user sees no message.
                                    LogUtils.e(e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    LogUtils.d(response);
                                    // 成功时 msg 字段为合同查看地址
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    // fastjson's getIntValue yields 0 when "code" is absent, so a
                                    // reply without a code is treated as a failure and its msg is
                                    // toasted.
                                    if(jsonObject.getIntValue("code") == 200){
                                        String msg = jsonObject.getString("msg");
                                        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(mContext, H5Activity.class).putExtra("url", msg).putExtra("title", ""));
                                    }else{
                                        ToastUtils.showShort(jsonObject.getString("msg"));
                                    }

                                }
                            }, map);

                        }


                    });
                    break;
                case 4:
                    // Type 4 rows, from tab "2", show only name, inviter and creation time, plus
                    // the same broker badge rule as type 1.
                    holder.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime());
                    holder.setText(R.id.tv_states,"待确认");
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg()).radius(200f).into(holder.getView(R.id.iv_headimage));
                    }
                    if ("3".equals(item.getBrokerType())) {
                        holder.setVisible(R.id.iv_thrid, true);
                    } else {
                        holder.setVisible(R.id.iv_thrid, false);
                    }
                    break;
            }
        }

    }


}
