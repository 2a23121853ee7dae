/*
 * Takes the timer broadcast sent during a recording and writes its "time" extra into two shared
 * TextViews. Each accepted tick then raises count by one and stores it through MyApp.
 */
package cn.com.renbeto.yijiabao.widget.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.adapter.SectionAdapter;
import cn.com.renbeto.yijiabao.fragment.FindFragment2;

public class UITimeReceiver extends BroadcastReceiver {
    /**
     * The seconds of the recording under way: it rises by one per accepted broadcast, and
     * FindFragment2 sets it back to 0 when a recording starts.
     */
    public static long count;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is on the left, so a broadcast with no action is skipped rather than
        // throwing.
        if (FindFragment2.timeAction.equals(action)){
            // Ticks that arrive while no recording runs are dropped and do not advance count.
            if (FindFragment2.recording){
                String time = intent.getStringExtra("time");
                TextView recordingTitle = SectionAdapter.recordingTitle;
                // Each view is checked on its own, so a missing one blocks neither the other nor
                // the count.
                if (recordingTitle != null){
                    recordingTitle.setText(time);
                }

                TextView recordDescView = FindFragment2.recordDescView;
                if (recordDescView !=null){
                    recordDescView.setText(time);
                }

                count++;
                MyApp.getInstance().setStartTime(count);
            }
        }
    }
}
