package cn.com.renbeto.yijiabao.ui.eva.bean;

/** One cell of the photo grid: its image address and its type (0 the add cell, 1 a photo). */
public class PhotoBean {
    private String imgUrl;
    private int type;

    public PhotoBean(String imgUrl, int type) { this.imgUrl = imgUrl; this.type = type; }

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public int getType() { return type; }
}
