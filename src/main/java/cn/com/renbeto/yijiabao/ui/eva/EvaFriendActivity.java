/*
 * Lists chat contacts page by page and sends a shared item to whichever contact is tapped. The
 * presenter named in @Presenter loads each page from the chat-list endpoint. showResult parses the
 * reply with fastjson and fills EvaFriendAdapter, and it ends load-more when a page is empty or
 * short. initData reads the intent extras (title, url, image, content, id, type) that the row
 * click later passes to EvaMessageSender.sendMessage2, together with the contact's receiver id.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.ImageLoader;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.eva.bean.planner.PlannerListResponse;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class EvaFriendActivity extends BaseListActivity {
    String title;
    String content;
    String itemId;
    String imgUrl;
    String type;
    /**
     * Stays empty unless the intent carries a non-empty url extra, because initData copies the
     * extra only in that case.
     */
    String url = "";// 跳转地址

    @Override
    protected void initView2() {
        // Asks for the current page with 20 rows and a fixed type of 2; the JSON that loads comes
        // back through showResult.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", page + "");
        map.put("pageSize", "20");
        map.put("type", "2");
        ((DataPresenter) getP()).loadResult(ApiPaths.NotificationUrls.imchatListUrl, map);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new EvaFriendAdapter();
    }

    @Override
    public void initData() {
        tvCenter.setText("咿哇好友");
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }

        imgUrl = getIntent().getStringExtra("imgUrl");
        content = getIntent().getStringExtra("content");
        itemId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void showResult(String s) {
        super.showResult(s);
        PlannerListResponse plannerListResponse = JSON.parseObject(s, PlannerListResponse.class);
        List<PlannerListResponse.PlannerItem> plannerItems = plannerListResponse.getList();
        // A null or empty list clears the rows on page 1, shows the empty view and returns before
        // the page handling below.
        if (plannerItems == null || plannerItems.size() < 1) {
            if (page == 1) {
                adapter.setNewData(new ArrayList<PlannerListResponse.PlannerItem>());
            }
            View notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(notDataView);
            adapter.loadMoreEnd();
            return;
        }


        // Page 1 replaces the rows and later pages append. A page with fewer than 10 rows ends
        // loading: 7 rows on page 1 calls loadMoreEnd(true), which in BaseQuickAdapter hides the
        // end footer; 4 rows on page 3 calls loadMoreEnd(); 20 rows on page 2 calls
        // loadMoreComplete, so the next page can load. Page 1 with 10 to 19 rows makes no
        // load-more call.
        if (page == 1) {
            adapter.setNewData(plannerItems);
            if (plannerItems.size() < 10) {
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.addData((Collection) plannerItems);
            if (plannerItems.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }


    public class EvaFriendAdapter extends BaseQuickAdapter<PlannerListResponse.PlannerItem, BaseViewHolder> {

        public EvaFriendAdapter() {
            super(R.layout.item_im_chat_planner_list);
        }

        /**
         * Each row shows the contact's name and head picture, cropped to a circle by
         * CircleTransform.
         */
        @Override
        protected void convert(BaseViewHolder helper, PlannerListResponse.PlannerItem item) {

            helper.setText(R.id.tv_planner_name, item.getName());
            ImageLoader.getInstance().request(item.getHeadPic()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.imv_head_pic));
            // The row layout gives the check mark no background, so a rebound row starts unchecked.
            helper.getView(R.id.imv_chebox).setBackground(null);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the row as checked. convert clears the mark on rebind.
                    helper.getView(R.id.imv_chebox).setBackgroundResource(R.drawable.ic_planner_checked);
                    // The type extra picks the message kind. "1", "2" and "3" are forwarded as
                    // given, along with itemId. Any other value, null included, sends kind "4" and
                    // passes url in the itemId position as well.
                    if ("1".equals(type)) {
                        EvaMessageSender.sendMessage2(EvaFriendActivity.this, title, imgUrl, content, "1", item.getReceiverId(), itemId, url);
                    } else if ("2".equals(type)) {
                        EvaMessageSender.sendMessage2(EvaFriendActivity.this, title, imgUrl, content, "2", item.getReceiverId(), itemId, url);
                    } else if ("3".equals(type)) {
                        EvaMessageSender.sendMessage2(EvaFriendActivity.this, title, imgUrl, content, "3", item.getReceiverId(), itemId, url);
                    } else {
                        //其他
                        EvaMessageSender.sendMessage2(EvaFriendActivity.this, title, imgUrl, content, "4", item.getReceiverId(), url, url);
                    }

                }
            });
        }
    }
}
