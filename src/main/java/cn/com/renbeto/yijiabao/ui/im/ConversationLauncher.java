/*
 * Opens ConversationActivity for an IM target, passing the "id" and "title" extras that the
 * activity reads.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ConversationLauncher {
    public static void launch(Context context, String imTargetId, String title) {
        Intent i = new Intent(context, ConversationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", imTargetId);
        bundle.putString("title", title);
        i.putExtras(bundle);
        // NEW_TASK lets callers without an activity, such as the push receiver, start the screen;
        // the screen is also kept out of recents.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }
}
