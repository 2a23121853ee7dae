/*
 * Shows a read-only list of photo URLs loaded with Picasso, with every row's delete button hidden.
 * Tapping any photo opens ShowImageViewActivity with the whole list and no starting position.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.ShowImageViewActivity;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class StyleShowAdapterNoAdd extends RecyclerView.Adapter<StyleShowAdapterNoAdd.NoAddViewHolder> {


    /**
     * Held by reference, so a tap sends whatever the list holds at that moment.
     */
    private List<String> photos;

    public StyleShowAdapterNoAdd(List<String> photos) {
        this.photos = photos;
    }

    private View.OnClickListener clickListener;


    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoAddViewHolder holder, int position) {
        // Picasso loads each URL into the reused view.
        Picasso.get().load(photos.get(position)).into(holder.photoView);
        holder.deleteView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public NoAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_show, parent, false);
        return new NoAddViewHolder(view);
    }

    class NoAddViewHolder extends RecyclerView.ViewHolder {

        protected ImageView photoView;
        protected ImageView deleteView;

        public NoAddViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.imageView);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
            // Hidden at creation, and onBindViewHolder keeps it hidden for every bound row.
            deleteView.setVisibility(View.GONE);
            // The listener is set once per holder rather than on every bind. This works because it
            // sends the full list and needs no position.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), ShowImageViewActivity.class);
                    intent.putExtra("url", (Serializable) photos);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
