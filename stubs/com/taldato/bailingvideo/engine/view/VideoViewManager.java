// Stand-in for the video engine's VideoViewManager: the video views of the room's members; records removals.
package com.taldato.bailingvideo.engine.view;

import java.util.ArrayList;
import java.util.List;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    public final List<String> removedUsers = new ArrayList<>();

    public static VideoViewManager getInstance() {
        return INSTANCE;
    }

    public void removeUserView(String userId) {
        removedUsers.add(userId);
    }
}
