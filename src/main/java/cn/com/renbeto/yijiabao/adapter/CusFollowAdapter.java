package cn.com.renbeto.yijiabao.adapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CusFollowAdapter extends BaseQuickAdapter<CustomerDetailEntity.ResultBean.CommRecordListBean, BaseViewHolder> {

    public CusFollowAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailEntity.ResultBean.CommRecordListBean item) {
        // Both fields are set on every branch, with fixed placeholder text when StringUtils.isEmpty returns true,
        // so a recycled row never keeps the previous item's place or time.
        if(StringUtils.isEmpty(item.getPlace())){
            helper.setText(R.id.tv_content,"拜访地点: 暂无");
        }else {
            helper.setText(R.id.tv_content,"拜访地点:" + item.getPlace());
        }
        if(StringUtils.isEmpty(item.getTime())){
            helper.setText(R.id.tv_date,"暂无时间");
        }else {
            helper.setText(R.id.tv_date,item.getTime());
        }

    }
}
