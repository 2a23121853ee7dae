// Stand-in for RongCloud CallKit's AudioPlugin: the audio-call entry of the input panel.
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
}
