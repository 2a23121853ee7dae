/*
 * Holds one RecyclerView row and looks up its title, icon, container and divider views once, when
 * the holder is built, so binding code in this package can set them directly. The row layout must
 * contain those ids with those view types.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;

class GenericViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    RelativeLayout container;
    View divider;

    public GenericViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv);
        icon = itemView.findViewById(R.id.image);
        container = itemView.findViewById(R.id.linearLayout);
        divider = itemView.findViewById(R.id.t);
    }
}
