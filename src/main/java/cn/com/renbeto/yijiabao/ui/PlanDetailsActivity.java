/*
 * Shows who read one plan book. The plan id from the intent is fixed before the base class creates
 * the adapter and calls load. load posts a mail-detail request, and its reply fills a text header
 * with the plan's name, creation time and view count and gives the read records to the adapter as
 * rows. The title bar's right text opens a web page of the plan's reading statistics for the
 * broker stored in prefs.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.PlanDetailAdapter;
import cn.com.renbeto.yijiabao.api.MailApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.PlanDetailsEntity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

/**
 * A plan book and who read it (mail details and CustomerFollow; extra "planID", an int or a
 * String, and "readId", the mail that is read by opening it): the plan mail detail (type "1")
 * gives the plan's name, date and view count above one row per reading; "查看" opens the plan's
 * reading page.
 */
public class PlanDetailsActivity extends RecyclerScreen {
    private TextView header;
    private String planId;

    @Override
    public void initViews() {
        // get() rather than getStringExtra accepts the id as either an int or a String, and
        // String.valueOf turns either into text, e.g. 42 becomes "42".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("planID");
        planId = String.valueOf(id);
        header = new TextView(this);
        header.setPadding(32, 24, 32, 24);
        // planId and header must be set before this call, because the base initViews runs load,
        // which puts planId into the request. The adapter exists only after it, so the header is
        // added afterwards.
        super.initViews();
        setTitleText("计划书详情");
        adapter.addHeaderView(header);
        TextView open = findViewById(R.id.tv_right);
        open.setText("查看");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlanDetailsActivity.this, NewWebViewActivity.class)
                        .putExtra("url", ApiUrls.appUrl + "statistdetail.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&planId=" + planId)
                        .putExtra("title", "计划书阅读"));
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PlanDetailAdapter(R.layout.screen_read_row);
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("planId", planId);
        Object readId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("readId");
        // The mail id is readId when given, otherwise the plan id: readId 7 with plan "42" sends
        // id "7", and no readId sends "42".
        params.put("id", String.valueOf(readId != null ? readId : planId));
        new MailApi().readMailDetail(reply(PlanDetailsEntity.class, new Reply<PlanDetailsEntity>() {
            @Override
            public void on(PlanDetailsEntity entity) {
                // A non-200 code or a missing result only shows the server message and leaves the
                // header and rows unchanged.
                if (entity.getCode() != 200 || entity.getResult() == null) {
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                PlanDetailsEntity.ResultBean.PlanInfoBean plan = entity.getResult().getPlanInfo();
                if (plan != null) {
                    header.setText(plan.getPlanName() + "\n创建时间：" + plan.getCreateTime() + "\n浏览次数：" + plan.getViewCount());
                }
                // Rows go straight to setNewData, so the empty view of showRows is not installed
                // here. A missing planInfo still shows the rows under an empty header.
                adapter.setNewData(entity.getResult().getReadRecords());
            }
        }), params);
    }
}
