// Stand-in for ImagePicker: the one set of picker settings that the app's picker screen reads. Shrunk setter names
// as the caller writes them: a(loader), a(multiMode), b(crop), c(saveRectangle), d(showCamera), f(selectLimit),
// a(style), b(focusHeight), c(focusWidth), d(outPutX), e(outPutY).
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    public ImageLoader imageLoader;
    public boolean multiMode, crop, saveRectangle, showCamera;
    public int selectLimit, focusWidth, focusHeight, outPutX, outPutY;
    public CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker t() { return INSTANCE; }

    public void a(ImageLoader imageLoader) { this.imageLoader = imageLoader; }

    public void a(boolean multiMode) { this.multiMode = multiMode; }

    public void b(boolean crop) { this.crop = crop; }

    public void c(boolean saveRectangle) { this.saveRectangle = saveRectangle; }

    public void d(boolean showCamera) { this.showCamera = showCamera; }

    public void f(int selectLimit) { this.selectLimit = selectLimit; }

    public void a(CropImageView.Style style) { this.style = style; }

    public void b(int focusHeight) { this.focusHeight = focusHeight; }

    public void c(int focusWidth) { this.focusWidth = focusWidth; }

    public void d(int outPutX) { this.outPutX = outPutX; }

    public void e(int outPutY) { this.outPutY = outPutY; }
}
