/*
 * A plain RecyclerView adapter for the index grid: each IndexEntity gives a title and an icon
 * resource, a divider shows only on one position, and a tap either asks for login, runs the item's
 * own listener, or opens the item's target activity. The list is held by reference, so changes to
 * it only show after the caller notifies the adapter.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.IndexEntity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<GenericViewHolder> {
    private List<IndexEntity> items;
    private LayoutInflater inflater;
    private Context context;

    public RecyclerAdapter(Context context, LayoutInflater inflater, List<IndexEntity> items) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.item_index, container, false);
        return new GenericViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getName());
        holder.icon.setImageResource(items.get(position).getImg());
        // Only the item at position 7 shows the divider; every other position hides it, so the
        // state never carries over when a view is reused.
        if (position == 7){
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored token is the empty string and the item needs login, the login
                // screen opens instead of the target.
                if(SPUtils.getInstance().getString("token").equals("")&&items.get(position).isNeedLogin()){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    Intent intent = new Intent(context, items.get(position).getClazz());
                    // An item with its own click listener gets it called with a null view and
                    // nothing else opens; the intent built above is used only when there is no
                    // listener.
                    if (items.get(position).getClickListener()!=null){
                        items.get(position).getClickListener().onClick(null);
                        return;
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
