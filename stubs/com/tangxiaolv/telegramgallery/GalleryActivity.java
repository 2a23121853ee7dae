// Stand-in for TelegramGallery's GalleryActivity: a plain picker over the device's images (of the configured mime
// types). A tap returns the photo in single-photo mode, else marks it and "OK" returns the marked ones; the result
// carries the file paths as an ArrayList<String> in the extra "PHOTOS".
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one grid of every matching device image, newest first, whereas TelegramGallery's picker
 * first lists albums and also offers a photo preview.
 */
public class GalleryActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();

    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class).putExtra("config", config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GalleryConfig config = (GalleryConfig) getIntent().getSerializableExtra("config");
        String selection = null;
        if (config.mimeTypes != null && config.mimeTypes.length > 0) {
            selection = MediaStore.Images.Media.MIME_TYPE + " IN (" + TextUtils.join(",", Collections.nCopies(config.mimeTypes.length, "?")) + ")";
        }
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, selection, selection == null ? null : config.mimeTypes,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) paths.add(c.getString(0));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.hint != null) {
            TextView hint = new TextView(this);
            hint.setText(config.hint);
            root.addView(hint);
        }
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!config.singlePhoto) {
            Button ok = new Button(this);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { finishWith(picked); }
            });
            root.addView(ok);
        }
        setContentView(root);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() { return paths.size(); }

            @Override
            public Object getItem(int position) { return paths.get(position); }

            @Override
            public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(GalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                image.setAlpha(picked.contains(paths.get(position)) ? 0.5f : 1f);
                Picasso.get().load(paths.get(position)).into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (config.singlePhoto) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                // Any number of photos can be marked here; the library's picker can cap the count
                // through its config.
                if (!picked.remove(path)) picked.add(path);
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected void finishWith(ArrayList<String> photos) {
        setResult(RESULT_OK, new Intent().putExtra("PHOTOS", photos));
        finish();
    }
}
