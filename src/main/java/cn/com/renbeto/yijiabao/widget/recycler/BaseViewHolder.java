/*
 * Caches each child view it looks up by id in a SparseArray, so a row searches for each id once.
 * The setters return the holder so calls can be chained. The image setters load through Picasso's
 * shared instance, and some add the server's processing suffix to the URL first.
 */
package cn.com.renbeto.yijiabao.widget.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Row holder of the app's own list adapters: finds a row's views once and fills them by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // An id that is not found caches null, so it is searched again on the next call. The cast
        // is unchecked, so asking for the wrong view type fails with a ClassCastException in the
        // caller.
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url) {
        Picasso.get().load(url).into((ImageView) getView(id));
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url, int placeholderRes) {
        Picasso.get().load(url).placeholder(placeholderRes).into((ImageView) getView(id));
        return this;
    }

    /** Loads the server's thumbnail (imageslim) of the picture, with a placeholder. */
    public BaseViewHolder setImageSuolueUrl(int id, String url, int placeholderRes) {
        // Adds "?imageslim" unless the URL already contains it, so "a.jpg" becomes
        // "a.jpg?imageslim". Null is passed on unchanged.
        return setImageUrl(id, url == null || url.contains("imageslim") ? url : url + "?imageslim", placeholderRes);
    }

    /** Loads a plan's cover picture with the server's 5px rounded corners. */
    public BaseViewHolder setImageUrlPlan(int id, String url) {
        // Only URLs without any "?" get the suffix; a URL that already has a query is loaded as it
        // is.
        return setImageUrl(id, url == null || url.contains("?") ? url : url + "?imageslim|roundPic/radius/5");
    }

    public BaseViewHolder setImageTransformationUrl(int id, String url, Transformation transformation) {
        RequestCreator request = Picasso.get().load(url);
        // transform adds to the same request, so its return value can be ignored.
        if (transformation != null) request.transform(transformation);
        request.into((ImageView) getView(id));
        return this;
    }
}
