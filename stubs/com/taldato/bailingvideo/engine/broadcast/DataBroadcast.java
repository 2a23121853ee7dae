// Stand-in for the video engine's DataBroadcast: engine events as local broadcasts (action, "code", and a
// "key" extra or bundle), and receivers that hand them to a DataEventListener.
package com.taldato.bailingvideo.engine.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DataBroadcast {
    public interface DataEventListener {
        void onEvent(String action, int code, Bundle bundle);
    }

    private final LocalBroadcastManager manager;

    public DataBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public void broadcast(String action, int code) {
        broadcast(action, code, new Bundle());
    }

    public void broadcast(String action, int code, int key) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        broadcast(action, code, bundle);
    }

    public void broadcast(String action, int code, Bundle bundle) {
        manager.sendBroadcast(new Intent(action).putExtra("code", code).putExtras(bundle));
    }

    public BroadcastReceiver createReceiver(final DataEventListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                listener.onEvent(intent.getAction(), extras.getInt("code"), extras);
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }
}
