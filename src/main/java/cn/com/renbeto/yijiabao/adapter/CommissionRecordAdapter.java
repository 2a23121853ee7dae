/*
 * Binds commission record rows, showing month, time and the amount with "元" added, so an amount of
 * 120 is shown as "120元".
 */
package cn.com.renbeto.yijiabao.adapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.CommissionRecordEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/*
 *佣金记录
 * */
public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionRecordEntity.ResultBean.ListBean, BaseViewHolder> {
    public CommissionRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionRecordEntity.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getMonth());
        helper.setText(R.id.tv_date,item.getTime());
        helper.setText(R.id.tv_money,item.getAmount()+"元");
    }
}
