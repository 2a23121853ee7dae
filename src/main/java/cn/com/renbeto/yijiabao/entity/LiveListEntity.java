/*
 * One entry of a live channel list: channel id, logo image, live flag, name and viewer count, held
 * as plain fields with getters and setters.
 */
package cn.com.renbeto.yijiabao.entity;

public class LiveListEntity {

    /**
     * A long here, while LiveDetailEntity stores channelId as a String, so matching the two needs
     * a conversion such as String.valueOf.
     */
    private long channelId;
    private String channelLogoImage;
    private String isLive;
    private String name;
    private String viewerCount;

    public long getChannelId() {
        return channelId;
    }

    public String getChannelLogoImage() {
        return channelLogoImage;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getName() {
        return name;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogoImage(String channelLogoImage) {
        this.channelLogoImage = channelLogoImage;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewerCount(String viewerCount) {
        this.viewerCount = viewerCount;
    }
}
