/*
 * Shows a customer's activity log, one row per CusDynamicBean, with time, log text and a read
 * duration that is hidden for type 5 entries.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CusDynamicsAdapter extends BaseQuickAdapter<CustomerDetailEntity.ResultBean.CusDynamicBean, BaseViewHolder> {

    public CusDynamicsAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailEntity.ResultBean.CusDynamicBean item) {
        helper.setText(R.id.tv_date,item.getTime());
        helper.setText(R.id.tv_content,item.getLog());
        // Type 5 rows hide the duration. Every other type sets the view visible again, since a
        // recycled row may have been hidden by an earlier type 5 item.
        if(item.getType() == 5){
            helper.getView(R.id.tv_duration).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duration,item.getReadLen());
        }
    }
}
