/*
 * Binds UserEntity contacts into an indexed list of header rows and contact rows. IndexableAdapter
 * asks for a holder of each kind through the create hooks and then fills it through the bind
 * hooks. Each contact row gets name, state and time text and a circular avatar from Picasso. Rows
 * without an image URL get back the avatar drawable that the layout first held. A single inflater
 * made from the constructor's Context backs both row kinds.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class ContactAllAdapter extends IndexableAdapter<UserEntity> {

    /**
     * Obtained once from the constructor's Context and reused for every row this adapter inflates.
     */
    private LayoutInflater inflater;

    public ContactAllAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new ContactAllTitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new ContactAllViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Safe only because header rows are always created by onCreateTitleViewHolder as this
        // holder type; a mismatch would throw ClassCastException.
        ContactAllTitleViewHolder vh = (ContactAllTitleViewHolder) holder;
        vh.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity data) {
        ContactAllViewHolder vh = (ContactAllViewHolder) holder;
        vh.nameView.setText(data.getNameNes());
        vh.mobileView.setText(data.getState());
        vh.dateView.setText(data.getTime());
        // Empty or null URLs go to the fallback. Real URLs load with memory caching off in both
        // directions, so a replaced image at the same address shows up on rebind.
        if(!StringUtils.isEmpty(data.getHeadImg())){
            Picasso.get()
                    .load(data.getHeadImg())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into(vh.avatarView);
        } else {
            // A recycled holder may still have a request running for an earlier row; cancelling it
            // keeps that result from landing on this row after the default is shown.
            Picasso.get().cancelRequest(vh.avatarView);
            vh.avatarView.setImageDrawable(vh.defaultAvatar);
        }
    }

    private class ContactAllTitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public ContactAllTitleViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContactAllViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView dateView;
        ImageView avatarView;
        Drawable defaultAvatar;

        public ContactAllViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            mobileView = itemView.findViewById(R.id.tv_mobile);
            avatarView = itemView.findViewById(R.id.img_avatar);
            // Taken when the holder is built, before Picasso ever touches the view, so it keeps
            // the layout's declared avatar for later fallback.
            defaultAvatar = avatarView.getDrawable();
        }
    }
}
