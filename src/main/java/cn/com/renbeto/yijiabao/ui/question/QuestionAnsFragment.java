/*
 * Shows a paged list of question posts for one bigClass/subClass pair, with a horizontal strip of
 * sub-type chips as the list header. loadData sends bigClass, subClass, page and a size of 10
 * through DataPresenter, and showResult gets the JSON array reply and replaces, appends or ends
 * loading depending on page and how many rows came back. Tapping a chip marks it as the only
 * checked one, sets page to 1, stores its id in subClass and requests again, so later pages follow
 * that chip. A row tap and a report each need a saved token first.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.QAListEntity;
import cn.com.renbeto.yijiabao.entity.QATypeEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListFragment;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@Presenter(presenter = DataPresenter.class)
@SuppressLint("ValidFragment")
public class QuestionAnsFragment extends BaseListFragment {

    /**
     * Holds the same list instance that the header adapter shows, so changing a chip's checked
     * flag here is what changes its colour on the next bind. It must be set, and non-empty, before
     * initData runs, because initData reads element 0.
     */
    private List<QATypeEntity.ResultBean.SubBean> subTypes;

    public void setSubTypes(List<QATypeEntity.ResultBean.SubBean> subTypes) {
        this.subTypes = subTypes;
    }

    private boolean firstLoad = true;
    /**
     * Request filters sent by loadData and by a chip tap. A chip tap overwrites subClass, while
     * bigClass stays as given to the constructor.
     */
    public String bigClass;
    public String subClass;

    /**
     * The lint check is suppressed because this fragment takes constructor arguments. bigClass and
     * subClass are set here (subClass also changes when a chip is tapped), so they are not restored if the system re-creates the fragment
     * without this constructor.
     */
    public QuestionAnsFragment(String bigClass, String subClass) {
        this.bigClass = bigClass;
        this.subClass = subClass;
    }

    @Override
    public void showResult(String result) {
        // fastjson returns null for a null or empty reply, so the branches below treat a null list
        // the same as an empty one.
        List<QAListEntity.ResultBean> results = JSON.parseArray(result, QAListEntity.ResultBean.class);
        if (results != null && results.size() >= 1) {
            //有数据
            ll_no_data.setVisibility(View.GONE);
            // Page 1 means a refresh or a chip switch, so the rows replace what is shown. Fewer
            // than 10 rows means no further page; for example, 7 rows end loading with the true
            // flag, which hides the end-of-list footer.
            if (page == 1) {
                //刷新
                adapter.setNewData(results);
                if (results.size() < 10) {
                    //不使能上拉加载更多
                    adapter.loadMoreEnd(true);
                }
            } else {
                // A later page is appended. For example, page 3 with 10 rows calls
                // loadMoreComplete so scrolling can ask for page 4, while 4 rows end loading.
                adapter.addData((Collection) results);
                if (results.size() < 10) {
                    //不使能上拉加载更多
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else if (page > 1) {
            //不使能上拉加载更多
            adapter.loadMoreEnd();
        } else {
            //没数据
            adapter.setNewData(results);
            // An empty or missing first page still goes through setNewData, so the list is cleared
            // before the no-data view is shown.
            ll_no_data.setVisibility(View.VISIBLE);
        }
        // Runs after every branch, so the pull-to-refresh spinner stops whether data came back or
        // not.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NewsAdapter(R.layout.item_ques_ans);
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bqAadpter, View view, int position) {
                //item点击事件
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    //未登陆
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                } else {
                    // The row is read from the adapter when it is tapped, so the fields match the
                    // row that was clicked.
                    QAListEntity.ResultBean bean = (QAListEntity.ResultBean)bqAadpter.getItem(position);
                    // Each value is built as "" plus the field, so a null field is stored as the
                    // text "null" rather than skipped. These keys are overwritten on every tap.
                    // QuestionDetailActivity is then started with no extras.
                    SPUtils.getInstance().put("pid", "" + bean.getId());
                    SPUtils.getInstance().put("name", "" + bean.getCreateName());
                    SPUtils.getInstance().put("img", "" + bean.getCreateImg());
                    SPUtils.getInstance().put("title", "" + bean.getPmTitle());
                    SPUtils.getInstance().put("content", "" + bean.getPmContent());
                    SPUtils.getInstance().put("time", "" + bean.getCreateTime());
                    com.blankj.utilcode.util.ActivityUtils.startActivity(QuestionDetailActivity.class);
                }
            }
        });
        // The header is inflated with no parent and added to the main adapter below, so the chips
        // scroll together with the rows.
        headView = getLayoutInflater().inflate(R.layout.head_que_tag, null);
        RecyclerView recyclerView = headView.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Clears every flag and then checks the first chip, so each run of initData highlights the
        // first chip.
        for(int i = 0;i< subTypes.size();i++){
            subTypes.get(i).setChecked(false);
        }
        subTypes.get(0).setChecked(true);
        // The header adapter gets the shared subTypes list itself, so HeadTypeAdapter's click
        // handler and this method change the same objects.
        BaseQuickAdapter headAdapter = new HeadTypeAdapter(R.layout.tv2);
        headAdapter.setNewData(subTypes);
        recyclerView.setAdapter(headAdapter);
        adapter.addHeaderView(headView);
    }

    @Override
    public void loadData() {
        // The size of 10 matches the row count showResult checks to decide whether another page
        // exists.
        Map<String, String> maps = new HashMap<>();
        maps.put("bigClass", bigClass);
        maps.put("subClass", subClass);
        maps.put("page", "" + page);
        maps.put("size", "10");
        ((DataPresenter) getPresenter()).loadResult(ApiUrls.ProblemApi.problemList, maps);
    }

    /**
     * Kept as a field after initData builds it. Only initData assigns it.
     */
    View headView;

    public class NewsAdapter extends BaseQuickAdapter<QAListEntity.ResultBean, BaseViewHolder> {
        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QAListEntity.ResultBean item) {
            // The count line joins the answer count and the share count with fixed labels, for
            // example 3 and 1 give "3回答 · 1分享".
            helper.setText(R.id.etv_content, item.getPmContent())
                    .setText(R.id.tv_count, item.getACount() + "回答 · " + item.getSCount() + "分享")
                    .setText(R.id.tv_question, "" + item.getPmTitle())
                    .setText(R.id.tv_name, "" + item.getCreateName());
            // A row with no avatar URL has its drawable cleared, so a recycled view does not keep
            // the previous row's image. The 360 radius is passed to ImageLoader with the URL.
            if (!StringUtils.isEmpty(item.getCreateImg()))
                ImageLoader.getInstance().load(item.getCreateImg()).radius(360.0F).into(helper.getView(R.id.iv_headimage));
            else
                ((ImageView) helper.getView(R.id.iv_headimage)).setImageDrawable(null);
            // The listener is set again on every bind, so a recycled row's menu always acts on the
            // item it now shows.
            helper.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A one-entry menu. The login check runs only when that entry is chosen, not
                    // when the menu opens.
                    CenterListPopupView view = new CenterListPopupView(mContext)
                            .bindItemLayout(R.layout.item_morepopup_adapter)
                            .setStringData("", new String[]{"举报"}, new int[]{R.drawable.icon_more_jb})
                            .setOnSelectListener(new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text)
                                {
                                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                        //未登陆
                                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                    } else {
                                        // The reason list is 40dp narrower than the screen. The
                                        // request below sends brokerId, the item's content, the
                                        // fixed type "P" and the item id; the chosen position and
                                        // text are not added to it.
                                        new XPopup.Builder(mContext)
                                                .maxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F))
                                                .asCenterList("", new String[]{
                                                        "垃圾广告营销",
                                                        "嘲讽/不友善内容",
                                                        "侮辱谩骂骚扰",
                                                        "淫秽色情信息",
                                                        "违法有害信息",
                                                        "内容涉嫌抄袭/盗用",
                                                        "其他"
                                                }, new OnSelectListener() {
                                                    @Override
                                                    public void onSelect(int position, String text)
                                                    {
                                                        Map<String, String> maps = new HashMap<>();
                                                        maps.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                                                        maps.put("content", item.getPmContent());
                                                        maps.put("type", "P");
                                                        maps.put("id", "" + item.getId());
                                                        // The result only reaches the log and, on success, a
                                                        // toast. onError logs the exception message.
                                                        RequestUtil.postMapTo(ApiUrls.ProblemApi.report, new StringCallback() {
                                                            @Override
                                                            public void onError(Call call, Exception e) {
                                                                LogUtils.e(new Object[]{e.getMessage()});
                                                            }
                                                            @Override
                                                            public void onResponse(String s) {
                                                                LogUtils.d(s);
                                                                JSONObject jsonObjectReplys = JSON.parseObject(s);
                                                                // The toast appears only when the reply's code is
                                                                // 200; any other code is logged above and otherwise
                                                                // ignored.
                                                                if (jsonObjectReplys.getIntValue("code") == 200) {
                                                                    ToastUtils.showShort("举报已提交");
                                                                }
                                                            }
                                                        }, maps);
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                    // Opens the menu built above. It closes on an outside touch and cannot be
                    // dragged.
                    new XPopup.Builder(mContext)
                            .maxWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40.0F))
                            .dismissOnTouchOutside(true).enableDrag(false)
                            .asCustom(view)
                            .show();
                }
            });
        }
    }

    /**
     * Binds the sub-type chips held in subTypes. It works as a single choice through the checked
     * flags.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<QATypeEntity.ResultBean.SubBean, BaseViewHolder> {
        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QATypeEntity.ResultBean.SubBean item) {
            helper.setText(R.id.tv, item.getName());
            // The checked chip uses the accent colour and every other chip uses the read_detail2
            // colour.
            if (item.isChecked()) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }
            helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears all flags and sets the tapped item, then rebinds the whole strip, so
                    // only one chip is ever highlighted after a tap.
                    for(int i = 0;i< subTypes.size();i++){
                        subTypes.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                    // Page goes back to 1 before the request, so showResult replaces the rows
                    // instead of appending the new sub-type's results.
                    page = 1;
                    Map<String, String> maps = new HashMap<>();
                    maps.put("bigClass", bigClass);
                    // The tapped chip's id becomes the subClass field, so later pages and refreshes
                    // ask for the same sub-type.
                    subClass = item.getId();
                    maps.put("subClass", subClass);
                    maps.put("page", "" + page);
                    maps.put("size", "10");
                    ((DataPresenter) getPresenter()).loadResult(ApiUrls.ProblemApi.problemList, maps);
                }
            });
        }
    }
}
