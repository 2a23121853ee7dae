/*
 * Loads a list of customer follow entries from UserApi.getToDoList and shows them in a vertical
 * list. Tapping a row opens CustomerDetailActivity for a result. When that activity returns
 * RESULT_OK for request code 0, the list is fetched again. The adapter and the last results are
 * kept in fields shared by initView, the network callback and onActivityResult.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CustomerFollowAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.CustomerFollowEntity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CustomerFollowFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    UserApi presenter3;

    int pageNum=1;
    CustomerFollowAdapter adapter;
    List<CustomerFollowEntity.ResultBean> results;

    /**
     * Requires adapter and presenter3 to exist first, which initView arranges before calling this.
     * On a network error the message is logged and the empty view is shown.
     */
    private void initData() {
        presenter3.getToDoList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs,
                        (ViewGroup) mRecyclerView.getParent(), false);
                adapter.setEmptyView(view);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The response is parsed as JSON by Gson, and only code 200 is treated as success.
                CustomerFollowEntity entity = new Gson().fromJson(response, CustomerFollowEntity.class);
                if(entity.getCode() == 200){
                    results = entity.getResult();
                    // One or more results replace the adapter's data. A null or empty list shows
                    // the empty_planstatistivs view; for any other code the server's msg is shown
                    // as a toast.
                    if(results!=null &&results.size()>=1) {
                        adapter.setNewData(results);
                    }else{
                        //设置没有数据
                       View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs,
                                (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                    }
                }else{
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a RecyclerView with id recycler for the binding to succeed.
        return R.layout.activity_birthday_remind2;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         // The API object is created here, before initData uses it at the end of this method.
         presenter3 = new UserApi();
        adapter = new CustomerFollowAdapter(R.layout.item_cutomer_follow);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerFollowEntity.ResultBean item = (CustomerFollowEntity.ResultBean) adapter.getItem(position);
                // The cid is passed as a string, and request code 0 must match the check in
                // onActivityResult for the refresh to happen.
                startActivityForResult(new Intent(getContext(),CustomerDetailActivity.class).putExtra("cid", item.getCid()+""), 0);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code leaves the list as it is.
        if(resultCode == Activity.RESULT_OK && requestCode == 0){
            initData();
        }
    }
}
