// Stand-in for RongCloud IMKit's ConversationListFragment: lists the local conversations, each with its target
// and the summary of its last message.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        // This stub shows every non-empty conversation whatever its type and handles no taps;
        // IMKit's list filters by the types in its uri and opens a conversation when tapped.
        for (Map.Entry<String, List<Message>> c : RongIM.conversations.entrySet()) {
            if (c.getValue().isEmpty()) {
                continue;
            }
            Message last = c.getValue().get(c.getValue().size() - 1);
            String summary = last.getContent() instanceof TextMessage ? ((TextMessage) last.getContent()).getContent() : last.getObjectName();
            adapter.add(last.getTargetId() + ": " + summary);
        }
    }
}
