/*
 * Lists a customer's communication records, passed in through the constructor, and opens
 * VisitDetailActivity for the tapped record. It extends Fragment directly and handles the views
 * itself. onCreateView inflates the layout, binds fields with ButterKnife and only then calls
 * initView, so mRecyclerView is set before it is used. onDestroyView releases the binding through
 * the stored Unbinder.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CusFollowAdapter;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;
import cn.com.renbeto.yijiabao.ui.audio.VisitDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@SuppressLint("ValidFragment")
public class CusFollowFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * May be null or empty, in which case the empty view is shown. The click handler reads from
     * this same list.
     */
    List<CustomerDetailEntity.ResultBean.CommRecordListBean> records;

    Unbinder unbinder;

    public CusFollowFragment(){

    }

    CusFollowAdapter cusFollowAdapter;

    @SuppressLint("ValidFragment")
    public CusFollowFragment(List<CustomerDetailEntity.ResultBean.CommRecordListBean> records) {
        this.records = records;
    }

    /**
     * Needs mRecyclerView already bound, which onCreateView ensures by binding before it calls
     * this method.
     */
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cusFollowAdapter = new CusFollowAdapter(R.layout.item_interactive_customer2);
        mRecyclerView.setAdapter(cusFollowAdapter);

        if(records!=null && records.size()>0){
            cusFollowAdapter.setNewData(records);
        }else{

            //设置没有数据
            View view = getLayoutInflater().inflate(R.layout.empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            cusFollowAdapter.setEmptyView(view);
        }

        cusFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in records instead of the adapter. This works because the
                // adapter was given this same list, and taps happen only when it has rows. An id
                // of 42 is sent as the string "42".
                int commId = records.get(position).getId();
                startActivity(new Intent(getActivity(), VisitDetailActivity.class).putExtra("id", commId+""));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,  container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_birthday_remind, container, false);
        // Binding must come before initView; otherwise mRecyclerView would still be null there.
        unbinder = ButterKnife.bind(this,v);
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that call having run; unbind sets
        // mRecyclerView back to null.
        unbinder.unbind();
    }
}
