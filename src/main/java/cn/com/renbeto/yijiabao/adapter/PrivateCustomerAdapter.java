/*
 * Fills each group icon row with the icon's name and loads its icon image into the row.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.ExhibitionEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class PrivateCustomerAdapter extends BaseQuickAdapter<ExhibitionEntity.ResultBean.GroupIconsBean, BaseViewHolder> {
    public PrivateCustomerAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExhibitionEntity.ResultBean.GroupIconsBean item) {

        baseViewHolder.setText(R.id.tv_desc,item.getName());
        // The icon address goes to Picasso unchanged, with no empty check.
        Picasso.get().load(item.getIcon()).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
    }
}
