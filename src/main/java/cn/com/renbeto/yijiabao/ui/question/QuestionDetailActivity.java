/*
 * Shows one question and a paged list of its answers. The question header is filled from values
 * kept in SPUtils, and loadAnswers fetches answers from the problem-detail endpoint ten at a time,
 * either replacing the list (refresh) or appending to it (load more). The page field is shared by
 * every loading path: onStart, pull-to-refresh and the writeQue notification set it to 1 before a
 * refresh, load-more increments it first, and a failed load-more steps it back. Each answer row
 * wires its own like, share and report actions, and like goes through LikeClickListener and
 * LikeCallback. A reply that has answers also stores the share templates and the total that the
 * share buttons read later.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.MailApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.QuestionDetailEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lcodecore.extextview.ExpandTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import lib.image.loader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen views come from the ButterKnife bindings below, and the header view and the adapter are
 * built in initViews.
 */
public class QuestionDetailActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_answer)
    RelativeLayout rlAnswer;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String questionId;
    QuestionDetailAdapter adapter;
    /**
     * Holds only the answers of the most recent reply, not the whole list shown; every 200 reply
     * replaces it.
     */
    List<QuestionDetailEntity.ResultBean.AnswersBean> answers;
    /**
     * Answer count label inside the header view inflated in initViews; loadAnswers rewrites it
     * from the reply's total, so initViews must have run before a reply with answers arrives.
     */
    TextView answerCountView;
    /**
     * Page numbers start at 1. onStart, pull-to-refresh and a "writeQue" notification reset it to
     * 1, and each load-more adds 1 before requesting.
     */
    int page = 1;
    MailApi mailApi;

    @Override
    public Object newP() {
        // No presenter is created; this activity sends its requests directly through RequestUtil.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    /**
     * Binds one answer row. RecyclerView reuses row views, so each branch below sets both states
     * of a view (text, visibility, icon, image) rather than only the non-default one; otherwise a
     * reused row would keep values from another answer.
     */
    public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionDetailEntity.ResultBean.AnswersBean, BaseViewHolder> {

        public QuestionDetailAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, QuestionDetailEntity.ResultBean.AnswersBean item) {
            // A zero like count shows a fixed label instead of the number 0; the share count below
            // follows the same rule.
            if (item.getLCount() == 0) {
                helper.setText(R.id.tv_zan, "点赞");
            } else {
                helper.setText(R.id.tv_zan, "" + item.getLCount());
            }
            if (item.getSCount() == 0) {
                helper.setText(R.id.tv_share, "分享");
            } else {
                helper.setText(R.id.tv_share, "" + item.getSCount());
            }
            // The favorite icon is shown only for answers whose isBest is nonzero.
            if (item.getIsBest() == 0) {
                helper.setVisible(R.id.iv_favorite,false);
            } else {
                helper.setVisible(R.id.iv_favorite,true);

            }
            TextView zanView = helper.getView(R.id.tv_zan);
            // The icon follows isLike, which LikeCallback sets to 1 after a successful like, so a
            // row bound again still shows the orange icon.
            if (item.getIsLike() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zan_orange);
                zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                zanView.setCompoundDrawablePadding(20);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_que_zan);
                zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                zanView.setCompoundDrawablePadding(20);
            }
            // A new listener on each bind ties the click to this row's current item and view,
            // since the view may earlier have belonged to another answer.
            zanView.setOnClickListener(new LikeClickListener(this, item, zanView));

            helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shareUrl = SPUtils.getInstance().getString("answerShare");
                    // The answerShare template is stored by loadAnswers; its #BROKERID# and #ID#
                    // placeholders are replaced with the stored broker id and this answer's id.
                    String url = shareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#ID#", item.getId() + "");
                    SharePopWindow sharePopWindow = new SharePopWindow(QuestionDetailActivity.this, R.id.tv_right);
                    // The share uses the stored question title, this answer's text, a fixed label
                    // and the answer id.
                    sharePopWindow.setUrl(url, SPUtils.getInstance().getString("title"), item.getAnContent(), "分享了回答", item.getId() + "");
                    sharePopWindow.createPopupWindow();
                }
            });

            /* 三个点的弹窗*/
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first popup offers a single report entry; choosing it opens a second
                    // list of report reasons.
                    CenterListPopupView centerListPopupView = new CenterListPopupView(mContext);
                    centerListPopupView.bindItemLayout(R.layout.item_morepopup_adapter).setStringData("",
                            new String[]{"举报"}, new int[]{R.drawable.icon_more_jb})
                            .setOnSelectListener(new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    new XPopup.Builder(QuestionDetailActivity.this).maxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F))
                                            .asCenterList("",
                                                    new String[]{
                                                            "垃圾广告营销"
                                                            , "嘲讽/不友善内容"
                                                            , "侮辱诋毁骂骚扰"
                                                            , "淫秽色情信息"
                                                            , "违法有害信息"
                                                            , "内容涉嫌抄袭/盗用"
                                                            , "其他"
                                                    }, new OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int position, String text) {
                                                            // The request sends the broker id, this answer's
                                                            // content and id, and the fixed type A; a 200 code
                                                            // in the JSON reply shows a confirmation toast, and
                                                            // other codes or errors are only logged.
                                                            Map<String, String> params = new HashMap<>();
                                                            params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                                                            params.put("content", item.getAnContent());
                                                            params.put("type", "A");
                                                            params.put("id", item.getId() + "");
                                                            RequestUtil.postMapTo(ApiUrls.ProblemApi.report,
                                                                    new StringCallback() {
                                                                        @Override
                                                                        public void onError(Call call, Exception e) {
                                                                            LogUtils.e(e.getMessage());
                                                                        }

                                                                        @Override
                                                                        public void onResponse(String response) {
                                                                            LogUtils.d(response);
                                                                            JSONObject jo = JSONObject.parseObject(response);
                                                                            if (jo.getIntValue("code") == 200) {
                                                                                ToastUtils.showShort("举报已提交");
                                                                            }
                                                                        }
                                                                    }, params);

                                                        }
                                                    }).show();
                                }
                            });
                    // The outer popup is 40 dp narrower than the screen, closes on an outside tap
                    // and cannot be dragged.
                    new XPopup.Builder(mContext).maxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F)).dismissOnTouchOutside(true).enableDrag(false).asCustom(centerListPopupView).show();
                }
            });


            ExpandTextView contentView = helper.getView(R.id.etv_content);
            TextView nameView = helper.getView(R.id.tv_name);
            contentView.setText(item.getAnContent());
            // With a unit of 60000 ms, getTimeSpanByNow gives the whole minutes between anTime and
            // now; the sign depends on which is earlier, so the absolute value is used.
            long min = TimeUtils.getTimeSpanByNow(item.getAnTime(), 1000 * 60);
            long min_abs = Math.abs(min);
            String time;
            // Under 60 minutes shows minutes, under 1440 (one day) shows whole hours by integer
            // division, e.g. 125 minutes gives 2 hours; anything longer shows the first 11
            // characters of anTime.
            if (min_abs < 60) {
                time = min_abs + "分钟前";
            } else if (min_abs >= 60 && min_abs < 1440) {
                time = min_abs / 60 + "小时前";
            } else {
                time = item.getAnTime().substring(0, 11);
            }

            // Name and time share one TextView: the name on its own line, then the time at 12 sp
            // in the time color.
            SpanUtils.with(nameView)
                    .appendLine(item.getAnerName())
                    .append(time)
                    .setFontSize(12, true)
                    .setForegroundColor(getResources().getColor(R.color.colorTime))
                    .create();
            // With an empty URL no load is started, so the reused ImageView is cleared instead.
            if (!StringUtils.isEmpty(item.getAnerImg())) {
                // The avatar is cropped to a circle by CircleTransform before it is shown.
                Picasso.get().load(item.getAnerImg())
                        .transform(new CircleTransform())
                        .into(((ImageView) helper.getView(R.id.iv_headimage)));
            } else {
                ((ImageView) helper.getView(R.id.iv_headimage)).setImageDrawable(null);
            }

        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone and takes
     * characters 11 to 13, the two-digit 24-hour hour, e.g. 14 at 2 pm.
     */
    public static String getHour() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date1 = sdf.format(date);
        return date1.substring(11, 13);
    }

    /**
     * Same as getHour, but takes characters 14 to 16, the two-digit minute.
     */
    public static String getMinute() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date1 = sdf.format(date);
        return date1.substring(14, 16);
    }

    /**
     * Posts the stored pid, the current page, the broker id and a page size of 10. With refresh
     * true the reply replaces the list; with false it is appended. Callers set page before
     * calling, because it is read here when the request is built.
     */
    public void loadAnswers(final boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", SPUtils.getInstance().getString("pid"));
        params.put("page", page + "");
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("size", "10");
        RequestUtil.postMapTo(ApiUrls.ProblemApi.problemDetail, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // A failed refresh stops the spinner and turns load-more back on after onRefresh
                // turned it off. A failed load-more undoes the increment from the load-more
                // listener, so the next attempt asks for the same page.
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    page--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson maps the whole reply, and getResult is read only when the code is 200.
                QuestionDetailEntity questionDetailEntity = new Gson().fromJson(response, QuestionDetailEntity.class);
                if (questionDetailEntity.getCode() == 200) {
                    answers = questionDetailEntity.getResult().getAnswers();
                    // A null or empty answer list on a reload shows the no-data view; on load-more
                    // it only ends the list. The share templates, the stored total and the count
                    // label are left as they were.
                    if (answers == null || answers.size() < 1) {
                        if (refresh) {
                            // On a reload this empties the list shown, so answers from an earlier
                            // load do not stay under the no-data view.
                            adapter.setNewData(answers);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        // These stored values are read later: answerShare by each row's share
                        // button, problemShare and total by the share button in onViewClicked.
                        SPUtils.getInstance().put("problemShare", questionDetailEntity.getResult().getProblemShare());
                        SPUtils.getInstance().put("answerShare", questionDetailEntity.getResult().getAnswerShare());
                        // The total is stored as a string because the share description in
                        // onViewClicked concatenates it.
                        SPUtils.getInstance().put("total", questionDetailEntity.getResult().getTotal() + "");
                        answerCountView.setText("回答（" + questionDetailEntity.getResult().getTotal() + "）");
                        if (refresh) {
                            adapter.setNewData(answers);
                            // Turns load-more back on after onRefresh disabled it for the refresh.
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (answers.size() > 0) {
                                adapter.addData((Collection<QuestionDetailEntity.ResultBean.AnswersBean>) answers);
                            }
                        }
                        // A page shorter than the size of 10 means no more pages. On page 1,
                        // loadMoreEnd(true) hides the load-more footer, while later pages keep the
                        // end footer visible. A full page of 10 completes the load so that the
                        // next scroll asks for the next page; e.g. a total of 23 loads 10, then
                        // 10, then 3, and the last page ends the list.
                        if (page == 1 && answers.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (answers.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    // Any non-200 code toasts the server message and stops the refresh spinner;
                    // a load-more steps its page back.
                    ToastUtils.showShort(questionDetailEntity.getMsg());
                    // Stops the spinner even for a load-more, where it is not showing.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (!refresh) {
                        page--;
                        adapter.loadMoreComplete();
                    }
                }

            }
        }, params);

    }

    @Override
    public void initViews() {
        tvTitle.setText("问答详情");
        mailApi = new MailApi();
        adapter = new QuestionDetailAdapter(R.layout.item_answer);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more advances page before requesting, and loadAnswers steps it back if that
                // request fails.
                page++;
                loadAnswers(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more is requested when 2 items remain before the end of the list, so the next page
        // starts loading before the user reaches the bottom.
        adapter.setPreLoadNumber(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Load-more is disabled while a refresh runs so that a load-more cannot change
                // page during the reload; loadAnswers re-enables it once the refresh finishes.
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadAnswers(true);
            }
        });

        rlAnswer.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.white),
                getResources().getColor(R.color.colorTime), 100));
        rlShare.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 100));

        // The header is filled once from values stored in SPUtils, not from the detail reply; only
        // its answer count label is later updated by loadAnswers.
        View view = getLayoutInflater().inflate(R.layout.head_ques_detail, null);

        TextView nameView = view.findViewById(R.id.tv_name);
        TextView contentView = view.findViewById(R.id.etv_content);
        TextView questionView = view.findViewById(R.id.tv_question);
        ImageView headImage = view.findViewById(R.id.iv_headimage);
        TextView dateView = view.findViewById(R.id.tv_date);
        answerCountView = view.findViewById(R.id.tv_answer);
        nameView.setText(SPUtils.getInstance().getString("name"));
        contentView.setText(SPUtils.getInstance().getString("content"));
        questionView.setText(SPUtils.getInstance().getString("title"));
        dateView.setText(SPUtils.getInstance().getString("time"));
        // Starts at 0 until a reply with answers supplies the real total.
        answerCountView.setText("回答（0）");
        // The avatar is loaded only when a stored image URL is present; otherwise the header keeps
        // its layout image.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("img"))) {
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("img")).radius(360.0F).into(headImage);
        }
        adapter.setHeaderView(view);
    }

    /**
     * Runs every time the activity becomes visible, so answers are reloaded from page 1 on each
     * return to this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 on each start, so returning to this screen shows fresh answers.
        page = 1;
        loadAnswers(true);
    }

    @Override
    protected void onDestroy() {
        // Removes the writeQue observer registered in onViewClicked, so notifications stop
        // reaching this activity once it is destroyed.
        NotificationCenter.getInstance().removeObserver("writeQue", writeQueListener);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.rl_answer, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_answer:
                // The write popup cannot be closed by an outside tap or by dragging. The writeQue
                // observer is registered when the popup opens, so a later writeQue notification
                // reloads the answers.
                new XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false)
                        .asCustom(new WritePopup(this)).show();
                NotificationCenter.getInstance().addObserver("writeQue", writeQueListener);
                break;
            case R.id.rl_share:
                // The problemShare template stored by loadAnswers has #BROKERID# and #ID# replaced
                // with the broker id and the pid.
                String shareUrl = SPUtils.getInstance().getString("problemShare");
                String url = shareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#ID#", SPUtils.getInstance().getString("pid"));
                SharePopWindow sharePopWindow = new SharePopWindow(this, R.id.tv_right);
                // The share description embeds the stored total of answers.
                sharePopWindow.setUrl(url, SPUtils.getInstance().getString("title"), "专业的保险咨询问答服务" + SPUtils.getInstance().getString("total") + "人参与回答", "分享了问题", SPUtils.getInstance().getString("pid"));
                sharePopWindow.createPopupWindow();
                break;
        }
    }

    NotificationListener<String> writeQueListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String name, String args) {
            // Reloads from page 1 as a refresh and shows the spinner; the notification's args are
            // not read.
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
            loadAnswers(true);
        }
    };
}
