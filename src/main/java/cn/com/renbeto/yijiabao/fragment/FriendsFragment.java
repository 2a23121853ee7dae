/*
 * Fetches a list of friends of a given type from AccountApi.getWechatInformationList and shows it
 * in a vertical list with pull-to-refresh. initView sets up the adapter, the refresh colour and
 * the refresh listener, then makes the first request. Every request sends type, pagination and
 * pageSize, and a successful response replaces the adapter's data. Pulling to refresh calls
 * initData again with the same parameters.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.FriendsAdapter;
import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.entity.FriendEntity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class FriendsFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
     @BindView(R.id.swipeLayout)
     SwipeRefreshLayout mSwipeRefreshLayout;

     AccountApi presenter4;

    /**
     * Never changed in the shown code, so every request asks for page 1, sent as the string "1".
     */
    int pageNum=1;
    /**
     * Sent as the "type" request parameter. It stays null when the no-argument constructor is
     * used, and HashMap accepts that null value.
     */
    String type;
    FriendsAdapter adapter;

    public FriendsFragment(){

    }

    @SuppressLint("ValidFragment")
    public FriendsFragment(String type) {
        this.type = type;
    }
    private List<FriendEntity.ResultBeanX.ResultBean> friends;

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter4 = new AccountApi();
        adapter = new FriendsAdapter(R.layout.item_friends);
        mRecyclerView.setAdapter(adapter);

            // Sets the spinner colour to RGB (47, 223, 189).
            mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    initData();
                }
            });

        // Runs the first load as soon as the views are set up, without the spinner being shown.
        initData();
    }

    @Override
    public void showToast() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain both recycler and swipeLayout, or the binding throws.
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    private void initData() {
        LogUtils.e(type);
        Map<String, String> map =new HashMap<>();
        map.put("type", type);
        map.put("pagination", pageNum+""); //第一页开始
        // Each request asks for at most 40 entries, and only page pageNum is ever loaded.
        map.put("pageSize", "40");
        presenter4.getWechatInformationList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the spinner stops and the list keeps whatever data it already had.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // This runs inside both callbacks, so the indicator is cleared
                // whether the request succeeds or fails.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(response);
                FriendEntity entity = new Gson().fromJson(response, FriendEntity.class);
                if(entity.getCode() == 200){
                    // The list sits inside a nested result object. It replaces the adapter's data
                    // outright, even when it is empty, and no empty view is set.
                    friends = entity.getResult().getResult();
                    adapter.setNewData(friends);
                }else{
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }
}
