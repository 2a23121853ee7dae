// Stand-in for RongCloud IMKit's IPluginModule: one entry of the conversation's input panel.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
