/*
 * Sectioned list adapter for visit-event labels. Header rows show the section title and an edit
 * button. Item rows show a label as a tag, with a delete icon while in edit mode.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.EventSection;
import cn.com.renbeto.yijiabao.entity.VisitEventEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddVisitedAdapter extends BaseSectionQuickAdapter<EventSection, BaseViewHolder> {


    public AddVisitedAdapter(int layoutResId, int sectionHeadResId, List<EventSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, EventSection item) {
        holder.setText(R.id.header, item.header);

        // The edit button is only ever made visible here, for every section except "默认拜访事件"; its
        // starting visibility comes from the layout.
        if (!"默认拜访事件".equals(item.header)) {
            holder.setVisible(R.id.tv_edit, true);
        }

        // Taps on tv_edit reach the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_edit);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final EventSection item) {
        final VisitEventEntity.ResultBean.LaberListBean laberBean = item.t;
        final ImageView imageView = holder.getView(R.id.iv_delete);

        if (laberBean.isEdit()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // getAdapterPosition counts header views but the data list does not, so with one header a
        // tap at adapter position 3 removes data index 2.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this label from the data and the list.
                remove(holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });

        TextView textView = holder.getView(R.id.tv_desc);
        // Checked labels use icon_add_tag; others get a drawable built by
        // CommonUtils.createGradientDrawable from white, colorControlNormal and 15.
        if (laberBean.isChecked()) {
            textView.setBackgroundResource(R.drawable.icon_add_tag);
        } else {
            textView.setBackground(CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.colorControlNormal), 15));
        }

        holder.setText(R.id.tv_desc, laberBean.getName());
    }

}
