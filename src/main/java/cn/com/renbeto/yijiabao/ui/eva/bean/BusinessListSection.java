package cn.com.renbeto.yijiabao.ui.eva.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the label list: a group header or one label. */
public class BusinessListSection extends SectionEntity<BusinessListBeanNew.ResultBean.CBusinessCodeVosBean> {
    public BusinessListSection(boolean isHeader, String header) { super(isHeader, header); }
    public BusinessListSection(BusinessListBeanNew.ResultBean.CBusinessCodeVosBean t) { super(t); }
}
