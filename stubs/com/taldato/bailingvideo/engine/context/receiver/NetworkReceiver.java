// Stand-in for the video engine's NetworkReceiver: notes whether the network is up when connectivity changes.
package com.taldato.bailingvideo.engine.context.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetworkReceiver extends BroadcastReceiver {
    public static boolean networkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        networkAvailable = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    }
}
