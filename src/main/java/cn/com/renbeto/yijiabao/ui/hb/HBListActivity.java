/*
 * Shows a paged grid of items fetched from a list endpoint, three columns wide and 12 items per
 * page, with pull-to-refresh and load-more. The shared field pageNo drives paging: onStart and
 * pull-to-refresh reset it to 1, load-more increments it before the request, and a failed
 * load-more decrements it again. loadData's callbacks decide whether results replace or extend the
 * adapter data and which load-more state the footer gets. Tapping an item opens HBDetailctivity
 * with the item's fields as intent extras. A year-month picker is built at setup and shown from
 * tv_edit, writing its choice back into that view.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import lib.image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.entity.HBListEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HBListActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    MyHBdAdapter adapter;
    LinearLayout container;
    /**
     * Current 1-based page. Callers set it before loadData runs, because loadData only reads it.
     */
    int pageNo=1;

    /**
     * Built once in initTimePicker and shown on each tv_edit click, so the picker keeps its last
     * position between openings.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;

    /**
     * Posts pageNo and a fixed pageSize of 12. isRefresh tells the callbacks whether this load
     * replaces the list (page 1) or appends a later page.
     */
    private void loadData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "12");
        RequestUtil.postMapTo(ApiUrls.CongratsApi.congratsList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                // A refresh stops the spinner and re-enables load-more, which onRefresh had turned
                // off. A load-more rolls pageNo back so the next scroll asks for the same page
                // again.
                if (isRefresh) {
                    swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("CommissionRecord", response);
                // The body is parsed before the code is checked, so the response must be JSON
                // matching HBListEntity.
                HBListEntity hbListEntity = JSON.parseObject(response, HBListEntity.class);
                // Any code other than 200 shows the server message, is undone like a failed
                // request and returns without touching the list.
                if (hbListEntity.getCode() != 200) {
                    ToastUtils.showShort(hbListEntity.getMsg());
                    if (isRefresh) {
                        swipeLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                    return;
                }
                List<HBListEntity.ResultBeanX.ResultBean> result = hbListEntity.getResult().getResult();
                // A null or empty page means there is nothing more to load.
                if (result == null || result.size() < 1) {
                    // A refresh that comes back empty clears the old items and stops the spinner.
                    if (isRefresh) {
                        adapter.setNewData(result);
                        swipeLayout.setRefreshing(false);
                    }
                    // Inflated against the recycler's parent for layout params but not attached;
                    // the adapter shows it only while its data is empty.
                    View emptyV = getLayoutInflater().inflate(R.layout.empty_commission, (ViewGroup) recycler.getParent(), false);
                    adapter.setEmptyView(emptyV);
                    // Only when the list holds nothing at all are pull-to-refresh disabled and the
                    // background set to white. An empty later page leaves both unchanged.
                    if (adapter.getData().size() < 1) {
                        swipeLayout.setEnabled(false);
                        recycler.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    adapter.loadMoreEnd();
                    return;
                }
                if (isRefresh) {
                    adapter.setNewData(result);
                    adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    if (result.size() > 0) {
                        adapter.addData((Collection) result);
                    }
                }
                // Sets the footer from the page size. Page 1 with 5 items calls loadMoreEnd(true),
                // which hides the end footer. Page 3 with 5 items calls loadMoreEnd(), which shows
                // it. A full page of 12 calls loadMoreComplete, so the next scroll requests pageNo
                // + 1.
                if (pageNo == 1 && result.size() < 12) {
                    adapter.loadMoreEnd(true);
                } else {
                    if (result.size() < 12) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, map);
    }

    /**
     * The range runs from 1940-01-01 to the current moment and starts on today. setType enables
     * only the year and month columns, and the chosen date is written as yyyy-MM into tvEdit.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1940, Calendar.JANUARY, 1);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);

        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
                tvEdit.setText(time);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定").setCancelText("取消").setTitleText("选择时间")
                .setSubCalSize(14).setTitleSize(14).setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18).setTextColorCenter(getResources().getColor(R.color.colorAccentNew))
                .build();
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("预收贺报");
        tvEdit.setVisibility(View.GONE);
        // Three columns, matching the page size of 12 as four full rows.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyHBdAdapter(R.layout.item_hb_list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HBListEntity.ResultBeanX.ResultBean resultBean= (HBListEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                // The nested list is passed as a JSON string because the extra carries it as text;
                // the detail screen receives every other field separately.
                ActivityUtils.startActivity(new Intent(activity, HBDetailctivity.class).putExtra("id",resultBean.getId()).putExtra("url",resultBean.getUrl()).putExtra("count",resultBean.getCount()).putExtra("time",resultBean.getTime()).putExtra("name",resultBean.getName()).putExtra("isLike",resultBean.getIsLikes()).putExtra("list", JSON.toJSONString(resultBean.getList())));
            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling load-more during a refresh stops a scroll-triggered load from
                // incrementing pageNo while page 1 is in flight. loadData's callbacks re-enable
                // it.
                pageNo = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; loadData's error and non-200 paths undo it.
                pageNo++;
                loadData(false);
            }
        }, recycler);
        // Load-more fires once the list is scrolled to within 2 items of its end.
        adapter.setPreLoadNumber(2);

        initTimePicker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pageNo = 1;
        loadData(true);
    }

    /**
     * Receives both bound clicks through HBListActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                timePicker.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_hb;
    }

    @Override
    public Object newP() {
        // No presenter; this screen makes its requests directly through RequestUtil.
        return null;
    }

    /**
     * Binds each item's image, time, and like count. The count is shown with the suffix "人点赞"; for
     * example, 7 becomes "7人点赞".
     */
    public class MyHBdAdapter extends BaseQuickAdapter<HBListEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public MyHBdAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HBListEntity.ResultBeanX.ResultBean item) {

            if (!StringUtils.isEmpty(item.getUrl()))
                ImageLoader.getInstance().load(item.getUrl()).into(helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_date,item.getTime());
            helper.setText(R.id.tv_desc,item.getCount()+"人点赞");
        }
    }

}
