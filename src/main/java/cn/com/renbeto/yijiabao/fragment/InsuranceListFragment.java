/*
 * Product list page built on XStringBackListFragment. It supplies the item class, row layout,
 * request parameters, row binding, the empty-state image and text, and a click handler. The
 * endpoint path is passed in the parameter map. A tapped row opens InsuranceDetailsActivity with
 * its entity.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InsuranceListFragment extends XStringBackListFragment<InsuranceEntity> {
    @Override
    protected Class<InsuranceEntity> getItemClass() {
        return InsuranceEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_insurance;
    }

    @Override
    protected void convertItem(BaseViewHolder baseViewHolder, InsuranceEntity data) {

        baseViewHolder.setText(R.id.title, data.getInsName());
        // The fixed suffix is appended to the image URL exactly as written.
        baseViewHolder.setImageUrl(R.id.image, data.getInsImg() + "?imageslim|roundPic/radius/5");
        baseViewHolder.setText(R.id.typeName, data.getShortInsurerName());
        baseViewHolder.setText(R.id.money, data.getMiniPrem());
        // Only an isHot of 1 shows the hot badge. Any other value hides it.
        if (data.getIsHot() == 1) {
            baseViewHolder.setVisible(R.id.hotView, View.VISIBLE);
        } else {
            baseViewHolder.setVisible(R.id.hotView, View.GONE);
        }
        // Row positions run one ahead of item indices (see onListItemClick). With 5 items the rows
        // are at 1 to 5, and only the last row hides viewSSS.
        if (baseViewHolder.getLayoutPosition() == getItems().size()) {
            baseViewHolder.setVisible(R.id.viewSSS, View.INVISIBLE);
        } else {
            baseViewHolder.setVisible(R.id.viewSSS, View.VISIBLE);
        }

        baseViewHolder.setText(R.id.contentOne, data.getSup_1());
        baseViewHolder.setText(R.id.contentTwo, data.getSup_2());
        baseViewHolder.setText(R.id.contentThree, data.getSup_3());
    }
    @Override
    public void onItemChildClick(View view, int position, int viewType, int groupPosition, int childPosition) {

    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<String, String>();
        // The endpoint path goes to the base class in the parameter map under the key "URL".
        map.put("URL", "api/ins/list");
        return map;
    }

    @Override
    protected void onListItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
        // Row positions run one ahead of item indices, so tapping row 1 opens item 0.
        intent.putExtra("entity", (Serializable) getItems().get(position - 1));
        startActivity(intent);
    }


    @Override
    protected int getEmptyImage() {
        return R.mipmap.plan_default;
    }

    @Override
    protected String getEmptyText() {
        return "暂无产品 ";
    }
}
