/*
 * Loads the birthday reminder list from CustomerApi into a RecyclerView and, when a row is tapped,
 * opens the wishOper.html page in NewWebViewActivity for that customer. initView sets up the
 * adapter, starts initData and then attaches the click listener. initData parses the response with
 * Gson and either fills the adapter or shows an empty view.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.BirthdayRemindAdapter;
import cn.com.renbeto.yijiabao.api.CustomerApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.BirthdayRemindEntity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BirthdayRemindFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    BirthdayRemindAdapter adapter;

    /**
     * Replaced by each response with code 200, and left unchanged on errors or other codes.
     */
    private List<BirthdayRemindEntity.ResultBean> birthdays;
    CustomerApi birthdayApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_remind2;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BirthdayRemindAdapter(R.layout.item_birthday_reminder_new);
        mRecyclerView.setAdapter(adapter);

        birthdayApi = new CustomerApi();
        initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes birthdays directly, which works because the adapter was given
                // this same list in setNewData.
                String cid = birthdays.get(position).getCid();

                String webUrl = ApiUrls.appUrl + "wishOper.html";
                // token and brokerId are read from SPUtils.getInstance() at tap time, so the URL carries whatever
                // values are stored when the item is tapped.
                startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                        .putExtra("url", webUrl + "?token=" + SPUtils.getInstance().getString("token") + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&cid=" + cid)
                        .putExtra("title", "生日祝福"));

            }
        });
    }


    private void initData() {
        birthdayApi.getBirthdayList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                Gson gson = new Gson();
                BirthdayRemindEntity birthdayRemindEntity = gson.fromJson(response, BirthdayRemindEntity.class);
                if (birthdayRemindEntity.getCode() == 200) {
                    birthdays = birthdayRemindEntity.getResult();
                    // A null or empty result only sets the empty view; rows already shown are
                    // kept, because setNewData is not called.
                    if (birthdays == null || birthdays.size() < 1) {

                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);

                    } else {
                        adapter.setNewData(birthdays);
                    }
                } else {
                    // Other codes show the server msg and keep whatever list is already shown.
                    ToastUtils.showShort(birthdayRemindEntity.getMsg());
                }

            }
        });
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
    public void showToast() {

    }

    @Override
    public void showErrorDialog(String errorMsg) {

    }
}
