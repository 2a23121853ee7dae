/*
 * Shows a paged list of visitors from the visitor index endpoint, with a header whose two labels
 * re-sort the list by time or by interaction count. Requests go through the presenter supplied to
 * BaseListActivity, and showResult receives the raw JSON, replacing the rows on page 1 and
 * appending them on later pages. Tapping a row opens the visitor detail for unlinked visitors or
 * the customer detail for linked ones. The row's link icon opens a bottom dialog whose actions
 * start screens under request code 99. When any code-99 screen returns OK, onActivityResult posts
 * the stored customer and visitor ids to the relevance endpoint and reloads page 1 on success.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.VisiterCenterEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 访客中心
 */
@Presenter(presenter = DataPresenter.class)
public class VisiterCenterActivity extends BaseListActivity {
    /**
     * Read from the "modelId" extra in initData; it falls back to 11 when the extra is absent.
     */
    int modelId;

    /**
     * Each flag is flipped on a tap of its header label, and true makes the next request send
     * "asc". Both start false, so the first tap on either label asks for ascending order.
     */
    private boolean timeSortAsc = false;
    private boolean countSortAsc = false;
    private String orderBy = "1";

    /**
     * Parses the response as ResultBeanX and takes its result list, which may be null. The current
     * page decides whether the list is replaced or extended.
     */
    @Override
    public void showResult(String response) {
        List<VisiterCenterEntity.ResultBeanX.ResultBean> datas = JSONObject.parseObject(response, VisiterCenterEntity.ResultBeanX.class).getResult();
        if (page == 1) {
            // The empty view is set before setNewData, so a null or empty first page shows the
            // placeholder instead of a blank list.
            if (datas == null || datas.size() < 1) {
                View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                adapter.setEmptyView(emptyView);
                adapter.setNewData(datas);
            } else {
                adapter.setNewData(datas);
                // A first page with fewer than 10 rows ends load-more at once. For example, 7 rows
                // are shown and no further page is requested.
                if (datas.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            }
        } else {
            // Later pages are appended only when non-null. Ten or more rows call loadMoreComplete
            // so the next scroll asks for another page. For example, page 3 with 10 rows
            // continues, while 4 rows or a null list end paging.
            if (datas != null) {
                adapter.addData((Collection) datas);
            }
            if (datas == null || datas.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The refresh spinner is stopped after every result, whether or not rows arrived.
        mSwipeRefreshLayout.setRefreshing(false);
        CommonUtils.showWabaoDialog(this,"3");

    }



    /**
     * Builds the default request: pageNo from the current page field, 20 per page, descending with
     * orderby 1. Callers set page to 1 before calling it, as onStart and the relevance success
     * path do.
     */
    @Override
    protected void initView2() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        params.put("order", "desc");
        params.put("orderby",1+"");
        getPresenter().requestData(ApiUrls.CustomerApi.visitorIndex, params);
    }

    /**
     * Only RESULT_OK under request code 99 is handled. That code is used by the row tap into the
     * visitor detail and by both dialog actions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 99) {
                Map<String, String> params = new HashMap<>();
                // Both ids are read from SPUtils when the result arrives. visiterID holds the cid
                // stored by the most recently tapped link icon.
                params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
                params.put("visitorId", SPUtils.getInstance().getString("visiterID"));
                RequestUtil.postMapTo(ApiUrls.CustomerApi.customerRelevance, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // On code 200, page is reset to 1 before the reload so the list is rebuilt
                        // from the top with the new link state. Any other code shows the server's
                        // msg.
                        if (jsonObject.getIntValue("code") == 200) {
                            ToastUtils.showShort("关联成功");
                            page=1;
                            initView2();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, params);
            }
        }
    }

    /**
     * Runs on first launch and every time the screen becomes visible again, so the list always
     * restarts from page 1 after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = 1;
        initView2();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new VisiterCenter(R.layout.item_visiter_center);
    }

    /**
     * Sets the title, reads modelId, wires the row click, and builds the sorting header.
     */
    @Override
    public void initData() {
        tvCenter.setText("访客中心");
        modelId = getIntent().getIntExtra("modelId", 11);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            VisiterCenterEntity.ResultBeanX.ResultBean data = (VisiterCenterEntity.ResultBeanX.ResultBean) adapter1.getItem(position);
            // An unlinked visitor (isRelation 0) opens the detail for result under code 99, so an
            // OK return triggers the relevance post. A linked visitor opens the customer detail
            // with no result expected.
            if (data.getIsRelation() == 0) {
                startActivityForResult(new Intent(VisiterCenterActivity.this, VisiterDetailActivity.class).putExtra("cid", data.getCid()), 99);
            } else {
                ActivityUtils.startActivity(new Intent(VisiterCenterActivity.this, CustomerDetail2Activity.class).putExtra("cid", data.getCid()));
            }
        });
        // The header is inflated with no parent, so the inflater does not apply layout params from
        // its root element.
        View header = getLayoutInflater().inflate(R.layout.head_visiter_center, null);
        TextView tvTime = header.findViewById(R.id.tv_time);
        TextView tvCount = header.findViewById(R.id.tv_count);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The flag is flipped before the arrow and the request are built, so both agree.
                // Ascending shows icon_visited_down and descending shows icon_visited_up.
                timeSortAsc = !timeSortAsc;
                if (VisiterCenterActivity.this.timeSortAsc) {
                   tvTime.setCompoundDrawablesWithIntrinsicBounds(null,null, getDrawable(R.drawable.icon_visited_down), null);
                   tvTime.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0f));
                } else {
                    tvTime.setCompoundDrawablesWithIntrinsicBounds(null,null, getDrawable(R.drawable.icon_visited_up), null);
                    tvTime.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0f));
                }


                // The time column sorts with orderby 1 and the count column with orderby 2. Both
                // send pageSize 10 and restart from page 1.
                page = 1;
                Map<String, String> params = new HashMap<>();
                params.put("pageNo", "" + page);
                params.put("pageSize", "10");
                // For example, a second tap flips true to false and sends "desc".
                params.put("order", VisiterCenterActivity.this.timeSortAsc?"asc":"desc");
                params.put("orderby","1");
                getPresenter().requestData(ApiUrls.CustomerApi.visitorIndex, params);
            }
        });

        tvCount.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The count sort keeps its own flag, separate from the time sort. A count tap
                // after a time tap still starts at "asc" and leaves the time arrow as it was.
                countSortAsc = !countSortAsc;
                if (VisiterCenterActivity.this.countSortAsc) {
                    tvCount.setCompoundDrawablesWithIntrinsicBounds(null,null, getDrawable(R.drawable.icon_visited_down), null);
                    tvCount.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0f));
                } else {
                    tvCount.setCompoundDrawablesWithIntrinsicBounds(null,null, getDrawable(R.drawable.icon_visited_up), null);
                    tvCount.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0f));
                }
                page = 1;
                Map<String, String> params = new HashMap<>();
                params.put("pageNo", "" + page);
                params.put("pageSize", "10");
                params.put("orderby","2");
                params.put("order", VisiterCenterActivity.this.countSortAsc?"asc":"desc");
                getPresenter().requestData(ApiUrls.CustomerApi.visitorIndex, params);
            }
        });
        // Added once, here, so it stays in place across page-1 reloads that replace only the data.
        adapter.addHeaderView(header);
    }

    /**
     * Binds one visitor per row and offers the link dialog for visitors not yet linked.
     */
    public class VisiterCenter extends BaseQuickAdapter<VisiterCenterEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        /**
         * Overwritten on every convert call, so it only holds the label of the row currently being
         * bound.
         */
        private String sexLabel = "未知";

        public VisiterCenter(int layoutResId) {
            super(layoutResId );
        }

        /**
         * Both actions start their screen from the enclosing activity under code 99 with flag 1,
         * so the result lands in VisiterCenterActivity.onActivityResult. The dialog is dismissed
         * right after each start.
         */
        private void showBindDialog() {
            View contentView = VisiterCenterActivity.this.getLayoutInflater().inflate(R.layout.dialog_cusdea_guanlian, null);
            TextView tvAddNew = contentView.findViewById(R.id.tv_add_new);
            TextView tvGuanlian = contentView.findViewById(R.id.tv_guanlian);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setWindowAnimations(R.style.popupWindow_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the display height pushes the window to the bottom edge of the screen.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            // 设置显示位置
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applies the changed attributes to the dialog's window.
            dialog.onWindowAttributesChanged(wl);
            // 设置点击外围解散
            dialog.setCanceledOnTouchOutside(true);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(VisiterCenterActivity.this, CreateCustomerActivity.class).putExtra("flag", 1), 99);
                    dialog.dismiss();
                }
            });
            tvGuanlian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(VisiterCenterActivity.this, RelationCustomerActivity.class).putExtra("flag", 1), 99);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        @Override
        protected void convert(BaseViewHolder helper, VisiterCenterEntity.ResultBeanX.ResultBean item) {
            // Comparing from the literal side makes a null sex fall through to "未知". Any value
            // other than "0" or "1" gives the same label.
            if ("0".equals(item.getSex())) {
                sexLabel = "男";
            } else if ("1".equals(item.getSex())) {
                sexLabel = "女";
            } else {
                sexLabel = "未知";
            }
            helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_sex, "性别：" + sexLabel).setText(R.id.tv_action, "最新访问：" + item.getType()).setText(R.id.tv_count, "互动次数：" + item.getCountx() + "次").setText(R.id.tv_time, "最新时间：" + item.getTime());
            ImageView imageView = helper.getView(R.id.iv_head);
            // A null or empty head URL falls back to the default icon; otherwise the image is
            // loaded with radius 100 for rounded corners.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                ImageLoader.getInstance().load(item.getHeadImg()).radius(100.0F).into(helper.getView(R.id.iv_head));
            } else {
                imageView.setImageResource(R.drawable.icon_man_new);
            }
            ImageView bindIcon = helper.getView(R.id.iv_contact);
            // A disabled view does not deliver clicks, so the listener set below only fires on
            // unlinked rows.
            if (item.getIsRelation() == 1) {
                bindIcon.setImageResource(R.drawable.icon_vis_wgl);
                bindIcon.setEnabled(false);
            } else {
                bindIcon.setImageResource(R.drawable.icon_vis_guanlian);
                bindIcon.setEnabled(true);
            }
            // The listener is set again on each bind because row views are recycled between items.
            bindIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindDialog();
                    // The visitor's cid is stored while the dialog is open, before any started
                    // screen can return. onActivityResult then reads it as visiterID.
                    SPUtils.getInstance().put("visiterID", item.getCid());
                }
            });
        }
    }

}
