/*
 * Lays out the header views first, then either the data rows or a single empty-state row. Each
 * header view has its own view type, TYPE_HEADER plus its index, so onCreateViewHolder can fetch
 * that exact view. The empty row is built in code and filled on bind, and data rows go through the
 * subclass's convert. Every change here ends in notifyDataSetChanged, so all positions are bound
 * again.
 */
package cn.com.renbeto.yijiabao.widget.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header views above the rows and, once set, an empty-state row (picture and
 * text) shown while there is no data. Rows are inflated from one layout into a BaseViewHolder;
 * clicks report the row's index in the data list (headers not counted). The list given to the
 * constructor is the adapter's own: updateData and addAll change it.
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types must stay last: any type from TYPE_HEADER up is read as a header, with header k
     * having type 2 + k.
     */
    private static final int TYPE_ITEM = 0, TYPE_EMPTY = 1, TYPE_HEADER = 2;

    private final Context context;
    private final List<T> datas;
    private final int layoutId;
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private int emptyImage;
    private String emptyText;

    public BaseLoadMoreHeaderAdapter(Context context, RecyclerView recyclerView, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addHeadView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setEmptyViewData(int imageRes, String text) {
        emptyImage = imageRes;
        emptyText = text;
        notifyDataSetChanged();
    }

    public void updateData(List<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        // The empty row appears only after setEmptyViewData has given a non-null text; an empty
        // list without that text shows the headers alone.
        return datas.isEmpty() && emptyText != null;
    }

    @Override
    public int getItemCount() {
        // For example, two headers and no data with empty text set gives 3; two headers with five
        // items gives 7.
        return headers.size() + (showsEmpty() ? 1 : datas.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER + position;
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            View header = headers.get(viewType - TYPE_HEADER);
            // A view can have only one parent, so a header held by an earlier holder is taken off
            // it before it is wrapped again.
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            return new RecyclerView.ViewHolder(header) { };
        }
        if (viewType == TYPE_EMPTY) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is in raw pixels.
            box.setPadding(0, 120, 0, 120);
            box.addView(new ImageView(context));
            box.addView(new TextView(context));
            return new RecyclerView.ViewHolder(box) { };
        }
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header positions match neither branch, so header views are shown as they were given and
        // never bound.
        if (type == TYPE_EMPTY) {
            // Child 0 is the picture and child 1 the text, in the order onCreateViewHolder added
            // them.
            ViewGroup box = (ViewGroup) holder.itemView;
            ((ImageView) box.getChildAt(0)).setImageResource(emptyImage);
            ((TextView) box.getChildAt(1)).setText(emptyText);
        } else if (type == TYPE_ITEM) {
            // Headers come first, so position 3 with two headers is data index 1. The index is
            // fixed at bind time, which holds because every change here rebinds all rows.
            final int index = position - headers.size();
            convert(context, holder, datas.get(index));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(v, index);
                }
            });
        }
    }
}
