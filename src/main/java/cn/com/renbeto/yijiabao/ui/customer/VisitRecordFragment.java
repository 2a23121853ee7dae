/*
 * Shows a customer's visit records as a paged list with pull-to-refresh and load-more, fetching
 * each page by POST for the customer id saved under "cid". initView wires the adapter and both
 * gestures, then loads page 1. Refresh resets pageNo to 1 and loads with isClean true to replace
 * the rows; load-more increments pageNo and loads with isClean false to append. loadRecords
 * decides from the reply whether loading more continues or ends. stopLoading rolls back the
 * gesture's state when a request fails or the server returns a code other than 200. Tapping a row
 * opens EditVisitRecord2Activity with the record id.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.VisitRecordEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class VisitRecordFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page number sent with each request; load-more raises it before loading, and
     * stopLoading lowers it again when that load fails.
     */
    int pageNo = 1;
    VisitRecordAdapter recordAdapter;
    ArticleApi articleApi;
    /**
     * Rows from the latest reply; replaced on each successful response.
     */
    private List<VisitRecordEntity.ResultBeanX.ResultBean> records;

    int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        articleApi = new ArticleApi();
        recordAdapter = new VisitRecordAdapter(R.layout.item_visit_record2);
        mRecyclerView.setAdapter(recordAdapter);

        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VisitRecordEntity.ResultBeanX.ResultBean item = (VisitRecordEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                // The id is passed as a string extra named "id".
                startActivity(new Intent(getActivity(), EditVisitRecord2Activity.class)
                        .putExtra("id", item.getId() + ""));
            }
        });

        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadRecords(false);
            }
        }, mRecyclerView);
        // Requests the next page once the list is scrolled to within 2 rows of its end.
        recordAdapter.setPreLoadNumber(2);


        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off during refresh so a page append cannot run alongside
                // the reload; a non-empty reply or stopLoading turns it back on.
                recordAdapter.setEnableLoadMore(false);
                loadRecords(true);
            }
        });
        // Initial load of page 1, replacing any rows.
        loadRecords(true);
    }


    /**
     * isClean true means replace the rows and stop the refresh spinner; false means append a page
     * requested by load-more. The pageSize of 10 here is the threshold the reply handling uses to
     * detect the last page.
     */
    private void loadRecords(boolean isClean) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        RequestUtil.postMapTo(ApiUrls.CustomerApi.customerVisitList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                // A transport failure rolls back the gesture state through stopLoading.
                stopLoading(isClean);

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                VisitRecordEntity entity = new Gson().fromJson(response, VisitRecordEntity.class);
                // Any code other than 200 shows the server's msg and rolls back the same way as a
                // transport failure.
                if (entity.getCode() == 200) {
                    records = entity.getResult().getResult();
                    if (records == null || records.size() < 1) {
                        if (isClean) {
                            recordAdapter.setNewData(records);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The empty view appears only while the adapter has no rows, and in that
                        // case the list background is also set to white.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        recordAdapter.setEmptyView(emptyView);
                        if (recordAdapter.getData().size() < 1) {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        recordAdapter.loadMoreEnd();
                    } else {
                        if (isClean) {//下拉刷新的时候
                            recordAdapter.setNewData(records);
                            recordAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (records.size() > 0) {
                                recordAdapter.addData(records);
                            }
                        }
                        // A first page with fewer than 10 rows ends loading with the end footer
                        // hidden. On later pages fewer than 10 rows, for example 4 on page 3, show
                        // the end footer, and exactly 10 rows leave loading open for the next
                        // page.
                        if (pageNo == 1 && records.size() < 10) {
                            recordAdapter.loadMoreEnd(true);
                        } else {
                            if (records.size() < 10) {
                                recordAdapter.loadMoreEnd();
                            } else {
                                recordAdapter.loadMoreComplete();
                            }
                        }

                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    stopLoading(isClean);
                }

            }
        }, params);
    }

    private void stopLoading(boolean isClean) {
        // After a failed refresh the spinner stops and load-more is re-enabled. After a failed
        // load-more pageNo goes back one so the next attempt asks for the same page: a failed page
        // 3 returns pageNo to 2, and the next load-more requests 3 again.
        if (isClean) {
            mSwipeRefreshLayout.setRefreshing(false);
            recordAdapter.setEnableLoadMore(true);
        } else {
            pageNo--;
            recordAdapter.loadMoreComplete();
        }
    }


    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecordEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public VisitRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitRecordEntity.ResultBeanX.ResultBean mEntity) {
            helper.setText(R.id.tv_tag, mEntity.getVisitEvent());
            // Two leading spaces indent the remark; the visibility test below checks the raw
            // remark, not this padded text.
            helper.setText(R.id.tv_remark, "  " + mEntity.getRemark());
            helper.setText(R.id.tv_date, mEntity.getVisitTime());
            TextView tvRemark = helper.getView(R.id.tv_remark);
            if (StringUtils.isEmpty(mEntity.getRemark())) {//备注信息为空就隐藏
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
            }

            LinearLayout linearLayout = helper.getView(R.id.ll_images);
            //显示图片
            String img = mEntity.getImg();
            // img holds comma-separated image URLs; for example "a.jpg,,b.jpg" splits into three
            // entries and yields two image views, because empty entries are skipped.
            String[] imgs = img.split(",");
            // Row views are reused, so image views from a previously bound record are removed
            // before new ones are added.
            linearLayout.removeAllViews();
            // Visibility depends on the first entry alone; an empty first entry hides the whole
            // image strip.
            if (!StringUtils.isEmpty(imgs[0])) {
                linearLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgs.length; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each image is an 86dp square, cropped to fill it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(86.0F), ConvertUtils.dp2px(86.0F));
                    imageView.setLayoutParams(layoutParams);
                    if (!StringUtils.isEmpty(imgs[i])) {

                        Picasso.get().load(imgs[i]).into(imageView);
                        linearLayout.addView(imageView);
                    }
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

}
