/*
 * Supplies XListFragment with what it needs for a list of sold health insurance plans: the item
 * class, the row layout, the request parameters and how each HealthInsuranceEntity row is filled.
 * The "type" argument selects the grade sent with the request.
 */
package cn.com.renbeto.yijiabao.fragment.plans;

import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.HealthInsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthInsuranceFragment extends XListFragment<HealthInsuranceEntity> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_insurance;
    }

    @Override
    public void showText(String responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<HealthInsuranceEntity> getItemClass() {
        return HealthInsuranceEntity.class;
    }

    @Override
    protected Map<String, String> buildParams() {
        // "type" goes out as "grade", and the "URL" entry carries the endpoint path together with
        // the other parameters.
        String type = getArguments().getString("type");
        Map<String, String> params = new HashMap<>();
        params.put("grade", type);
        params.put("URL", "api/team/plans");
        return params;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, HealthInsuranceEntity item) {
        // The premium is shown with a fixed label and a currency suffix; the other fields are set
        // as they come.
        helper.setText(R.id.name, "卖出保费：" + item.getHxPremium() + "元");
        helper.setText(R.id.plopleName, "代理人:" + item.getBrokerName());
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.insType, item.getInsurerName());
        helper.setImageUrl(R.id.imageView, item.getPlanImg());
    }

    @Override
    protected void onListItemClick(View v, int position) {
    }
}
