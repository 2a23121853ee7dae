/*
 * Shows a year's commission payout records in a list. initViews labels the screen with the current
 * year, sets up a list adapter whose item taps open a wage screen for that record's month,
 * requests the current year's records, then fills the year options. Tapping the year label opens a
 * picker, and choosing an entry relabels it and reloads records for the first four characters of
 * that entry. loadCommissionRecords sends the year to the request helper and parses the JSON reply
 * with Gson. It then shows the estimated amount and either replaces or appends list rows, setting
 * the load-more state from a page size of 10.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CommissionRecordAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.CommissionRecordEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 佣金发放记录
 */
public class CommissionRecordActivity extends XActivity {

    /**
     * Created in initViews before the first request is sent, so the response callback always finds
     * it set.
     */
    CommissionRecordAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yjyj)
    TextView tvYjyj;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Starts at 1 and is read only to tell the first page apart when choosing the load-more end
     * state.
     */
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("佣金发放记录");
        // Read once from the device calendar and reused for the label, the first request and the
        // picker options.
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        tvEdit.setText(year + "年");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionRecordAdapter(R.layout.item_commission_record);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommissionRecordEntity.ResultBean.ListBean item = (CommissionRecordEntity.ResultBean.ListBean) adapter.getItem(position);
                // Passes the first seven characters of the record's month as salDate, so a value
                // such as 2019-05-01 gives 2019-05; a month string shorter than seven characters
                // makes substring throw.
                startActivity(new Intent(activity, WageActivity.class).putExtra("salDate", item.getMonth().substring(0, 7)));
            }
        });

        // Runs before yearOptions is filled; the options are read only when the picker opens, so
        // this order is fine.
        loadCommissionRecords(true, year + "");

        // The picker offers these fixed entries plus the current year. Each entry must start with
        // four year digits, because the selection handler cuts the first 4 characters.
        yearOptions.add("2018年");
        yearOptions.add("2019年");
        // The contains check keeps the current year from appearing twice when it is 2018 or 2019;
        // any later year is appended, so the entries stay in ascending order.
        if (!yearOptions.contains(year + "年")) {
            yearOptions.add(year + "年");
        }
    }

    /**
     * Routes the three bound views: the back icon closes the screen, the year label opens the
     * picker and the top bar opens MyCommissionActivity.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Index 0 preselects the first entry, not the year currently shown in the label.
                showYearPicker(yearOptions, tvEdit, 0);
                break;
            case R.id.ll_top:
                ActivityUtils.startActivity(MyCommissionActivity.class);
                break;
        }
    }

    /**
     * With refresh true, the reply replaces the adapter rows; with refresh false, it appends to
     * them.
     */
    private void loadCommissionRecords(final boolean refresh, String year) {

        ApiRequests apiRequests = new ApiRequests();
        Map<String, String> map = new HashMap<>();
        map.put("year", year);
        apiRequests.getHisSalList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, so the list and the amount keep what they showed
                // before.
                LogUtils.e("CommissionRecord", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("CommissionRecord", response);
                // A body that is not valid JSON for this entity makes Gson throw here.
                CommissionRecordEntity commissionRecordEntity = new Gson().fromJson(response, CommissionRecordEntity.class);
                // Only code 200 is treated as success; any other code shows the server's message
                // as a toast.
                if (commissionRecordEntity.getCode() == 200) {

                    tvYjyj.setText(commissionRecordEntity.getResult().getEstimateAmt() + "");

                    List<CommissionRecordEntity.ResultBean.ListBean> list = commissionRecordEntity.getResult().getList();
                    // For a null or empty list on refresh, the old rows are cleared so the empty
                    // view can show. The background turns white only when the adapter holds no
                    // rows, and loadMoreEnd then stops further paging.
                    if (list == null || list.size() < 1) {
                        View view = getLayoutInflater().inflate(R.layout.empty_commission, (ViewGroup) recycler.getParent(), false);
                        if (refresh) {
                            adapter.setNewData(new ArrayList<CommissionRecordEntity.ResultBean.ListBean>());
                        }

                        adapter.setEmptyView(view);
                            if (adapter.getData().size()<1){
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (refresh) {
                        adapter.setNewData(list);
                        adapter.setEnableLoadMore(true);
                    } else {
                        if (list.size() > 0) {
                            adapter.addData((Collection) list);
                        }
                    }
                    // With 7 rows on page 1, loadMoreEnd(true) ends paging and hides the end
                    // footer. With 10 rows, loadMoreComplete allows another load. With fewer than
                    // 10 rows on a later page, loadMoreEnd ends paging and shows the footer.
                    if (page == 1 && list.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else
                            adapter.loadMoreComplete();
                    }
                } else
                    ToastUtils.showShort(commissionRecordEntity.getMsg());
            }
        }, map);
    }

    /**
     * Builds a one-column picker over options that starts at currentItem. On submit it writes the
     * chosen text into yearView and reloads with its first four characters, so 2019年 becomes 2019.
     */
    private void showYearPicker(final List<String> options, final TextView yearView, int currentItem) {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String commsionYearString = options.get(options1);

                yearView.setText(commsionYearString);
                loadCommissionRecords(true, commsionYearString.substring(0,4));

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }

                })
                .setSubmitText("确定").setCancelText("取消")
                .setTitleText("选择佣金发放时间")
                .setSubCalSize(14).setTitleSize(16)
                .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.cancel))
                .setContentTextSize(21)
                .setCyclic(false, false, false)
                .build();
        pvNoLinkOptions.setPicker(options);
        pvNoLinkOptions.setSelectOptions(currentItem);
        pvNoLinkOptions.show();
    }

    /**
     * Filled in initViews; each entry must begin with a four-digit year for the picker's substring
     * to work.
     */
    List<String> yearOptions = new ArrayList<>();

    private String selectedYear = "";

}
