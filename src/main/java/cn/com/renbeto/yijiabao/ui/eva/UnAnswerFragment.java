/*
 * Lists questions with status "2" from answerSquareUrl in a pull-to-refresh RecyclerView. initView
 * creates the request helper and the adapter, wires the refresh listener, then calls initData.
 * initData posts pageNo, pageSize 10 and questionStatus, and parses the reply with Gson into a
 * CategoryBean. When its count field equals 200, the items replace the list. Otherwise the bean's
 * name text is shown as a toast. UnAnswerAdapter draws each item, with the follow row styled by
 * the item's url field.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.CategoryBean;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment") public class UnAnswerFragment extends XFragment {

	@Override public int getLayoutId() {
		return R.layout.fragment_friends;
	}

	/**
	 * No presenter is used; returning null means the fragment does all loading itself.
	 */
	@Override public Object newP() {
		return null;
	}

	@BindView(R.id.recycler) RecyclerView mRecyclerView;
	@BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;

	EvaApi request;
	UnAnswerAdapter answerAdapter;

	/**
	 * Keeps the caller's source string; the no-argument constructor leaves it null.
	 */
	@SuppressLint("ValidFragment") public UnAnswerFragment(String source) {
		this.source = source;
	}

	public UnAnswerFragment() {

	}

	String source;

	/**
	 * request and answerAdapter must exist before initData runs, because its callbacks and the
	 * refresh listener both use them.
	 */
	@Override protected void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		request = new EvaApi();
		answerAdapter = new UnAnswerAdapter();
		mRecyclerView.setAdapter(answerAdapter);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				mSwipeRefreshLayout.setRefreshing(true);
				initData();
			}
		});
		answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


			}
		});

		initData();
	}

	/**
	 * page is only read, never advanced, so every load, including each refresh, fetches page 1
	 * again.
	 */
	int page = 1;

	private List<CategoryBean.CategoryItemBean> questions;

	private void initData() {
		Map<String, String> maps = new HashMap<>();
		maps.put("pageNo", page + "");
		maps.put("pageSize", "10");
		maps.put("questionStatus", "2");
		request.postBodyToUrl(ApiPaths.QuestionUrls.answerSquareUrl, new StringCallback() {

			@Override public void onError(Call call, Exception e) {
				// The spinner is stopped on both paths so a failed request does not leave it
				// spinning.
				mSwipeRefreshLayout.setRefreshing(false);
				LogUtils.e(e.getMessage());
			}

			@Override public void onResponse(String response) {
				mSwipeRefreshLayout.setRefreshing(false);
				LogUtils.d(response);
				CategoryBean categoryBean = new Gson().fromJson(response, CategoryBean.class);
				// The count field serves as a status code here, and 200 marks success.
				if (categoryBean.getCount() == 200) {
					questions = categoryBean.getItems();
					// setNewData replaces all rows rather than appending, which matches always
					// loading page 1.
					answerAdapter.setNewData(questions);
				} else {
					ToastUtils.showShort(categoryBean.getName());
				}
			}
		}, maps);
	}

	@Override public void showToast() {

	}

	@Override public boolean onBackPressed() {
		return false;
	}

	class UnAnswerAdapter extends BaseQuickAdapter<CategoryBean.CategoryItemBean, BaseViewHolder> {

		public UnAnswerAdapter() {
			super(R.layout.item_unanswered_layout);
		}

		/**
		 * label becomes the question text and description the value. For example, description "5"
		 * shows as "问题价值5V币".
		 */
		@Override protected void convert(BaseViewHolder helper, CategoryBean.CategoryItemBean item) {
			helper.setText(R.id.questionContentTv, item.getLabel())
				.setText(R.id.valueTv, "问题价值" + item.getDescription() + "V币")
				.addOnClickListener(R.id.followTv);
			TextView followTv = helper.getView(R.id.followTv);
			ImageView followIcon = helper.getView(R.id.followIcon);
			LinearLayout followlinear = helper.getView(R.id.followLinear);
			// A url of exactly "1" marks a followed question. Any other value, including null,
			// shows the "关注问题" style.
			if ("1".equals(item.getUrl())) {
				followTv.setText("已关注");
				followTv.setTextColor(getResources().getColor(R.color.default_form_text_color));
				followlinear.setBackgroundResource(R.drawable.bg_select_uncheck);
				followIcon.setImageResource(R.mipmap.ic_concerned);
			} else {
				followTv.setText("关注问题");
				followTv.setTextColor(getResources().getColor(R.color.red_select));
				followlinear.setBackgroundResource(R.drawable.bg_free_time);
				followIcon.setImageResource(R.mipmap.ic_addfollow);
			}
		}

	}

}
