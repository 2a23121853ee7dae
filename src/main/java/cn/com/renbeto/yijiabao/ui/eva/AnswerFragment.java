/*
 * Shows one page of answered questions. initView sets up the list, pull-to-refresh and item taps,
 * then calls initData. initData posts a request for page pageNo, size 10 and questionStatus "1"
 * through EvaApi, and on success replaces the whole list. pageNo stays 1 in this code, so every
 * refresh asks for the first page again. Tapping a row opens QADetailActivity for that item's id.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.CategoryBean;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/***
 * 答题页面
 */
@SuppressLint("ValidFragment")
public class AnswerFragment extends XFragment {
    public static final String EXTRA_QUESTION_ID = "QUESTION_ID";

    AnswerAdapter answerAdapter;
    /**
     * Items from the last successful reply; this is the same list handed to the adapter.
     */
    private List<CategoryBean.CategoryItemBean> answers;
    String questionId;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    int pageNo = 1;
    EvaApi api;
    public AnswerFragment() {
    }

    /**
     * Needs api, answerAdapter and mSwipeRefreshLayout to be set first, so it must run after
     * initView has created them.
     */
    private void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", 10 + "");


        params.put("questionStatus", "1");
        // Both the error and the response path stop the refresh spinner, so it never stays
        // spinning after a reply or failure.
        api.postBodyToUrl(ApiPaths.QuestionUrls.answerSquareUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(response);
                CategoryBean categoryBean = new Gson().fromJson(response, CategoryBean.class);
                // A count other than 200 counts as failure. getName() is passed to ToastUtils, and the
                // current list is left unchanged.
                if (categoryBean.getCount() != 200) {
                    ToastUtils.showShort(categoryBean.getName());
                    return;
                }
                // The whole list is replaced rather than appended, matching the single fixed page.
                answers = categoryBean.getItems();
                answerAdapter.setNewData(answers);
            }
        }, params);



    }


    /**
     * The API and the adapter are created before the first initData call at the end, because that
     * call and its callback use both.
     */
    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        api = new EvaApi();
        answerAdapter = new AnswerFragment.AnswerAdapter();
        mRecyclerView.setAdapter(answerAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()

        {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                CategoryBean.CategoryItemBean item = (CategoryBean.CategoryItemBean) adapter.getItem(i);
                // Opens the question detail screen for the tapped item's id.
                QADetailActivity.start(getActivity(), item.getId());
            }
        });
        initData();
    }

    /**
     * Stores questionId; with the no-argument constructor it stays null.
     */
    @SuppressLint("ValidFragment")
    public AnswerFragment(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        // No presenter is used; requests go straight through EvaApi.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * Binds an answered-question row. code fills the name, "remark | category" fills the company
     * line, label fills the question text, and note and description fill the viewer-count and
     * value line. subtitle is loaded as a circle-cropped avatar.
     */
    class AnswerAdapter extends BaseQuickAdapter<CategoryBean.CategoryItemBean, BaseViewHolder> {
        public AnswerAdapter() {
            super(R.layout.item_answered_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.CategoryItemBean item) {
            helper.setText(R.id.nameTv, "" + item.getCode());
            helper.setText(R.id.companyPositionTv, item.getRemark() + " | " + item.getCategory());
            helper.setText(R.id.questionContent, "" + item.getLabel());
            helper.setText(R.id.valueTv, item.getNote() + "人已围观，问题价值" + item.getDescription() + "V币");
            //加载图片
            Picasso.get().load(item.getSubtitle()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.plannerIcon1));
            // Registers the avatar as a child-click view of the adapter.
            helper.addOnClickListener(R.id.plannerIcon1);

        }
    }

}
