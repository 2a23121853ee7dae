/*
 * Wraps exhibition icon items for a sectioned list via SectionEntity. The three-argument
 * constructor makes a header carrying an isMore flag; the one-argument constructor wraps an item,
 * whose isMore stays false.
 */
package cn.com.renbeto.yijiabao.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<ExhibitionEntity.ResultBean.GroupIconsBean> {


    private boolean isMore;
    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public MySection(ExhibitionEntity.ResultBean.GroupIconsBean groupIconsBean) {
        super(groupIconsBean);
    }


}
