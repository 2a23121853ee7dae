/*
 * Lists customers who are due for follow-up, with name, last contact date, a reminder built from
 * the not-contacted day count, and a circular head image through ImageLoader2.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.CustomerFollowEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerFollowAdapter extends BaseQuickAdapter<CustomerFollowEntity.ResultBean, BaseViewHolder> {
    public CustomerFollowAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollowEntity.ResultBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_time,"最后跟进 " + item.getLastContactDate());
        // With a day count of 7 the text reads 你在7天内未联系客户，赶快跟进吧！.
        helper.setText(R.id.tv_remind,"你在"+item.getNotContactedDays()+"天内未联系客户，赶快跟进吧！");
        ImageLoader2.loadCircleImage(item.getImg(),(ImageView) helper.getView(R.id.iv_headimage));
    }
}
