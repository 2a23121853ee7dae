// Stand-in for RongCloud IMKit's ConversationFragment: lists the messages of the local conversation named
// by its uri, drawing each with its registered provider, under an input that sends a text message to it.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Messages are reloaded only on setUri, view creation, resume and the send callbacks in this stub;
 * IMKit's conversation view also updates itself as new messages arrive.
 */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private final List<Message> messages = new ArrayList<>();

    public Uri getUri() {
        return uri;
    }

    /** Takes rong://host/conversation/{type}?targetId=... and shows that conversation. */
    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message m = messages.get(position);
                IContainerItemProvider.MessageProvider<?> p = provider(m);
                if (p != null) {
                    click(p, view, position, m);
                }
            }
        });
        refresh();
        // This stub gives only a text box and a send button; IMKit's input also holds the
        // extension panel with its plugins.
        final EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty() || uri == null) {
                    return;
                }
                input.setText("");
                Conversation.ConversationType type =
                        Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
                RongIM.getInstance().sendMessage(Message.obtain(uri.getQueryParameter("targetId"), type, TextMessage.obtain(text)),
                        null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                refresh();
                            }

                            @Override
                            public void onSuccess(Message message) {
                                refresh();
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                refresh();
                            }
                        });
            }
        });
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        messages.clear();
        if (uri != null && uri.getLastPathSegment() != null && uri.getQueryParameter("targetId") != null) {
            Conversation.ConversationType type =
                    Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
            messages.addAll(RongIM.getMessages(type, uri.getQueryParameter("targetId")));
        }
        adapter.notifyDataSetChanged();
    }

    private static IContainerItemProvider.MessageProvider<?> provider(Message m) {
        return m.getContent() == null ? null : RongIM.providers.get(m.getContent().getClass());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(IContainerItemProvider.MessageProvider p, View view, int position, Message m) {
        p.onItemClick(view, position, m.getContent(), new UIMessage(m));
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message m = messages.get(position);
            IContainerItemProvider.MessageProvider<?> p = provider(m);
            // In this stub, content with no registered provider is shown as its text or object
            // name; IMKit draws such content with its own unknown-message provider.
            if (p == null) {
                TextView text = new TextView(parent.getContext());
                text.setText(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName());
                return text;
            }
            View v = p.newView(parent.getContext(), parent);
            p.bindView(v, position, new UIMessage(m));
            return v;
        }
    };
}
