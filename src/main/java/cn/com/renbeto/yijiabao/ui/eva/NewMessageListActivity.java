/*
 * Lists messages of one type, chosen by the MessageType extra that start() sets, ten per page
 * through ContentApi.getMsgList and parsed with Gson. pageNo is shared by the initial load,
 * pull-to-refresh (which reloads page 1 and replaces the rows) and scroll-to-bottom (which
 * increments it and appends), and failed page requests step it back. After the first non-empty
 * page, the message type is marked read through markRead until a mark-read response arrives.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.Context;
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
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.bean.MessageListResponse;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息列表展示
 */
public class NewMessageListActivity extends XActivity {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String title;
    private String emptyHint;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * One-based page to request next; the load-more listener increments it before loading and
     * refresh resets it to 1.
     */
    int pageNo = 1;
    int lastPage;
    int totalPage;
    /**
     * Selects both the title, via typeNames[messageType - 1], and the msgType sent with every
     * request.
     */
    private int messageType = 1;
    private String[] typeNames = new String[]{"系统消息", "预约回复", "问答消息", "优惠券"};
    /**
     * Set only when the mark-read call gets a response, so a failed call leaves it false and the
     * next non-empty page retries.
     */
    private boolean readMarked = false; //标记是否已经调用过设置为已读接口
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    private static final String FOUR = "4";
    private static final String HUNDRED = "100";
    private String msgName;
    LinearLayout llFirst;
    LinearLayout llSecond;
    TextView tvFirst;
    TextView tvSecond;
    ImageView ivFirst;
    ImageView ivSecond;
    MessageAdapter2 messageAdapter;
    /**
     * Holds only the list from the latest response; earlier pages live in the adapter.
     */
    List<MessageListResponse.MessageListData.MessageItem> messages;
    ContentApi contentApi;

    /**
     * 设置消息为已读
     */
    private void markRead() {
        Map<String, String> params = new HashMap<>();
        params.put("msgType", messageType + "");

        contentApi.markRead(
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any HTTP response counts, whatever code the body carries.
                        readMarked = true;
                        LogUtils.e(new Object[]{"设置为已读"});
                    }
                },
                params
        );
    }

    @Override
    public void initViews() {
        // Example: MessageType 2 selects typeNames[1]; a value outside 1 to 4 leaves title null,
        // so the title view shows no text.
        messageType = getIntent().getExtras().getInt("MessageType", 1);
        if (messageType >= 1 && messageType <= typeNames.length) {
            title = typeNames[messageType - 1];
        }
        emptyHint = "暂无" + title;

        tvTitle.setText(title);

        contentApi = new ContentApi();
        messageAdapter = new MessageAdapter2(R.layout.item_message_list_layout);

        // 设置滑动到底部加载更多
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadMessages(false);
            }
        }, recycler);

        recycler.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at page 1 with load-more off so no page request can
                        // start while page 1 reloads; the error and non-empty success paths turn
                        // it back on.
                        pageNo = 1;
                        mSwipeRefreshLayout.setRefreshing(true);
                        messageAdapter.setEnableLoadMore(false);
                        loadMessages(true);
                    }
                });

        recycler.setAdapter(messageAdapter);

        // The first load runs as a non-refresh request for page 1, so its rows are appended to the
        // empty adapter.
        loadMessages(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Puts messageType under the MessageType key that initViews reads.
     */
    public static void start(Context context, int messageType) {
        Intent intent = new Intent(context, NewMessageListActivity.class);
        intent.putExtra("MessageType", messageType);
        context.startActivity(intent);
    }

    /**
     * refresh chooses between replacing the rows and stopping the spinner, or appending the page
     * and updating the load-more footer.
     */
    private void loadMessages(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("msgType", messageType + "");


        contentApi.getMsgList(
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed refresh stops the spinner and re-enables load-more, and a
                        // failed later page undoes the increment; a failed first load changes
                        // nothing, leaving the list empty with no empty view.
                        LogUtils.e(new Object[]{e.getMessage()});
                        if (refresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            messageAdapter.setEnableLoadMore(true);
                        } else if (pageNo > 1) {
                            pageNo--;
                            messageAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        MessageListResponse messageListResponse = new Gson().fromJson(response, MessageListResponse.class);
                        if (messageListResponse.getCode() == 200) {

                            messages = messageListResponse.getData().getList();
                            if (messages == null || messages.size() < 1) {

                                // 空布局
                                View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                                // The empty view is shown only while the adapter holds no rows, so
                                // after an empty later page the old rows stay.
                                messageAdapter.setEmptyView(emptyView);
                                // A refresh that comes back empty clears the old rows and stops
                                // the spinner.
                                if (refresh) {
                                    messageAdapter.setNewData(messages);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                // Pull-to-refresh is turned off only when the adapter's getData() list
                                // is empty. Nothing in this class turns it back on.
                                if (messageAdapter.getData().size() < 1) {
                                    mSwipeRefreshLayout.setEnabled(false);
                                    recycler.setBackgroundColor(getResources().getColor(R.color.white));
                                }
                                // Any empty page ends paging with the end footer shown.
                                messageAdapter.loadMoreEnd();
                            } else {
                                if (refresh) {
                                    // A refresh replaces the rows and re-enables load-more
                                    // regardless of how many came back.
                                    messageAdapter.setNewData(messages);
                                    messageAdapter.setEnableLoadMore(true);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    if (messages.size() > 0) {
                                        messageAdapter.addData((Collection) messages);
                                    }

                                    // Uses the pageNo and pageSize returned by the server, not the
                                    // local values. Example: page 1 with 6 of 10 hides the footer
                                    // via loadMoreEnd(true); page 3 with 6 of 10 shows the end
                                    // footer; a full page of 10 calls loadMoreComplete so another
                                    // page can load.
                                    if (messageListResponse.getData().getPageNo() == 1 && messages.size() < messageListResponse.getData().getPageSize()) {
                                        //禁用加载更多
                                        messageAdapter.loadMoreEnd(true);
                                    } else {
                                        if (messages.size() < messageListResponse.getData().getPageSize()) {
                                            messageAdapter.loadMoreEnd();
                                        } else {
                                            messageAdapter.loadMoreComplete();
                                        }
                                    }

                                }
                                // Runs after any non-empty page, refresh or not, until a mark-read
                                // response arrives; an empty list never marks read.
                                if (!readMarked) {
                                    markRead();
                                }
                            }
                        } else {
                            // A non-200 code shows msg, then takes the same steps as a network
                            // failure.
                            ToastUtils.showShort(messageListResponse.getMsg());
                            if (refresh) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                messageAdapter.setEnableLoadMore(true);
                            } else if (pageNo > 1) {
                                pageNo--;
                                messageAdapter.loadMoreComplete();
                            }
                        }
                    }
                }, params
        );
    }

    /**
     * Binds each message's title, content and time into item_message_list_layout; it starts with
     * no data, and rows arrive through setNewData and addData.
     */
    private class MessageAdapter2 extends BaseQuickAdapter<MessageListResponse.MessageListData.MessageItem, BaseViewHolder> {
        public MessageAdapter2(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageListResponse.MessageListData.MessageItem item) {
            helper.setText(R.id.tv_sys_msg_item_title, item.getTitle());
            helper.setText(R.id.tv_sys_msg_item_content, item.getContent());
            helper.setText(R.id.tv_sys_msg_item_time, item.getTime());
        }
    }

}
