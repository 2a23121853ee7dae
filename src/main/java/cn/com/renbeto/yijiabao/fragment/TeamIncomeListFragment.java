/*
 * Plugs team income rows into XTeamFragment. It names the item class and the row layout, says how
 * each IncomeTeamEntity fills a row, and builds the request map with riskType taken from the type
 * argument and the endpoint path under the key URL. Tapping a row does nothing.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.IncomeTeamEntity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class TeamIncomeListFragment extends XTeamFragment<IncomeTeamEntity> {


    @Override
    protected Class<IncomeTeamEntity> getItemClass() {
        return IncomeTeamEntity.class;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> data = new HashMap<>();
        // Requires arguments to be set; if the type key is absent, riskType is sent as null.
        String riskType = getArguments().getString("type");
        getArguments().getString("id");
        data.put("riskType", riskType);
        data.put("URL", "api/team/teamIssueDetail");
        return data;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_income;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, IncomeTeamEntity item) {
        helper.setText(R.id.name, item.getBrokerName());
        helper.setText(R.id.zhiwei, "代理人：" + item.getStandPrem());
        helper.setText(R.id.time, item.getWrDate());
        helper.setText(R.id.insName, item.getInsName());
        helper.setText(R.id.insType, item.getInsCompany());
        helper.setImageUrl(R.id.imageView, item.getInsImg());
    }

    @Override
    protected void onListItemClick(View view, int position) {

    }


}
