/*
 * Lists the customer's plan documents on a BaseListActivity screen: initView2 asks the
 * DataPresenter for one page using the inherited page counter and the stored cid, and showResult
 * parses the reply with fastjson and fills the adapter. Page 1 replaces the rows while later pages
 * append, and the result size decides whether load-more continues. Tapping a row opens the plan's
 * url in EVAWebActivity or NewWebViewActivity, chosen by the stored isEvaExpert flag.
 * PlanNewAdapter draws each plan's names, premium and image.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.PlanNewEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView2 uses getPresenter() as a DataPresenter, so this annotation must name that class.
 */
@Presenter(presenter = DataPresenter.class)
public class PlanNewActivity extends BaseListActivity {


    /**
     * Receives the raw reply text; the whole body is mapped onto ResultBeanX, whose result list
     * holds the rows of this page.
     */
    @Override
    public void showResult(String result) {
        PlanNewEntity.ResultBeanX bean = JSON.parseObject(result, PlanNewEntity.ResultBeanX.class);
        List<PlanNewEntity.ResultBeanX.ResultBean> datas = bean.getResult();
        // A null or empty result clears the rows and sets empty_view on page 1, and ends
        // load-more on a later page.
        if (datas == null || datas.size() < 1) {
            if (page == 1) {
                // A new empty list drops rows from earlier loads so the empty view becomes
                // visible.
                adapter.setNewData(new ArrayList<PlanNewEntity.ResultBeanX.ResultBean>());
            } else {
                adapter.loadMoreEnd();
            }
            View empty_view = getLayoutInflater().inflate(R.layout.empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(empty_view);
        } else {
            if (page == 1) {
                adapter.setNewData(datas);
                // The threshold 10 matches pageSize in initView2. Page 1 with 6 rows calls
                // loadMoreEnd(true), and page 1 with 10 rows makes no call. On a later page, 4 rows
                // calls loadMoreEnd() and 10 rows calls loadMoreComplete().
                if (datas.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) datas);
                if (datas.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
        // The refresh spinner is stopped on every path, whether rows were added or not.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads page at call time, so the counter must already hold the page wanted; for page 2 the
     * request carries pageNo "2" and pageSize "10".
     */
    @Override
    protected void initView2() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + 10);
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().loadResult(ApiUrls.CustomerApi.planList,
                map);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PlanNewAdapter(R.layout.item_plan_new);
    }

    @Override
    public void initData() {
        tvCenter.setText("计划书");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PlanNewEntity.ResultBeanX.ResultBean marketingPlanEntity = (PlanNewEntity.ResultBeanX.ResultBean) baseQuickAdapter.getItem(i);
                String url = marketingPlanEntity.getUrl();
                Intent mIntent;
                // Only the exact string Y selects EVAWebActivity; an absent, empty or any other
                // value, such as y, opens NewWebViewActivity.
                String isEva = SPUtils.getInstance().getString("isEvaExpert");
                if (!StringUtils.isEmpty(isEva) && "Y".equals(isEva)) {
                    mIntent = new Intent(PlanNewActivity.this, EVAWebActivity.class);
                } else {
                    mIntent = new Intent(PlanNewActivity.this, NewWebViewActivity.class);
                }
                // Both target screens receive the plan's url under the extra key url.
                mIntent.putExtra("url", url);
                ActivityUtils.startActivity(mIntent);


            }
        });
    }

  /**
   * Fills one item_plan_new row per plan: name, insurer, policyholder and insured lines, creation
   * time, yearly premium and an optional rounded image.
   */
  public   class PlanNewAdapter extends BaseQuickAdapter<PlanNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public PlanNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlanNewEntity.ResultBeanX.ResultBean marketingPlanEntity) {

            // When StringUtils.isEmpty is true for a name, it is shown as 未知 instead.
            String tbrName = StringUtils.isEmpty(marketingPlanEntity.getTbrName()) ? "未知" : marketingPlanEntity.getTbrName();
            String bbrName = StringUtils.isEmpty(marketingPlanEntity.getBbrName()) ? "未知" : marketingPlanEntity.getBbrName();
            // The policyholder and insured lines join the prefix, name, sex and age with fixed
            // runs of spaces, so a missing name still keeps the sex and age in place after 未知.
            baseViewHolder.setText(R.id.tv_name, marketingPlanEntity.getPlanName())
                    .setText(R.id.tv_company, marketingPlanEntity.getInsurerName())
                    .setText(R.id.tv_tbr, "投保人：" + tbrName + "              "
                            + marketingPlanEntity.getTbrSex() + "            "
                            + marketingPlanEntity.getTbrAge())
                    .setText(R.id.tv_bbr, "被保人：" + bbrName + "              "
                            + marketingPlanEntity.getBbrSex() + "            "
                            + marketingPlanEntity.getBbrAge())
                    .setText(R.id.tv_create_time, marketingPlanEntity.getCreateTime());

            // setBold applies to the premium just appended, so a premium of 5000 renders as
            // 年交：5000元 with only 5000 in bold.
            SpanUtils.with((TextView) baseViewHolder.getView(R.id.tv_pay))
                    .append("年交：")
                    .append("" + marketingPlanEntity.getPremium())
                    .setBold()
                    .append("元")
                    .create();
            // The image load is skipped entirely when StringUtils.isEmpty is true for planImg.
            if (!StringUtils.isEmpty(marketingPlanEntity.getPlanImg()))
                ImageLoader.get()
                        .load(marketingPlanEntity.getPlanImg())
                        .radius(10f)
                        .into(baseViewHolder.getView(R.id.iv_headimage));


        }

    }
}
