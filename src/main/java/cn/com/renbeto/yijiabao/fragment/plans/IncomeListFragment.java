/*
 * Lists income records for one broker. Request parameters are built from the "type" and "personId"
 * arguments, and the response is parsed here rather than by the base class. showText reads
 * pageInfo.data, turns each element into an IncomeEntity with Gson and hands the list to showList,
 * while convertItem fills each row.
 */
package cn.com.renbeto.yijiabao.fragment.plans;

import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.IncomeEntity;
import cn.com.renbeto.yijiabao.fragment.XStringListFragment;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeListFragment extends XStringListFragment<IncomeEntity> {


    @Override
    protected Class<IncomeEntity> getItemClass() {
        return IncomeEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_person_income;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        String type = getArguments().getString("type");
        String personId = getArguments().getString("personId");
        // "type" is sent as riskType and "personId" as brokerCode; the start and end dates are
        // sent as empty strings.
        params.put("riskType", type);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        params.put("brokerCode", personId);
        params.put("startDate", "");
        params.put("endDate", "");
        params.put("URL", "api/team/oneIssueDetail");

        return params;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, IncomeEntity item) {
        // The product name fills both the name and the insType views.
        helper.setText(R.id.name, item.getInsName());
        helper.setText(R.id.zhiwei, "代理人：" + item.getBrokerName());
        helper.setText(R.id.time, item.getWrDate());
        helper.setText(R.id.insType, item.getInsName());
        helper.setImageUrl(R.id.imageView, item.getInsImg());
    }

    @Override
    protected void onListItemClick(View v, int position) {
    }

    @Override
    public void showText(String responseInfo) {
        // The loading dialog is dismissed before parsing, so it also goes away when parsing fails.
        dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(responseInfo);
            JSONArray array = jsonObject.optJSONObject("pageInfo").optJSONArray("data");
            // Without a data array, an empty list is shown.
            if (array == null) {
                showEmptyList();
                return;
            }
            List<IncomeEntity> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject2 = array.optJSONObject(i);
                // Gson maps the keys of each element, serialized back to a string, onto
                // IncomeEntity fields.
                IncomeEntity incomeEntity = new Gson().fromJson(jsonObject2.toString(), IncomeEntity.class);
                list.add(incomeEntity);
            }
            // showList runs only after the whole array is converted; a JSONException on the
            // response string skips both showList and showEmptyList.
            showList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
