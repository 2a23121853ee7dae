/*
 * Searches insurance orders by the typed text and lists them page by page. The search button
 * restarts at page 1 and replaces the list, while the adapter's load-more advances pageNo and
 * appends. A failed load-more steps pageNo back. InsurPoliAdapter draws the rows, and a tap opens
 * the order's detail.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.InsurPoliAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.InsurPoliEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInsurActivity extends XActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sear)
    ImageView ivSear;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    InsurPoliAdapter adapter;
    ApiRequests requester;
    /**
     * Shared by both load paths, this is the page that the current or next request asks for.
     */
    int pageNo = 1;
    int unusedCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insur;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initViews() {
        super.initViews();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        requester = new ApiRequests();
        adapter = new InsurPoliAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InsurPoliEntity.ResultBean item = (InsurPoliEntity.ResultBean) adapter.getItem(position);
                // Passes the row's getId value as the id extra, with which set to 1.
                Intent intent = new Intent(SearchInsurActivity.this, InsurDetailActivity.class).putExtra("id", item.getId()).putExtra("which", 1);
                ActivityUtils.startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request; onError undoes the step if the request fails.
                pageNo++;
                loadList(false);
            }
        }, mRecyclerView);

        adapter.setPreLoadNumber(2);


    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                pageNo = 1;
                loadList(true);
                break;
        }
    }

    /**
     * Requests one page of orders through ApiRequests.getOrderList, with state empty, page size 10
     * and the typed text as condition; refresh decides in the callback whether to replace or
     * append.
     */
    private void loadList(boolean refresh) {
        ApiRequests requests = new ApiRequests();
        Map<String, String> map = new HashMap<>();
        map.put("state", "");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("condition", etContent.getText().toString());
        requests.getOrderList(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, final Exception e) {
                LogUtils.e(e.getMessage());
                // A failed search changes nothing; only a failed load-more steps back and frees
                // the footer.
                if (!refresh) {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(final String response) {
                LogUtils.d(response);
                InsurPoliEntity result = new Gson().fromJson(response, InsurPoliEntity.class);
                // Any code other than 200 only shows the server's message. Network errors are logged
                // and a failed page is asked for again.
                if (result.getCode() == 200) {
                    List<InsurPoliEntity.ResultBean> orders = result.getResult();
                    // When there are no rows, a search hands this empty or null result to the
                    // adapter. The empty layout is then set, the background turns white if the
                    // adapter holds no rows, and loading is marked ended.
                    if (orders == null || orders.size() < 1) {
                        if (refresh) {
                            adapter.setNewData(orders);
                        }
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (refresh) {
                        adapter.setNewData(orders);
                        // Load-more is re-enabled because an earlier short page may have ended it.
                        adapter.setEnableLoadMore(true);
                    } else {
                        if (orders.size() > 0)
                            adapter.addData((Collection) orders);

                    }
                    // The 10 here matches pageSize. A short first page ends quietly with the end
                    // footer hidden, a short later page shows the end footer, and a full page
                    // leaves more to load.
                    if (pageNo == 1 && orders.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else if (orders.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }


                } else {
                    ToastUtils.showShort(result.getMsg());
                }

            }
        }, map);
    }

}
