/*
 * Shows up to four photo paths in a grid, with an add tile after them while there are fewer than
 * four. Tapping a photo opens ShowImageViewActivity with the whole list and the tapped index.
 * Tapping the add tile calls the listener given to setAddClickListener. The delete button removes
 * the path from the shared list in place and refreshes the rows from that point on.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.ui.ShowImageViewActivity;

import java.io.Serializable;
import java.util.List;

public class StyleShow2Adapter extends RecyclerView.Adapter<StyleShow2Adapter.PhotoViewHolder>{

    /**
     * Shared with the caller and changed in place by the delete button.
     */
    private List<String> photos;
    private Context context;
    private View.OnClickListener addClickListener;


    public StyleShow2Adapter(List<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    /**
     * Adds one slot for the add tile while there are fewer than four photos. So 0 photos give 1
     * slot, 3 give 4, and 4 or more give exactly 4 with no add tile.
     */
    @Override
    public int getItemCount() {
        if (photos.size()<4){
            return photos.size()+1;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, final int position) {
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the binding below: the slot just past the last photo is
                // the add tile unless there are exactly four photos. addClickListener must be set
                // before this tile is tapped.
                if (position == photos.size() && photos.size()!=4){
                    addClickListener.onClick(holder.photoView);
                }else {
                    if (photos.size()>0){
                        Intent intent = new Intent(context, ShowImageViewActivity.class);
                        intent.putExtra("url", (Serializable) photos);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot count falls only when three or fewer photos were present before the
                // removal. At four photos, for example, the add tile reappears in the freed slot.
                // In that case no row is removed and the range update redraws the slots from
                // position onward.
                int oldCount = getItemCount();
                photos.remove(position);
                if (getItemCount() < oldCount) {
                    notifyItemRemoved(position);
                }
                notifyItemRangeChanged(position,getItemCount()-position);
                Log.e("position="+position,"list.size()="+photos.size());
            }
        });

        // The add tile has no delete button.
        if (position == photos.size() && photos.size()!=4){
            holder.photoView.setImageResource(R.mipmap.add_new_photo);
            holder.deleteView.setVisibility(View.GONE);
        }else {
            ImageLoader2.displayImage(photos.get(position),holder.photoView);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_show, parent, false);
        return new PhotoViewHolder(view);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder{

        protected ImageView photoView;
        protected ImageView deleteView;


        public PhotoViewHolder(View itemView) {
            super(itemView);


            photoView = (ImageView) itemView.findViewById(R.id.imageView);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }


}
