// Stand-in for RongCloud CallKit's VideoPlugin: the video-call entry of the input panel.
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
}
