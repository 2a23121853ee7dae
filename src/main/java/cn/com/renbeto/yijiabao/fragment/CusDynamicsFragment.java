/*
 * Shows a customer's dynamic items, passed in through the constructor, as a vertical list and
 * opens a web page when an item is tapped. initView builds the adapter and fills it with the list,
 * or with an empty-state view when there is nothing to show. It then installs a click listener
 * that builds a URL from the item's type. Each URL joins a base from ApiUrls with the item id and,
 * for most types, the broker id read from SPUtils. NewWebViewActivity receives that URL under the
 * "url" extra and a page title under "title".
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CusDynamicsAdapter;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@SuppressLint("ValidFragment")
public class CusDynamicsFragment extends XFragment {
    /**
     * Set by CusDynamicsFragment_ViewBinding from the view with id recycler, and set back to null
     * by its unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private int clientId;

    private String clientName;
    /**
     * Items to display; a null or empty list makes initView show the empty view instead of rows.
     */
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamics;
    CusDynamicsAdapter adapter;

    /**
     * With this constructor cusDynamics stays null, so initView shows the empty view.
     */
    public CusDynamicsFragment(){

    }

    /**
     * The data is kept only in fields, not in a Bundle, so a copy of this fragment built with the
     * no-argument constructor has no items.
     */
    @SuppressLint("ValidFragment")
    public CusDynamicsFragment(List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamics, int clientId, String clientName) {
        this.cusDynamics = cusDynamics;
        this.clientId = clientId;
        this.clientName = clientName;
    }


    @Override
    public int getLayoutId() {
        // The layout must contain a RecyclerView with id recycler, or the binding's
        // findRequiredViewAsType throws.
        return R.layout.fragment_birthday_remind;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CusDynamicsAdapter(R.layout.item_interactive_customer3);
        mRecyclerView.setAdapter(adapter);
        // setNewData is used only when the list has at least one item. Otherwise the empty view is
        // inflated with the RecyclerView's parent supplying layout params, but with attachToRoot
        // false, so the adapter alone places it.
        if(cusDynamics!= null && cusDynamics.size()>0){
            adapter.setNewData(cusDynamics);
        }else{
            //设置没有数据
            View view = getLayoutInflater().inflate(R.layout.empty_view,
                    (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(view);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter returns the bean at the tapped position, and the cast relies on the
                // adapter holding only CusDynamicBean items.
                CustomerDetailEntity.ResultBean.CusDynamicBean item = (CustomerDetailEntity.ResultBean.CusDynamicBean) adapter.getItem(position);
                Intent intent;
                // This check runs before the switch, so an item whose id is null or "" does
                // nothing for every type.
                if (StringUtils.isEmpty(item.getId())) {
                    return;
                }
                // Type values other than 1, 2, 3, 4, 6 and 9 match no case, so the tap does
                // nothing.
                switch (item.getType()) {
                    case 1:
                        intent = new Intent(getActivity(), NewWebViewActivity.class);
                        String url;
                        // insType 2 selects groupBusiness.html and any other value selects
                        // prospresult.html, with the id sent as planId in both. For example, id
                        // "15" with insType 2 gives appUrl +
                        // "groupBusiness.html?planId=15&platCode=Android&brokerId=" followed by
                        // the stored broker id.
                        if (item.getInsType() == 2) {
                            url = ApiUrls.appUrl + "groupBusiness.html?planId=" + item.getId() + "&platCode=Android&brokerId=" + SPUtils.getInstance().getString("brokerId");

                        } else {
                            url = ApiUrls.appUrl + "prospresult.html?planId=" + item.getId() + "&platCode=Android&brokerId=" + SPUtils.getInstance().getString("brokerId");
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("title", item.getTitle());
                        startActivity(intent);
                        break;
                    case 2:
                        // In this URL the broker id comes first and the id follows as articleId.
                        // The page title is a fixed string rather than the item's title.
                        String url2 = ApiUrls.appUrl + "editArticle.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&articleId=" + item.getId();
                        intent = new Intent(getActivity(), NewWebViewActivity.class);
                        intent.putExtra("title", "文章详情");
                        intent.putExtra("url", url2);
                        startActivity(intent);
                        break;
                    case 3:
                        if (StringUtils.isEmpty(item.getId())) {
                            return;
                        }
                        // Type 3 leaves the item id out of the URL and opens a fixed page under
                        // riskUrl.
                        String wenjuan = ApiUrls.riskUrl + "index.html?from=singlemessage&isappinstalled=0";
                        startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", wenjuan).putExtra("title", "风险评测"));
                        break;
                    case 4:
                        // The id goes in as the id parameter of a riskUrl page, along with
                        // type=app.
                        String biaoji = ApiUrls.riskUrl + "result.html?id=" + item.getId() + "&type=app";
                        startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", biaoji).putExtra("title", "风险评测结果"));
                        break;
                    case 6:
                        // The id is sent as the id parameter, followed by platCode and brokerId in
                        // the same order as type 1.
                        String sheng = ApiUrls.appUrl + "wish.html?id=" + item.getId() + "&platCode=Android&brokerId=" + SPUtils.getInstance().getString("brokerId");
                        startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", sheng).putExtra("title", "生日祝福"));
                        break;
                    case 9:
                        // Type 9 checks the id with StringUtils.isTrimEmpty, not StringUtils.isEmpty, and sends the id as the time
                        // parameter.
                        if (!StringUtils.isTrimEmpty(item.getId())) {
                            String time = ApiUrls.appUrl + "game_easy.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&time=" + item.getId();
                            intent = new Intent(getActivity(), NewWebViewActivity.class);
                            intent.putExtra("url", time);
                            intent.putExtra("title", item.getTitle());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        // Returns no presenter object.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
