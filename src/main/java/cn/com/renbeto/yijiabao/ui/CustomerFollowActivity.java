/*
 * Shows a list of customers awaiting follow-up, loaded once from UserApi.getToDoList when the
 * views are initialised. The response string is parsed with Gson. On success the results are
 * stored in resultList and appended to the adapter. Tapping a row opens PlanDetailsActivity with
 * that row's cid as the planID extra, and the back icon closes the screen.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CustomerFollowAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.CustomerFollowEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.List;

import okhttp3.Call;

public class CustomerFollowActivity extends XActivity {

    CustomerFollowAdapter adapter;
    UserApi userApi;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    int pageIndex = 1;
    /**
     * Null until the first successful response; the item click handler reads rows from it by
     * position.
     */
    List<CustomerFollowEntity.ResultBean> resultList;


    /**
     * Runs once the views are bound, so tvTitle and mRecyclerView are set here; the load starts
     * last, after the adapter is attached.
     */
    @Override
    public void initViews() {
        tvTitle.setText("未跟进客户");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userApi = new UserApi();
        adapter = new CustomerFollowAdapter(R.layout.item_cutomer_follow);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes resultList, the list last passed to the adapter, and that row's
                // cid is sent under the key planID.
                String planID=resultList.get(position).getCid();
                startActivity(new Intent(activity, PlanDetailsActivity.class).putExtra("planID",planID));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadFollowList();
    }

    private void loadFollowList() {
        userApi.getToDoList(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Failures are logged and the user is told the list could not be loaded.
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                CustomerFollowEntity entity = new Gson().fromJson(response, CustomerFollowEntity.class);
                // Only code 200 fills the list. Any other code hands entity.getMsg() to ToastUtils.showShort.
                if (entity.getCode() == 200) {
                    resultList = entity.getResult();
                    // The raw Collection cast lets the result list go to addData whatever item
                    // type the adapter declares; addData appends, so the new rows follow any
                    // already shown.
                    adapter.addData((Collection) resultList);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_follow;
    }

    /**
     * Returns null because this screen uses no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Bound to the back icon; finishing the activity returns to the previous screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
