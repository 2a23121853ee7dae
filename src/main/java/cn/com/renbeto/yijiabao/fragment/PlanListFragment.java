/*
 * Lists plans from "api/prosp/list" in a vertical list with dividers. Each row shows the insurer
 * name and top image. A tap opens an editing web page when a token is stored, and otherwise sends
 * the user to the login screen with the tapped entry.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.PlanListEntity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.recycler.RecycleViewDivider;

import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlanListFragment extends XListFragment<PlanListEntity> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_plan_list2;
    }

    @Override
    protected Class<PlanListEntity> getItemClass() {
        return PlanListEntity.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView() so that recyclerView is already set up before the divider is
        // added.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,30, 0));
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String,String> params = new HashMap<>();
        params.put("URL", "api/prosp/list");
        return params;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final PlanListEntity entity) {
        // Rows bind only these two fields; the row position is not needed here.
        holder.setText(R.id.name, entity.getInsurerName());
        holder.setImageUrlPlan(R.id.imageView, entity.getTopImg());
    }

    @Override
    protected void onListItemClick(View view, int i) {
        // SPUtils returns "" for a key that was never stored, so an absent token counts as logged
        // out.
        if (!SPUtils.getInstance().getString("token").equals("")) {
            // The query carries the plan's insCode and the stored brokerId and token, in the form
            // h5BaseUrl + "app/editBusiness.html?insCode=X&brokerId=B&token=T".
            String url = ApiUrls.h5BaseUrl+"app/editBusiness.html?"+"insCode=" + getDataList().get(i).getInsCode() + "&brokerId=" +
                    SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            intent.putExtra("url", url);
            // The web page opens with sharing turned off and uses the plan's insName as its title.
            intent.putExtra("isShare", false);
            intent.putExtra("title", getDataList().get(i).getInsName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The cast requires PlanListEntity to be Serializable, or it throws here. The entity
            // is passed so the login screen receives the tapped plan.
            intent.putExtra("entity", (Serializable) getDataList().get(i));
            startActivity(intent);
        }

    }
}
