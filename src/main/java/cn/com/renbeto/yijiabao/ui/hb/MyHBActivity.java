/*
 * Shows a paged, three-column grid of the user's records from congratsMyList, with pull-to-refresh
 * and load-more. pageNo is shared state: the refresh listener and onStart reset it to 1, the
 * load-more listener increments it before the request, and loadRecords rolls that increment back
 * when a load-more fails. Each request asks for 12 items, and a page shorter than 12 ends
 * load-more. A month picker built in initViews sets the year-month label in the title bar, and
 * tapping an item opens HBDetailctivity with that item's fields as extras.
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
import cn.com.renbeto.yijiabao.entity.MYHBEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyHBActivity extends XActivity {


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

    /**
     * Created in initViews; loadRecords and every listener assume it already exists.
     */
    MyHBdAdapter adapter;

    /**
     * Page number sent with the next request, counting from 1.
     */
    int pageNo = 1;
    LinearLayout containerLayout;

    /**
     * Built once by showMonthPicker during initViews and only shown on tv_edit taps.
     */
    private com.bigkoo.pickerview.view.TimePickerView datePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_hb;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * isRefresh is true for the refresh/first-page path, which also stops the refresh spinner. It
     * is false for load-more.
     */
    private void loadRecords(final boolean isRefresh) {
        // pageSize is 12, the same number the response handling below uses to decide whether more
        // pages exist.
        Map<String, String> params = new HashMap();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "12");

        RequestUtil.postMapTo(ApiUrls.CongratsApi.congratsMyList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // A failed refresh stops the spinner and re-allows load-more, which the refresh
                // listener turned off; a failed load-more rolls pageNo back so the next attempt
                // asks for the same page.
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
                MYHBEntity mybEntity = JSON.parseObject(response, MYHBEntity.class);
                // Any code other than 200 is handled like a network error below, after showing the
                // server's msg.
                if (mybEntity.getCode() == 200) {
                    List<MYHBEntity.ResultBeanX.ResultBean> records = mybEntity.getResult().getResult();
                    //判斷有無數據
                    if (records != null && records.size() >= 1) {
                        // A refresh replaces the list, a load-more appends to it.
                        if (isRefresh) {
                            adapter.setNewData(records);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            if (records.size() > 0) {
                                adapter.addData(records);
                            }
                        }
                        // Fewer than 12 rows marks the last page. On page 1, loadMoreEnd(true)
                        // hides the end footer because everything fits on one page; a short later
                        // page shows the footer; a full page of 12 leaves load-more open. E.g.
                        // page 1 with 5 rows hides it, page 3 with 7 shows it, any page with 12
                        // allows another request.
                        if (pageNo == 1 && records.size() < 12) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (records.size() < 12) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        //判斷有無數據
                        // A refresh that comes back empty clears the old items and stops the
                        // spinner.
                        if (isRefresh) {
                            adapter.setNewData(records);
                            swipeLayout.setRefreshing(false);
                        }
                        // Inflated against the recycler's parent only for layout params and not
                        // attached; the adapter displays it while it holds no items.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_commission, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // Only when nothing at all is listed is pull-to-refresh disabled and the
                        // background set to white; an empty load-more page after earlier data
                        // leaves the list untouched.
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // An empty page ends load-more, and pageNo is not rolled back on this
                        // path.
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(mybEntity.getMsg());
                    if (isRefresh) {
                        swipeLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, params);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("我的贺报");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so 1 is added and months below 10 get a leading zero:
        // index 2 gives "-03", index 10 gives "-11", the same shape the picker's yyyy-MM output
        // has.
        tvEdit.setText(year + (month + 1 < 10 ? "-0" : "-") + (month + 1));
        tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyHBdAdapter(R.layout.item_hb_my);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MYHBEntity.ResultBeanX.ResultBean entity = (MYHBEntity.ResultBeanX.ResultBean) baseQuickAdapter.getItem(i);
                // The item's nested list is turned into JSON text so it fits in a String extra.
                ActivityUtils.startActivity(new Intent(activity, HBDetailctivity.class)
                        .putExtra("id", entity.getId())
                        .putExtra("url", entity.getUrl())
                        .putExtra("count", entity.getCount())
                        .putExtra("time", entity.getTime())
                        .putExtra("name", entity.getName())
                        .putExtra("isLike", entity.getIsLikes())
                        .putExtra("list", JSON.toJSONString(entity.getList())));
            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts over at page 1 and disables load-more so a load-more request cannot run
                // during the refresh; loadRecords turns it back on.
                pageNo = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadRecords(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo moves forward before the request; loadRecords rolls it back if this page
                // fails.
                pageNo++;
                loadRecords(false);
            }
        }, recycler);

        // Built here so a tv_edit tap can show it straight away.
        showMonthPicker();//日期选择控件
    }

    public class MyHBdAdapter extends BaseQuickAdapter<MYHBEntity.ResultBeanX.ResultBean, BaseViewHolder> {
        public MyHBdAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYHBEntity.ResultBeanX.ResultBean item) {
            // The image load is skipped when the url is empty.
            if (!StringUtils.isEmpty(item.getUrl())) {
                ImageLoader.getInstance().load(item.getUrl()).into(helper.getView(R.id.iv_image));
            }
            helper.setText(R.id.tv_date, item.getTime());
            // Like count followed by a fixed suffix, e.g. 8 becomes "8人点赞".
            helper.setText(R.id.tv_desc, item.getCount() + "人点赞");
        }
    }

    /**
     * 选择月份的控件
     */
    private void showMonthPicker() {
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // The range runs from 1 January 1940 to the current time, and only the year and month
        // columns are shown.
        startDate.set(1940, Calendar.JANUARY, 1);
        // The picker opens on, and ends at, the current time, so later months cannot be chosen.
        final Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the choice as yyyy-MM, the same shape initViews puts there at start.
                String yearMonth = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
                tvEdit.setText(yearMonth);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(-1)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.colorAccentNew))
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start, including returning from another screen, resets to page 1 and reloads
        // through the refresh path, which replaces the list.
        pageNo = 1;
        loadRecords(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // datePicker is set in initViews, which runs before any click can arrive.
                datePicker.show();
                break;
        }
    }
}
