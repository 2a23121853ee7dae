package cn.com.renbeto.yijiabao.ui.eva.adapter;

import java.util.List;

import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListBean;

/** The hot dynamics feed (HotDynamic2Fragment): the rows of DynamicAdapter. */
public class HotDynamicAdapter extends DynamicAdapter {

    public HotDynamicAdapter(List<DynamicListBean.DynamicItem> data) {
        super(data);
    }
}
