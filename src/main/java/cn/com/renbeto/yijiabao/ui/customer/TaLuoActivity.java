/*
 * Lists paged tarot-reading records for the customer id saved in SPUtils under "cid", and opens a
 * tapped record's url in H5Activity. initView2 requests the inherited page number with size 10.
 * showResult fills the inherited adapter according to page number and row count, and each row
 * shows only the birthday.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.TaLuoEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class TaLuoActivity extends BaseListActivity {

    @Override
    public void showResult(String result) {
        // Parses the body as TaLuoEntity.ResultBeanX with fastjson; a null or empty result list
        // takes the empty branch.
        List<TaLuoEntity.ResultBeanX.ResultBean> beans = com.alibaba.fastjson.JSON.parseObject(result, TaLuoEntity.ResultBeanX.class).getResult();
        if (beans == null || beans.size() < 1) {
            // The empty view is installed before the data changes, so it is in place when the
            // first page comes back empty.
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(view);
            if (page == 1) {
                adapter.setNewData(beans);
            } else {
                adapter.loadMoreEnd();
            }

        } else {
            if (page == 1) {
                adapter.setNewData(beans);
                // Fewer than 10 rows, the page size sent in initView2, means no further page
                // exists; on page 1 loading more ends with its end footer hidden.
                if (beans.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) beans);
                // For example, page 2 with 10 rows is appended and left open for more, while 6
                // rows are appended and end loading.
                if (beans.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initView2() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().loadResult(ApiUrls.CustomerApi.tarotCardList, params);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TaluoAdapter(R.layout.item_taluo);
    }

    @Override
    public void initData() {
        tvCenter.setText("塔罗牌运势");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the url of the tapped row and passes it under the "url" extra.
                TaLuoEntity.ResultBeanX.ResultBean item = (TaLuoEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                String url = item.getUrl();
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(TaLuoActivity.this, H5Activity.class).putExtra("url", url));
            }
        });
    }

    public class TaluoAdapter extends BaseQuickAdapter<TaLuoEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public TaluoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaLuoEntity.ResultBeanX.ResultBean mEntity) {
            helper.setText(R.id.tv_date, "出生日期：" + mEntity.getBirthday());
        }
    }
}
