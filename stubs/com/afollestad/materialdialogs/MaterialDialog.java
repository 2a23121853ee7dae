// Stand-in for material-dialogs' MaterialDialog over android AlertDialog: a titled list dialog;
// tapping a row calls the ListCallback with the row view, position and text, then closes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MaterialDialog extends AlertDialog {
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    MaterialDialog(final Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        ListView list = new ListView(builder.context);
        final CharSequence[] items = builder.items;
        list.setAdapter(new ArrayAdapter<CharSequence>(builder.context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (builder.itemColor != 0) {
                    ((TextView) view).setTextColor(builder.itemColor);
                }
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.callback != null) {
                    builder.callback.onSelection(MaterialDialog.this, view, position, items[position]);
                }
                // A tap always closes the dialog after the callback, where material-dialogs closes
                // it only while autoDismiss is on, which is its default.
                dismiss();
            }
        });
        setView(list);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence[] items = new CharSequence[0];
        int itemColor;
        ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder itemsColorRes(int colorRes) {
            itemColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
