// Stand-in for RongCloud IMKit's IContainerItemProvider: draws one kind of message in a conversation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        public abstract void bindView(View v, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        /**
         * This stub has no long-click hook; the library's MessageProvider also has
         * onItemLongClick.
         */
        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        @Override
        @SuppressWarnings("unchecked")
        public void bindView(View v, int position, UIMessage message) {
            bindView(v, position, (K) message.getMessage().getContent(), message);
        }
    }
}
