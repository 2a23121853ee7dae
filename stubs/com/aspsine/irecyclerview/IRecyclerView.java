// Stand-in for IRecyclerView: a RecyclerView that calls its OnLoadMoreListener when it is scrolled
// down to the end, and keeps the load-more footer view it is given.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class IRecyclerView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;
    private View loadMoreFooterView;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && loadMoreListener != null && !view.canScrollVertically(1)) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreFooterView(View footer) {
        loadMoreFooterView = footer;
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }
}
