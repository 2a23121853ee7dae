/*
 * Section entry for a BRVAH SectionEntity list whose items are
 * VisitEventEntity.ResultBean.LaberListBean tags; header entries carry a title and an isMore flag.
 */
package cn.com.renbeto.yijiabao.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class EventSection extends SectionEntity<VisitEventEntity.ResultBean.LaberListBean> {
    private boolean isMore;

    public EventSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Builds an item entry; isMore is not set here, so it stays false.
     */
    public EventSection(VisitEventEntity.ResultBean.LaberListBean laberListBean) {
        super(laberListBean);
    }
}
