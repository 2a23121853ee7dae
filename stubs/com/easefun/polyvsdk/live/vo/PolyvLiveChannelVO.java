// Stand-in for the live SDK's PolyvLiveChannelVO: a live channel and its advertisements.
package com.easefun.polyvsdk.live.vo;

import java.util.ArrayList;
import java.util.List;

public class PolyvLiveChannelVO {
    public String userId;
    public String channelId;
    public List<ADMatter> adMatterList = new ArrayList<>();

    /** One advertisement shown before the live stream. */
    public static class ADMatter {
        public String matterUrl;
        public String addrUrl;
        public int timeSize;
    }
}
