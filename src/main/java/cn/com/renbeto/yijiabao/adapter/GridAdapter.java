/*
 * Generic RecyclerView adapter that inflates one layout for every item and hands each item and
 * position to the subclass's bindItem. Whole-row taps go to an optional ItemClickListener. The
 * list given to the constructor is kept and changed in place by addAll and updateData, which then
 * redraw everything with notifyDataSetChanged.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.List;

public abstract class GridAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    private int layoutId;

    private View.OnClickListener clickListener;
    private GridAdapter.ItemClickListener itemClickListener;

    /**
     * items must be a mutable list, since addAll and updateData change it in place; a fixed-size
     * list would throw UnsupportedOperationException.
     */
    public GridAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always creates this BaseViewHolder, so every row is bound and gets
        // the click handler.
        if (holder instanceof BaseViewHolder) {
            bindItem(context, holder, items.get(position),position);
            ((BaseViewHolder) holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is captured at bind time; every change here goes through
                        // notifyDataSetChanged, so rows are rebound and the reported position
                        // stays current.
                        itemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    public abstract void bindItem(Context context, RecyclerView.ViewHolder holder, T t,int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<T> lists) {
        // If lists is the same object as items, clear empties it first and the adapter ends up
        // empty.
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }

    public void setItemClickListener(GridAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
