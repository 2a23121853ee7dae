/*
 * Searches notice records by the typed text and lists them page by page. A tap on the search
 * button resets to page 1 and calls loadList with refresh set. The adapter's load-more callback
 * advances pageNo and calls loadList to append. Both paths share the pageNo field, which the error
 * handler winds back when a load-more fails. Each row shows an order with its status icon and
 * notice state, and lets the user open the notice page, share it or open the order's detail.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.TBGZSListEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ServerApi;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInsur2Activity extends XActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sear)
    ImageView ivSear;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Backs the list; rows come from TBGZSListEntity results and are replaced on a search and
     * appended on load-more.
     */
    TBGZSAdapter adapter;
    ApiRequests requester;
    /**
     * The page of the current or next request, starting at 1; it is raised before a load-more
     * request and lowered if that request errors.
     */
    int pageNo = 1;
    int unusedCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insur;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initViews() {
        super.initViews();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        requester = new ApiRequests();
        adapter = new TBGZSAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        // A row tap opens InsurDetailActivity with the row's order id as the id extra and which
        // set to 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TBGZSListEntity.ResultBean item = (TBGZSListEntity.ResultBean) adapter.getItem(position);
                Intent intent = new Intent(SearchInsur2Activity.this, InsurDetailActivity.class).putExtra("id", item.getOrderId()).putExtra("which", 1);
                ActivityUtils.startActivity(intent);
            }
        });
        // The adapter fires this near the end of the list; with setPreLoadNumber(2) below, the
        // request starts about two rows before the end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadList(false);
            }
        }, mRecyclerView);

        adapter.setPreLoadNumber(2);


    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // A search always restarts from page 1, so its response replaces the list instead
                // of appending to it.
                pageNo = 1;
                loadList(true);
                break;
        }
    }

    /**
     * Sends one page request to the notice list endpoint; refresh tells the callbacks whether to
     * replace the list or append to it. The pageSize of 10 must match the response handling, which
     * treats fewer than 10 rows as the last page.
     */
    private void loadList(boolean refresh) {
        Map<String, String> map = new HashMap<>();
        // type is sent empty, and param carries the search text as typed, which may itself be
        // empty.
        map.put("type", "");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("param", etContent.getText().toString());
        RequestUtil.postMapTo(ServerApi.CustomerApi.noticeList, new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, final Exception e) {
                LogUtils.e(e.getMessage());
                // Only load-more failures undo the page step and release the loading footer; a
                // failed search leaves the list and pageNo untouched.
                if (!refresh) {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(final String response) {
                LogUtils.d(response);
                TBGZSListEntity result = new Gson().fromJson(response, TBGZSListEntity.class);
                // Any code other than 200 shows the server's message and leaves the list as it
                // was. Network errors are logged and a failed page is asked for again.
                if (result.getCode() == 200) {
                    List<TBGZSListEntity.ResultBean> notices = result.getResult();
                    // An empty or missing result clears the list only on a search. It then sets
                    // the empty view, turns the list background white when no rows remain, and
                    // marks loading as ended.
                    if (notices == null || notices.size() < 1) {
                        if (refresh) {
                            adapter.setNewData(new ArrayList<TBGZSListEntity.ResultBean>());
                        }
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (refresh) {
                        adapter.setNewData(notices);
                        // Load-more is re-enabled after a search because an earlier short page may
                        // have ended it.
                        adapter.setEnableLoadMore(true);
                    } else {
                        // notices is non-empty here because the empty case has already returned.
                        if (notices.size() > 0)
                            adapter.addData((Collection) notices);

                    }
                    // Fewer than 10 rows means this is the last page. On page 1, for example with
                    // 7 rows, loadMoreEnd(true) hides the end footer. On a later page, for example
                    // page 3 with 4 rows, the end footer shows. Exactly 10 rows calls
                    // loadMoreComplete, so another page can be requested.
                    if (pageNo == 1 && notices.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else if (notices.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }


                } else {
                    ToastUtils.showShort(result.getMsg());
                }

            }
        }, map);
    }


    /**
     * Binds one TBGZSListEntity.ResultBean to each item_insur_poli row and wires the row's two
     * buttons to the notice page and the share popup.
     */
    public class TBGZSAdapter extends BaseQuickAdapter<TBGZSListEntity.ResultBean, BaseViewHolder> {

        public TBGZSAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TBGZSListEntity.ResultBean item) {
            helper.setText(R.id.tv_name, item.getInsName());
            helper.setText(R.id.tv_money, "¥" + item.getPrem());
            helper.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            helper.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView ivState = helper.getView(R.id.iv_state);
            // Status codes 10, 20 and 40 each pick an icon; any other value sets no image in this
            // call.
            switch (item.getStatus()) {
                case "10":
                    ivState.setImageResource(R.mipmap.icon_dsx_insur);
                    break;
                case "20":
                    ivState.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case "40":
                    ivState.setImageResource(R.mipmap.icon_insur_ytb);
                    break;

            }
            helper.setVisible(R.id.tv_statu, true);
            TextView tvStatu = helper.getView(R.id.tv_statu);
            // Notice states A, B and C set the badge text, its text color and a background built
            // from white and that same color; other states change none of these.
            switch (item.getNoticeState()) {
                case "A":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),ColorUtils.getColor(R.color.red), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.red));
                    tvStatu.setText("未签署");
                    break;
                case "B":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),ColorUtils.getColor(R.color.colorAccentNew), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.colorAccentNew));
                    tvStatu.setText("已签署");
                    break;
                case "C":
                    tvStatu.setBackground(CommonUtils.createGradientDrawable(ColorUtils.getColor(R.color.white),ColorUtils.getColor(R.color.green), 50));
                    tvStatu.setTextColor(ColorUtils.getColor(R.color.green));
                    tvStatu.setText("已确认");
                    break;
                default:
                    break;
            }

            helper.setVisible(R.id.ll_change, true);
            helper.setVisible(R.id.tv_contact, false);
            // Opens the notice page with the broker id and signature from SPUtils, the order id,
            // policy code and notice url, and isConfirm, which is 1 only for state C and 0
            // otherwise.
            helper.setText(R.id.tv_left, "查看告知书").setOnClickListener(R.id.tv_left, view ->{
                String isConfirm=("C".equals(item.getNoticeState())?"1":"0");
                String url = ApiUrls.appUrl + "informBook.html?brokerId=" + SPUtils.getInstance().getString("brokerId")+"&app=true&orderId="+item.getOrderId()+"&policyCode="+item.getPolicyCode()+"&noticeUrl="+item.getUrl()+"&brokerSign="+SPUtils.getInstance().getString("brokerSign")+"&isConfirm="+isConfirm;
                openWebView(url,"","","",false);
            });

            // Shares the item's share notice url through a SharePopWindow created with tv_right's
            // id.
            helper.setText(R.id.tv_right,"分享告知书").setOnClickListener(R.id.tv_right,view ->{
                SharePopWindow window=new SharePopWindow(SearchInsur2Activity.this,R.id.tv_right);
                window.setUrl(item.getShareNoticeUrl(),"投保告知书","代理人邀请您签署线上投保告知书","投保告知书");
                window.createPopupWindow();
            } );
        }


    }

    /**
     * Starts NewWebViewActivity with the given url, title, image and share flag; shareUrl and
     * contentId are always empty.
     */
    public void openWebView(String url, String title, String subTitle, String img, boolean isShare) {
        Intent intent = new Intent(SearchInsur2Activity.this, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", title);
        intent.putExtra("imageUrl", img);
        intent.putExtra("isShare", isShare);
        intent.putExtra("shareUrl", "");
        intent.putExtra("contentId", "");
        ActivityUtils.startActivity(intent);

    }
}
