// Stand-in for RongCloud IMKit's InternalModuleManager: records that the app's modules were loaded.
package io.rong.imkit.manager;

public class InternalModuleManager {
    private static final InternalModuleManager INSTANCE = new InternalModuleManager();
    public static int loadedCount;

    public static InternalModuleManager getInstance() {
        return INSTANCE;
    }

    public void onLoaded() {
        loadedCount++;
    }
}
