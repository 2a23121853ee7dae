/*
 * Binds a sectioned list in which header rows show their header text and each content row shows a
 * business name in a clickable view.
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.eva.bean.BusinessListSection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessListAdapter extends BaseSectionQuickAdapter<BusinessListSection, BaseViewHolder> {


    public BusinessListAdapter(int layoutResId, int sectionHeadResId, List<BusinessListSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BusinessListSection item) {
        helper.setText(R.id.head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessListSection item) {
        // Registering cbx_item_topic as a child click target sends taps on the name to the
        // adapter's item-child click listener, not to the row's own click.
        helper.setText(R.id.cbx_item_topic, item.t.getBusName()).addOnClickListener(R.id.cbx_item_topic);
    }
}
