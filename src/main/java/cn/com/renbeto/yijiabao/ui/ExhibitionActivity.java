/*
 * Shows two four-column icon grids and opens another screen when an icon is tapped. initViews
 * gives each grid its own adapter and click handler, then calls fetchIcons. That single request
 * fills the icon lists and both adapters from result groups 0 and 1. The click handlers read the
 * icon lists by position, so they rely on each adapter holding exactly the items of its matching
 * list, in the same order.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ExhibitionAdapter;
import cn.com.renbeto.yijiabao.api.FindApi;
import cn.com.renbeto.yijiabao.entity.ExhibitionEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExhibitionActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_exhibition)
    RecyclerView recyclerviewExhibition;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerviewProduct;
    /**
     * Both grids use the same adapter class and item layout; only the data they receive differs.
     */
    ExhibitionAdapter exhibitionAdapter;
    ExhibitionAdapter productAdapter;


    /**
     * Set only by a successful fetch. Until then both grids are empty, so no click can index into
     * a null list.
     */
    private List<ExhibitionEntity.ResultBean.GroupIconsBean> exhibitionIcons;
    private List<ExhibitionEntity.ResultBean.GroupIconsBean> productIcons;
    FindApi exhibitionRepo;

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("展业工具");
        recyclerviewExhibition.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerviewProduct.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false));
        exhibitionAdapter = new ExhibitionAdapter(R.layout.item_find);
        productAdapter = new ExhibitionAdapter(R.layout.item_find);
        recyclerviewExhibition.setAdapter(exhibitionAdapter);
        recyclerviewProduct.setAdapter(productAdapter);
        exhibitionRepo = new FindApi();
        exhibitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position equals the index in exhibitionIcons because this adapter's data was
                // added from that list alone.
                String code = exhibitionIcons.get(position).getCode();
                String link = exhibitionIcons.get(position).getLink();
                String name = exhibitionIcons.get(position).getName();
                LogUtils.i(link);
                // The codes "pyq", "zx", "db" and "jhs" each open a fixed screen. Any other code
                // opens the remote PDF viewer with the icon's name and link as extras.
                if (code.equals("pyq")) {
                    ActivityUtils.startActivity(FriendsActivity.class);
                } else if (code.equals("zx")) {
                    ActivityUtils.startActivity(StudyActivity.class);
                } else if (code.equals("db")) {
                    ActivityUtils.startActivity(InsuranceComparedActivity.class);
                } else if (code.equals("jhs")) {
                    ActivityUtils.startActivity(PlanListActivity.class);
                } else {
                    startActivity(new Intent(ExhibitionActivity.this, RemotePDFActivity.class).putExtra("name", name).putExtra("pdfURL", link));
                }
            }
        });
        // Product icons have no special codes: every tap opens the PDF viewer with that icon's
        // link and name.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String link = productIcons.get(position).getLink();
                String name = productIcons.get(position).getName();
                startActivity(new Intent(ExhibitionActivity.this, RemotePDFActivity.class).putExtra("pdfURL", link).putExtra("name", name));
                LogUtils.i(productIcons.get(position).getCode());
            }
        });
        // Runs last so both adapters exist before the response arrives and adds data to them.
        fetchIcons();
    }

    /**
     * Requests the list with type "2". Network errors are only logged, which leaves both grids
     * empty.
     */
    private void fetchIcons() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        exhibitionRepo.getFindList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                ExhibitionEntity exhibitionEntity = new Gson().fromJson(response, ExhibitionEntity.class);
                // A code of 200 means success. Any other code shows the server's message as a
                // toast and leaves the grids unchanged.
                if (exhibitionEntity.getCode() == 200) {

                    // Result group 0 feeds the first grid and group 1 the product grid, so a
                    // successful response must carry at least two groups.
                    exhibitionIcons = exhibitionEntity.getResult().get(0).getGroupIcons();
                    productIcons = exhibitionEntity.getResult().get(1).getGroupIcons();

                    // The raw Collection cast lets the icon lists be passed to addData. addData
                    // appends, so each fetch adds to whatever is already shown.
                    exhibitionAdapter.addData((Collection) exhibitionIcons);
                    productAdapter.addData((Collection) productIcons);
                } else {
                    ToastUtils.showShort(exhibitionEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
