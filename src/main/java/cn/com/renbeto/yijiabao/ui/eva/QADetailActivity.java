/*
 * Shows one question, identified by the QUESTION_ID extra that start puts in the Intent, with its
 * answers and a share action. initViews looks up every view by id and creates the EvaApi. It then
 * calls initData, which builds AnswerAdapter over the answers list and requests the detail, and
 * then bindListeners, which needs answerAdapter to exist. The detail response fills answers and
 * sets displayMode, which both this activity and AnswerAdapter.convert read to choose between
 * showing answer text and a watch prompt. Sharing requests a share config and opens a
 * SharePopWindow with the fields it returns.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.AnswerResponse;
import cn.com.renbeto.yijiabao.ui.eva.bean.CategoryBean;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QADetailActivity extends XActivity implements View.OnClickListener{

    public static final String PLANNER_NAME_KEY = "PLANNERNAME";
    public static final String PLANNER_ID_KEY = "PLANNERID";

    private ImageView backButton;
    private ImageView shareButton;
    private TextView questionTitleView;
    private TextView questionMsgView;
    private RecyclerView answerList;
    private LinearLayout plannersLayout;
    private ImageView plannerIcon1;
    private ImageView plannerIcon2;
    private ImageView plannerIcon3;
    private TextView plannersMsgView;
    private ImageView moshaIcon;
    private TextView watchView;

    // data
    private long questionId = -1;
    /**
     * Replaced by the server value on each detail response. An empty value becomes "2" both here
     * and in the adapter, so "1" and "0" show answer text and anything else hides it.
     */
    private String displayMode = "1";
    private String remark = "";
    private String notice = "";
    /**
     * The same list instance is handed to AnswerAdapter, so appending to it and calling
     * notifyDataSetChanged is how rows appear.
     */
    private ArrayList<AnswerResponse.AnswerItem> answers = new ArrayList<>();
    private AnswerAdapter answerAdapter;

    EvaApi questionRepository;
    @Override
    public int getLayoutId() {
        return R.layout.activity_qadetail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so a share started from the popup can receive its
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.commitOrShareImg:
                showSharePopup();
                break;
        }
    }

    private void showSharePopup() {
        Map<String, String> params = new HashMap<>();
        params.put("questionId", this.questionId + " ");
        params.put("shareRemark", "answerinfo");

        // The popup is built only from a successful response; an error is logged and nothing is
        // shown.
        questionRepository.postBodyToUrl(ApiPaths.QuestionUrls.dynamicShareConfigUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(  String response) {
                LogUtils.d(response);
                CategoryBean categoryBean = new Gson().fromJson(response, CategoryBean.class);
                JSONObject postResult = JSON.parseObject(response);

                // The share URL, title, text and picture URL are read from the top level of the
                // JSON, not from a data object.
                if (postResult.getIntValue("code") == 200) {

                    SharePopWindow sharePopWindow = new SharePopWindow(QADetailActivity.this, R.id.commitOrShareImg);
                    sharePopWindow.setUrl(postResult.getString("shareUrl"),postResult.getString("shareTitle"),postResult.getString("shareText"),postResult.getString("sharePicUrl"));
                    sharePopWindow.createPopupWindow();


                }else {
                    // The failure message is taken from the Gson-parsed CategoryBean of the same
                    // response body.
                    ToastUtils.showShort(categoryBean.getMsg());
                }

            }
        },params);
    }

    private void loadQuestionDetail() {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string, and it is -1 when the extra was missing.
        params.put("questionId", ""+questionId);
        questionRepository.postBodyToUrl(ApiPaths.QuestionUrls.queDetailUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(  String response) {
                        LogUtils.d( response);
                        AnswerResponse answerResponse = new Gson().fromJson(response, AnswerResponse.class);


                        // Only code 200 updates the views; any other code just shows the server's
                        // msg.
                        if (answerResponse.getCode() == 200) {
                            AnswerResponse.AnswerData answerData = answerResponse.getData();

                            displayMode = answerData.getDisplayMode();
                            if (TextUtils.isEmpty(displayMode)) {
                                // An empty mode is treated as "2", the hidden-answer mode.
                                displayMode = "2";
                            }
                            questionTitleView.setText(answerData.getQuestionDetail());
                            // The summary line combines the watch count and the price, for example
                            // 12 and 5 give "12人已围观,问题价值5V币".
                            questionMsgView.setText(answerData.getWatchCount()+"人已围观,问题价值"+answerData.getPrice()+"V币");

                            if (answerData.getAnswerList() == null) {
                                // With no answer list, the method returns before any visibility
                                // change, leaving the title and summary as the only updates.
                                return;
                            }

                            // Answers are appended, not replaced. The detail is requested once per
                            // activity, from initData.
                            answers.addAll(answerData.getAnswerList());

                            // Mode "1" or "0", or exactly one answer, shows the answer list.
                            // Otherwise, if any answers exist, the planners row shows the first two avatars and names.
                            answerAdapter.notifyDataSetChanged();

                            //规划列表主要根据数据展示
                            if (displayMode.equals("1") || displayMode.equals("0")
                                    || answers.size() == 1) {
                                // Only the list is made visible here; the planners row keeps
                                // whatever visibility the layout gives it.
                                answerList.setVisibility(View.VISIBLE);
                            }
                            else if (!answers.isEmpty()) {
                                plannersLayout.setVisibility(View.VISIBLE);
                                // With exactly two answers, both avatars are loaded and the names
                                // are joined, for example "A、B".
                                if (answers.size() == 2) {
                                    //显示两个头像
                                    Picasso.get().load(answers.get(0).getHeadImg()).transform(new CircleTransform()).into(plannerIcon3);
                                    Picasso.get().load(answers.get(1).getHeadImg()).transform(new CircleTransform()).into(plannerIcon2);
                                    plannersMsgView.setText(answers.get(0).getPlannerName() + "、" + answers.get(1).getPlannerName());

                                }
                                else {
                                    //显示三个以上的
                                    Picasso.get().load(answers.get(0).getHeadImg()).transform(new CircleTransform()).into(plannerIcon3);
                                    Picasso.get().load(answers.get(1).getHeadImg()).transform(new CircleTransform()).into(plannerIcon2);
                                    // With three or more answers, the first two avatars are loaded
                                    // and a third icon is shown, and the text names the first
                                    // planner and the total, for example five answers give "A等5人".
                                    plannerIcon1.setVisibility(View.VISIBLE);
                                    plannersMsgView.setText(answers.get(0).getPlannerName() + "等" + answers.size() + "人");

                                }
                            }
                        }else {
                            ToastUtils.showShort(answerResponse.getMsg());
                        }
                    }
                },
                params);

    }

    public void initData() {
        // Defaults to -1 when the activity was not opened through start.
        questionId = getIntent().getLongExtra("QUESTION_ID", -1);

        answerAdapter = new AnswerAdapter(answers);
        // Binding attaches the adapter to answerList, which initViews has already given a layout
        // manager.
        answerAdapter.bindToRecyclerView(answerList);
        answerAdapter.disableLoadMoreIfNotFullPage();

        // Any exception thrown while setting up the request is caught and ignored, so the screen
        // stays open with empty content.
        try {
            loadQuestionDetail();
        }
        catch (Exception e) {

        }

    }

    public void bindListeners() {
        // The activity itself handles these clicks in onClick, which reacts to backImg and
        // commitOrShareImg by id.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        watchView.setOnClickListener(this);

        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
            }
        });
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.backImg);
        shareButton = (ImageView) findViewById(R.id.commitOrShareImg);
        questionTitleView = (TextView) findViewById(R.id.questionDetailTv);
        questionMsgView = (TextView) findViewById(R.id.questionMsgTv);
        answerList = (RecyclerView) findViewById(R.id.qadetailAnswerRecycle);
        // The layout manager is set before initData binds the adapter to this RecyclerView.
        answerList.setLayoutManager(new LinearLayoutManager(this));
        plannersLayout = (LinearLayout) findViewById(R.id.plannersLinear);
        plannerIcon1 = (ImageView) findViewById(R.id.detailPlannerIcon1);
        plannerIcon2 = (ImageView) findViewById(R.id.detailPlannerIcon2);
        plannerIcon3 = (ImageView) findViewById(R.id.detailPlannerIcon3);
        plannersMsgView = (TextView) findViewById(R.id.plannersMsgTv);
        moshaIcon = (ImageView) findViewById(R.id.moshaImg);
        watchView = (TextView) findViewById(R.id.watchTv);

        shareButton.setImageResource(R.mipmap.icon_share_black);
        questionRepository = new EvaApi();
        // initData must run before bindListeners, because bindListeners sets a listener on
        // answerAdapter.
        initData();
        bindListeners();
    }


    /**
     * The long id is stored under QUESTION_ID, the same key initData reads.
     */
    static public void start(Context context, long questionId) {
        Intent intent = new Intent(context, QADetailActivity.class);
        intent.putExtra("QUESTION_ID", questionId);
        context.startActivity(intent);
    }


    /**
     * Inner class, so convert reads and may change the activity's displayMode when it binds each
     * row.
     */
    class AnswerAdapter
            extends
            BaseQuickAdapter<AnswerResponse.AnswerItem, BaseViewHolder>  {
        public AnswerAdapter( @Nullable List<AnswerResponse.AnswerItem> data) {
            super( R.layout.item_qadetail_answerlist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerResponse.AnswerItem item) {

            // The holder is never reused, so the Runnable and click listener set below always act
            // on this item's own views.
            helper.setIsRecyclable(false);

            helper.setText(R.id.plannerName3Tv, "" + item.getPlannerName())
                    .setText(R.id.plannerMsg3Tv,  item.getPlannerCompany()+" | "+item.getPlannerPost())
                    .setText(R.id.answerContentTv, "" + item.getAnswerContent())
                    .addOnClickListener(R.id.plannerHeadImg2)
                    .addOnClickListener(R.id.gotoAskTv)
                    .addOnClickListener(R.id.watchTv);

            Picasso.get().load(item.getHeadImg()).transform(new CircleTransform())
                    .into((ImageView) (helper.getView(R.id.plannerHeadImg2)));

            final LinearLayout evaluateLayoutView = (LinearLayout) helper.getView(R.id.evaluateLinear2);
            final TextView contentView = (TextView) helper.getView(R.id.answerContentTv);
            final TextView watchTextView = (TextView) helper.getView(R.id.watchTv);
            final ImageView moshaImage = (ImageView) helper.getView(R.id.moshaImg1);

            // Repeats the activity's empty-mode default, in case a row is bound before any
            // response sets the mode.
            if (TextUtils.isEmpty(displayMode)) {
                displayMode = "2";
            }

            // Modes "1" and "0" show the answer text. Other modes hide it behind the watch prompt
            // and overlay image.
            if (displayMode.equals("1") || displayMode.equals("0")) {
                watchTextView.setVisibility(View.GONE);
                moshaImage.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            else {
                watchTextView.setVisibility(View.VISIBLE);
                moshaImage.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                watchTextView.setText("10V币围观答案");
            }

            // The evaluation block appears only when the item has a non-empty evaluation.
            if (TextUtils.isEmpty(item.getEvaluation())) {
                evaluateLayoutView.setVisibility(View.GONE);
            }
            else {
                evaluateLayoutView.setVisibility(View.VISIBLE);
            }

            // The line count is measured after layout, because TextView only knows its line count
            // once it has been laid out.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    //大于3行的情况
                    if (contentView.getLineCount() > 3) {
                        helper.getView(R.id.scanAllTv).setVisibility(View.VISIBLE);
                        // foldState "1" means folded to three lines; any other value shows up to
                        // 100 lines.
                        if (item.getFoldState().equals("1")) {
                            contentView.setMaxLines(3);
                            helper.setText(R.id.scanAllTv, "查看全文");
                        }
                        else {
                            contentView.setMaxLines(100);
                            helper.setText(R.id.scanAllTv, "收起");
                        }

                        // The toggle flips both the text height and the item's foldState, so the
                        // choice persists on the data object.
                        helper.getView(R.id.scanAllTv).setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(View v) {
                                LogUtils.e("****getLineCount==" + contentView.getLineCount());
                                // Each tap switches between three lines with "查看全文" and 100 lines
                                // with "收起", storing "2" or "1" accordingly.
                                if (item.getFoldState().equals("1")) {
                                    contentView.setMaxLines(100);
                                    helper.setText(R.id.scanAllTv, "收起");
                                    item.setFoldState("2");
                                } else {
                                    contentView.setMaxLines(3);
                                    helper.setText(R.id.scanAllTv, "查看全文");
                                    item.setFoldState("1");
                                }
                            }
                        });
                    }
                    //不超过3行的情况
                    else {
                        helper.getView(R.id.scanAllTv).setVisibility(View.GONE);
                    }

                }
            });
        }
    }
}
