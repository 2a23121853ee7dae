// Stand-in for RongCloud IMKit's ConversationFragment: lists the messages of the local conversation named
// by its uri, drawing each with its registered provider.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
        return listView;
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
            if (p == null) {
                TextView text = new TextView(parent.getContext());
                text.setText(m.getObjectName());
                return text;
            }
            View v = p.newView(parent.getContext(), parent);
            p.bindView(v, position, new UIMessage(m));
            return v;
        }
    };
}
