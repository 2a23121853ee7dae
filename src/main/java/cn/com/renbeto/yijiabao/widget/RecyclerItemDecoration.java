package cn.com.renbeto.yijiabao.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ItemDecoration
 **/
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;
    private int itemNum;

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }
    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //Adding itemSpace at bottom of every item
        outRect.bottom=itemSpace;
        //No left space for the first view in a row, itemSpace on the left for the others. No need to add right space
        if(parent.getChildLayoutPosition(view)%itemNum==0){
            outRect.left=0;}
        else{
            outRect.left=itemSpace;
        }
    }
}
