/*
 * Supplies RongIM's default conversation plugins, minus any audio or video call plugin, for every
 * conversation type.
 */
package cn.com.renbeto.yijiabao.ui.im;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class ConversationExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        final List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        // Removing through the iterator keeps the walk valid while the list shrinks. The list
        // returned by the superclass is changed in place.
        final ListIterator<IPluginModule> iter = pluginModules.listIterator();
        while (iter.hasNext()) {
            final IPluginModule pluginModule = iter.next();
            if (pluginModule instanceof AudioPlugin || pluginModule instanceof VideoPlugin) {
                iter.remove();
            }
        }

        return pluginModules;
    }
}
