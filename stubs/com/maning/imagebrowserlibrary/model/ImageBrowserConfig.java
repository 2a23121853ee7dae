// Stand-in for the image browser's ImageBrowserConfig: what the browser screen shows and how.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;

import java.util.ArrayList;

public class ImageBrowserConfig {
    /**
     * Each enum holds one constant here; the library's enums offer more choices.
     */
    public enum TransformType { Transform_Default }

    public enum IndicatorType { Indicator_Circle }

    public enum ScreenOrientationType { Screenorientation_Default }

    public TransformType transformType = TransformType.Transform_Default;
    public IndicatorType indicatorType = IndicatorType.Indicator_Circle;
    public ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    public boolean indicatorHide;
    public int position;
    public ImageEngine imageEngine;
    public ArrayList<String> imageList = new ArrayList<>();
}
