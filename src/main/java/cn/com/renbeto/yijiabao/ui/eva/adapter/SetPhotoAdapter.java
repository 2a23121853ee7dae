/*
 * Shows a list of PhotoBean slots as square image cells and lets callers fill them by URL. The
 * list passed in is held by reference and edited in place, so the adapter and its owner see the
 * same slots, and each change refreshes only the touched row. Only type-1 slots with no URL count
 * as free for addPhotoToEmptySlot and getEmptySlotCount, while getUploadedUrls collects every
 * filled slot of any type.
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import cn.com.renbeto.yijiabao.ui.eva.bean.PhotoBean;

/**
 * The promotion-photo slots of SetPhotosActivity: slot 0 (type 0) holds the first photo, the
 * type-1 slots the others; an empty slot shows an add icon, and a tap on any slot reaches the
 * OnPhotoClickListener with its position.
 */
public class SetPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<PhotoBean> photos;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public SetPhotoAdapter(Context context, List<PhotoBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setFirstPhoto(String url) {
        // Overwrites slot 0 whatever its type, and throws IndexOutOfBoundsException when the list
        // is empty.
        photos.get(0).setImgUrl(url);
        notifyItemChanged(0);
    }

    /** Puts url into the first empty type-1 slot; does nothing when all are full. */
    public void addPhotoToEmptySlot(String url) {
        for (int i = 0; i < photos.size(); i++) {
            if (isEmptyPhotoSlot(photos.get(i))) {
                photos.get(i).setImgUrl(url);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * E.g. slots (type 0 "a"), (1 "b"), (1 ""), (1 null) give 2 here, and getUploadedUrls gives
     * ["a", "b"].
     */
    public int getEmptySlotCount() {
        int count = 0;
        for (PhotoBean photo : photos) {
            if (isEmptyPhotoSlot(photo)) {
                count++;
            }
        }
        return count;
    }

    /** The filled slots' addresses in slot order. */
    public ArrayList<String> getUploadedUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (PhotoBean photo : photos) {
            if (!isEmpty(photo)) {
                urls.add(photo.getImgUrl());
            }
        }
        return urls;
    }

    private static boolean isEmpty(PhotoBean photo) {
        // An address of only whitespace counts as filled.
        return photo.getImgUrl() == null || photo.getImgUrl().isEmpty();
    }

    private static boolean isEmptyPhotoSlot(PhotoBean photo) {
        return photo.getType() == 1 && isEmpty(photo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The side is a quarter of the screen width minus the 8 px margins on both sides, so four
        // cells fit a row: 1080 px gives 254 + 16 = 270 per cell.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4 - 16;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        params.setMargins(8, 8, 8, 8);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        PhotoBean photo = photos.get(position);
        if (isEmpty(photo)) {
            // Both branches set an image, so a recycled cell is redrawn for its new slot.
            image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Picasso.get().load(photo.getImgUrl()).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows later moves; RecyclerView
                    // reports NO_POSITION (-1) for a row that is being removed.
                    listener.onPhotoClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
