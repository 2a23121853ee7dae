/*
 * Shows one page of people of a given type, fetched from the brokerMyIncrease endpoint, in a
 * swipe-to-refresh list. initView binds the adapter and click handling, then calls initData, which
 * each pull-to-refresh runs again. The response either replaces the adapter's data or, when empty,
 * shows an empty view. The type string set at construction travels in the arguments and decides
 * which screen opens on a tap.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.AddPersonListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.customer.AddPersonDetailActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 添加好友
 */
@SuppressLint("ValidFragment")
public class AddPersonFragment extends XFragment {
    String type;
    AccountApi presenter2;
    AddPersonAdapter adapter;
    /**
     * Nothing in this class changes pageNo, so every request, refreshes included, asks for page 1.
     */
    int pageNo=1;
    /**
     * The last non-empty result list; adapter.setNewData receives this same list object.
     */
    private List<AddPersonListEntity.ResultBeanX.ResultBean> persons;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @SuppressLint("ValidFragment")
    public AddPersonFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }
    /**
     * The system re-creates the fragment with this constructor; initView reads the type back from
     * the arguments that the String constructor keeps.
     */
    public AddPersonFragment() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initView() {
        // Read again from the arguments so a fragment made with the empty constructor still gets
        // its type; the arguments must therefore be set.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter2=new AccountApi();
        // Rows use item_my_addperson, and the adapter stays empty until initData's response
        // arrives.
        adapter = new AddPersonAdapter(R.layout.item_my_addperson);
        mRecyclerView.setAdapter(adapter);

        // Before either screen opens, the tapped person's name and id go to SPUtils.getInstance().put under
        // "addPersonName" and "inviteBrokerId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         final AddPersonListEntity.ResultBeanX.ResultBean   bean= (AddPersonListEntity.ResultBeanX.ResultBean) adapter.getItem(position);
            SPUtils.getInstance().put("addPersonName",bean.getName());
            SPUtils.getInstance().put("inviteBrokerId",bean.getId());
            // Type "0" opens TeamPersonInfoActivity with the id as the brokerId extra; any other
            // type opens AddPersonDetailActivity with no extras.
            if(type.equals("0")){
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), TeamPersonInfoActivity.class).putExtra("brokerId",bean.getId()));
            }else{
                com.blankj.utilcode.util.ActivityUtils.startActivity(AddPersonDetailActivity.class);
            }
        }
    });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays shown until onResponse or onError clears it.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        // First load; later loads come only from pull-to-refresh.
        initData();
    }
    /**
     * Requests page pageNo of up to 40 people of this type, for the broker id returned by
     * SPUtils.getInstance().getString("brokerId").
     */
    private void initData(){
        LogUtils.e(new Object[]{type});
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", ""+pageNo);
        params.put("pageSize","40");
        // The broker id is read from preferences at request time, so a change there applies to the
        // next refresh.
        params.put("brokerId",SPUtils.getInstance().getString("brokerId"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.brokerMyIncrease, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failure only stops the spinner and logs; the list keeps whatever it showed.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e(new Object[]{e.getMessage()});
            }
            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(response);
                // Parsed with a fresh Gson; a body that does not match AddPersonListEntity as JSON
                // makes fromJson throw here.
                AddPersonListEntity entity = new Gson().fromJson(response, AddPersonListEntity.class);
                // Only code 200 counts as success. Any other code passes the server's msg to ToastUtils.showShort.
                if (entity.getCode() == 200) {
                    // A null or empty result list falls to the empty-view branch; one or more
                    // entries replace the adapter data.
                    if (entity.getResult().getResult() != null&&entity.getResult().getResult().size()>=1) {
                        persons=entity.getResult().getResult();
                        adapter.setNewData(persons);
                    } else {
                        // Inflated against the RecyclerView's parent without attaching, so its
                        // layout params fit while the adapter holds it.
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        // When adapter.getData() holds no entries, pull-to-refresh is turned off and the
                        // list background is set to white.
                        if(adapter.getData().size()<1){
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Marks that no further pages follow.
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Binds each AddPersonListEntity.ResultBeanX.ResultBean to one row. It is an inner class so it
     * can call getResources on the fragment.
     */
    public class AddPersonAdapter extends BaseQuickAdapter<AddPersonListEntity.ResultBeanX.ResultBean, BaseViewHolder>{
        public AddPersonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddPersonListEntity.ResultBeanX.ResultBean item) {
            helper.setText(R.id.tv_name, item.getName());//昵称
            helper.setText(R.id.tv_phone, item.getMobile());
            helper.setText(R.id.tv_date, item.getTime());//添加时间
            // An empty img clears the drawable, so a recycled row does not keep the previous
            // person's picture.
            if(!StringUtils.isEmpty(item.getImg())) {
                Picasso.get().load(item.getImg()).transform(new CircleTransform()).into((ImageView)helper.getView(R.id.iv_headimage));
            } else {
                ((ImageView) helper.getView(R.id.iv_headimage)).setImageDrawable(null);
            }
            // tv_third is shown only for "0". When third fails the StringUtils.isEmpty check, visibility is left
            // as it was.
            if(!StringUtils.isEmpty(item.getThird())) {
                if (item.getThird().equals("0")) {
                    helper.setVisible(R.id.tv_third, true);
                } else {
                    helper.setVisible(R.id.tv_third, false);
                }
            }
            if(!StringUtils.isEmpty(item.getState())) {
                // Only the state 已拒绝 gets hb_color4; other states leave the text color as it is.
                if("已拒绝".equals(item.getState())){
                    helper.setTextColor(R.id.tv_state,getResources().getColor(R.color.hb_color4));
                }
                helper.setText(R.id.tv_state, item.getState());
            }
        }
    }
}
