/*
 * Holds a url string and an int type that starts at zero.
 */
package cn.com.renbeto.yijiabao.entity;

public class StylePhotoEntity {

    private String url;
    private int type = 0;

}
