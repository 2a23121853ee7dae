/*
 * Builds a vertical column whose first child is a hidden item container and whose last is the
 * toggle image, so the items open above the button, aligned to the end. The inner Builder writes
 * straight into this view's image and item container. The view itself is the click listener of the
 * toggle and of every item. setOpen is where the open flag, the items' visibility and the open
 * listener are kept in step.
 */
package cn.com.renbeto.yijiabao.widget.satellitemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.renbeto.yijiabao.R;

/**
 * A floating "add" button (id ivAdd) that opens a column of named menu items above it. A click on
 * a view with the ivAdd id toggles the menu; a click on an item closes it and reports the item's
 * index. The screen sets the button image, item names, images and listener through getmBuilder().
 */
public class SatelliteMenu extends LinearLayout implements View.OnClickListener {
    private final Builder builder = new Builder();
    private final LinearLayout items;
    private final ImageView menu;
    private OnMenuOpenListener openListener;
    private boolean open;

    public interface OnMenuOpenListener {
        void onMenuOpenClick(boolean isOpen);
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int item);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
        menu = new ImageView(context);
        menu.setId(R.id.ivAdd);
        menu.setOnClickListener(this);
        addView(items);
        addView(menu);
    }

    public Builder getmBuilder() {
        return builder;
    }

    public void setOnMenuOpenListener(OnMenuOpenListener listener) {
        openListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onClick(View v) {
        // Any view carrying the ivAdd id toggles the menu, not only the button built here. Other
        // views count as items only when they are direct children of the item column.
        if (v.getId() == R.id.ivAdd) {
            setOpen(!open);
            return;
        }
        int index = items.indexOfChild(v);
        if (index < 0) return;
        // The menu closes, and the open listener hears false, before the item listener runs with
        // the item's position in the column.
        setOpen(false);
        if (builder.itemListener != null) builder.itemListener.onClick(v, index);
    }

    private void setOpen(boolean open) {
        this.open = open;
        items.setVisibility(open ? VISIBLE : GONE);
        // The listener is told on every call, even when the state did not change.
        if (openListener != null) openListener.onMenuOpenClick(open);
    }

    /** Collects the menu's image, item names, item images and listener; creat() builds the items. */
    public class Builder {
        private List<String> texts = new ArrayList<>();
        private List<Integer> images = new ArrayList<>();
        private OnMenuItemClickListener itemListener;

        public Builder setMenuImage(int resId) {
            menu.setImageResource(resId);
            return this;
        }

        public Builder setMenuItemNameTexts(List<String> texts) {
            this.texts = texts;
            return this;
        }

        public Builder setMenuItemImageResource(List<Integer> images) {
            this.images = images;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            itemListener = listener;
            return this;
        }

        /**
         * Nothing shows until this runs. It removes all items first, so calling it again after
         * changing the lists rebuilds the column instead of adding to it.
         */
        public void creat() {
            items.removeAllViews();
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            // The item count is the longer list's size. With three names and two images, the third
            // item shows its name with no image; an image without a name gets empty text. At
            // density 2 the 8 dp padding becomes 16 px.
            for (int i = 0; i < Math.max(texts.size(), images.size()); i++) {
                TextView item = new TextView(getContext());
                item.setText(i < texts.size() ? texts.get(i) : "");
                if (i < images.size()) item.setCompoundDrawablesWithIntrinsicBounds(0, 0, images.get(i), 0);
                item.setCompoundDrawablePadding(pad);
                item.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(SatelliteMenu.this);
                items.addView(item);
            }
        }
    }
}
