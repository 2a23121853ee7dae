package cn.com.renbeto.yijiabao.widget;

import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;

import java.util.ArrayList;

/**
 * The image picker's grid that SetPhotosActivity opens: the device's pictures, several of which
 * can be marked; up to ImagePicker's select limit come back as ImageItems under
 * "extra_result_items" with result code 1004.
 */
public class ImageGridActivity extends GalleryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("config", new GalleryConfig.Build().singlePhoto(!ImagePicker.getInstance().isMultiMode()).build());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void finishWith(ArrayList<String> photos) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : photos.subList(0, Math.min(photos.size(), ImagePicker.getInstance().getSelectLimit()))) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        setResult(1004, new Intent().putExtra("extra_result_items", items));
        finish();
    }
}
