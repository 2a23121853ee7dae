/*
 * Shows a paged list of team activity entries from the team dynamic list endpoint, ten per page,
 * with pull-to-refresh and scroll-triggered load-more. lazyLoad builds the request from the type
 * and action arguments and the current pageNo. The DataPresenter hands the parsed entries back
 * through showList, which replaces the adapter data when pageNo is 1 and appends it otherwise.
 * Refresh resets pageNo to 1 and load-more increments it before calling lazyLoad, so pageNo names
 * the page the next response belongs to. Tapping an entry opens the person info screen for that
 * entry's broker.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.team.TeamDynamicList;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseFragment;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class ReceiveGuestsFragment extends BaseFragment<DataPresenter> implements DataView {
    @BindView(R.id.iRecyclerView)
    RecyclerView iRecyclerView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TeamDynamicAdapter guestAdapter;
    private String dynamicType;
    private String action;
    /**
     * 1-based page counter shared by the request builder and showList, which reads it to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;


    /**
     * Sends one request for the current page; pageSize 10 matches the size threshold showList uses
     * to detect the last page. When the stored brokerType is "99", the type parameter is
     * overwritten with "99" and the brokerId_other value is sent as brokerId, so the list is
     * fetched for that broker rather than by the fragment's own type argument.
     */
    private void lazyLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("type", dynamicType);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            params.put("type", "99");
            params.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        getPresenter().loadList(ApiUrls.TeamApi.teamDynamicList, params, TeamDynamicList.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        lazyLoad();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        dynamicType = getArguments().getString("type");
        action = getArguments().getString("action");
    }


    @Override
    protected void initData3(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        iRecyclerView.setLayoutManager(manager);
        //设置下拉刷新进度条的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //下拉刷新时重新加载第一页
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                lazyLoad();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        guestAdapter = new TeamDynamicAdapter(R.layout.item_new_team);
        iRecyclerView.setAdapter(guestAdapter);
        // Load-more fires when the user scrolls to within two items of the end, so the next page
        // is requested before the last row is reached.
        guestAdapter.setPreLoadNumber(2);
        guestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                lazyLoad();
            }

        }, iRecyclerView);

        guestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because showList only feeds TeamDynamicList entries into this
                // adapter.
                TeamDynamicList data = (TeamDynamicList) adapter.getItem(position);
                Intent intent = new Intent(context, TeamPersonInfoActivity.class);
                intent.putExtra("brokerId", data.getBrokerId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public void showList(List<?> list) {
        // For a null or empty page, the first page clears the old rows so a refresh with no
        // results shows the empty view, while later pages keep the existing rows and only end
        // load-more.
        if (list == null || list.size() < 1) {
            if (pageNo == 1) {
                guestAdapter.setNewData((List<TeamDynamicList>) new ArrayList<TeamDynamicList>());
            }
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) iRecyclerView.getParent(), false);
            guestAdapter.setEmptyView(view);
            guestAdapter.loadMoreEnd();
            return;
        }
        // Example: page 1 returning 7 rows replaces the data and ends load-more with true, which
        // hides the end footer, since fewer than 10 means no further page; page 3 returning 10
        // rows appends them and calls loadMoreComplete, so another scroll asks for page 4.
        if (pageNo == 1) {
            // The unchecked cast relies on loadList having been given TeamDynamicList.class.
            guestAdapter.setNewData((List<TeamDynamicList>) list);
            if (list.size() < 10) {
                guestAdapter.loadMoreEnd(true);
            }
        } else {
            guestAdapter.addData((Collection<? extends TeamDynamicList>) list);
            if (list.size() < 10) {
                guestAdapter.loadMoreEnd();
            } else {
                guestAdapter.loadMoreComplete();
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResult(String string) {

    }


    class TeamDynamicAdapter extends BaseQuickAdapter<TeamDynamicList, BaseViewHolder> {

        public TeamDynamicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamDynamicList item) {
            helper.setText(R.id.time, item.getDate());//时间
            helper.setText(R.id.name, item.getBrokerName());//名字
            helper.setText(R.id.position, item.getBrokerGrade());//职位
            helper.setText(R.id.content, item.getNote());//内容
            ImageView head_img = helper.getView(R.id.imageView);
            Picasso.get().load(item.getHeadImg()).transform(new CircleTransform()).into(head_img);
        }
    }
}
