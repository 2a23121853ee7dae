/*
 * Shows a customer's tags as items in a drag-and-drop flow layout, each item with a label and a
 * close icon. initData2 installs the click-to-delete handling and an adapter that fills each item
 * view from a DragTagItem. initView2 starts the tag request through the presenter and then adds
 * local items. showResult parses the returned JSON and inserts each tag's name. All items go in
 * through the layout's item manager, and the adapter reads each item back from its view's tag.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.CustomerTagListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IDraggable;

@Presenter(presenter = {DataPresenter.class})
public class CustomerTagList2Activity extends BaseActivity<DataPresenter> implements DataView {
    @BindView(R.id.drag_flowLayout)
    DragFlowLayout mDragflowLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_tag_list;
    }

    @Override
    public void initData2(Bundle bundle) {
        // Registers the library's click-to-delete handling, keyed to the iv_close view inside each
        // item.
        mDragflowLayout.setOnItemClickListener(new ClickToDeleteItemListenerImpl(R.id.iv_close) {
            @Override
            protected void onDeleteSuccess(DragFlowLayout layout, View v, Object item) {

            }

        });
        mDragflowLayout.setDragAdapter(new DragAdapter<DragTagItem>() {
            @Override
            public void onBindData(View itemView, int index, DragTagItem t) {
                // getData relies on the item being stored as the view tag, so both must use the
                // same tag slot.
                itemView.setTag(t);
                TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
                tvText.setText(t.label);

                // The icon is also hidden for the item at index 1, whatever its draggable flag.
                itemView.findViewById(R.id.iv_close).setVisibility(index==1||!t.isDraggable() ? View.INVISIBLE : View.VISIBLE);
            }

            @NonNull
            @Override
            public DragTagItem getData(View itemView) {
                return (DragTagItem) itemView.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow;
            }
        });
    }

    @Override
    protected void initView2() {
        getPresenter().loadResult(ApiUrls.CustomerApi.visitLaberList);
        // the index is also advanced inside the label expression, so every second index is used
        for (int i = 0; i < 29; i++) {
            // The left operand i is read before ++i. So i=0 gives "test_0"; the next pass has i=2,
            // ++i makes 3, 3%3+1 is 1, and 2*10 gives "test_20".
            DragTagItem item = new DragTagItem("test_" + i * (int) Math.pow(10, ++i % 3 + 1));
            int index;
            // Only the first item goes at index 0 and is made not draggable. Each later item is
            // inserted at index 1, so it lands right after the first and ahead of those added
            // before it.
            if (mDragflowLayout.getChildCount() == 0) {
                item.selected = false;
                index = 0;
            } else {
                index = 1;
            }
            mDragflowLayout.getDragItemManager().addItem(index, item);
        }
    }

    /** The tag groups: each tag is added to the layout. */
    @Override
    public void showResult(String result) {
        // The response must be a JSON array of ResultBean, which fastjson maps. Each tag is
        // inserted at index 1, so later tags come before earlier ones, all after the item at index
        // 0.
        for (CustomerTagListEntity.ResultBean group : com.alibaba.fastjson.JSON.parseArray(result, CustomerTagListEntity.ResultBean.class)) {
            for (CustomerTagListEntity.ResultBean.LaberListBean tag : group.getLaberList()) mDragflowLayout.getDragItemManager().addItem(1, new DragTagItem(tag.getName()));
        }
    }

    @Override
    public void showList(java.util.List<?> items) {
    }

    // selected starts as true and isDraggable() reports it. The bind step hides the close icon when it is
    // false.
    private static class DragTagItem implements IDraggable {
        String label;
        boolean selected=true;
        public DragTagItem(String label) {
            this.label = label;

        }

        @Override
        public boolean isDraggable() {
            return selected;
        }
    }



}
