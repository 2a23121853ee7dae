// Stand-in for ImagePicker: the one set of picker settings that the app's picker screen reads.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    /**
     * All flags and sizes start at false or 0 here, while ImagePicker starts in multi mode with a
     * limit of 9 and with crop and camera on.
     */
    private boolean multiMode, crop, saveRectangle, showCamera;
    private int selectLimit, focusWidth, focusHeight, outPutX, outPutY;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() { return INSTANCE; }

    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }

    public boolean isMultiMode() { return multiMode; }

    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }

    public void setCrop(boolean crop) { this.crop = crop; }

    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }

    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }

    public int getSelectLimit() { return selectLimit; }

    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }

    public void setStyle(CropImageView.Style style) { this.style = style; }

    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }

    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }

    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }

    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
}
