// Stand-in for a loading-status library (Gloading, shrunk): b() gives the default instance, a(activity)
// wraps the activity's content, and the holder (c_2) lays a status view over it: g = loading (a
// spinner), f = empty, e = load failed (tap to run the retry task), h = success (overlay removed).
package b.c.a.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class b_2 {
    public static final int STATUS_LOADING = 1, STATUS_SUCCESS = 2, STATUS_FAILED = 3, STATUS_EMPTY = 4;
    private static final b_2 DEFAULT = new b_2();

    public static b_2 b() {
        return DEFAULT;
    }

    public c_2 a(Activity activity) {
        return new c_2((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class c_2 {
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private View statusView;
        private int status;

        c_2(ViewGroup wrapper) {
            this.wrapper = wrapper;
        }

        /** withRetry. */
        public c_2 a(Runnable task) {
            retryTask = task;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public void g() {
            ProgressBar bar = new ProgressBar(wrapper.getContext());
            show(STATUS_LOADING, bar);
        }

        public void h() {
            show(STATUS_SUCCESS, null);
        }

        public void f() {
            ImageView view = new ImageView(wrapper.getContext());
            view.setImageResource(android.R.drawable.ic_dialog_info);
            show(STATUS_EMPTY, view);
        }

        public void e() {
            ImageView view = new ImageView(wrapper.getContext());
            view.setImageResource(android.R.drawable.ic_dialog_alert);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryTask != null) {
                        retryTask.run();
                    }
                }
            });
            show(STATUS_FAILED, view);
        }

        private void show(int newStatus, View view) {
            status = newStatus;
            if (statusView != null) {
                wrapper.removeView(statusView);
                statusView = null;
            }
            if (view != null && wrapper != null) {
                FrameLayout layer = new FrameLayout(wrapper.getContext());
                layer.setBackgroundColor(0xFFFFFFFF);
                layer.setClickable(true);
                layer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                wrapper.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                statusView = layer;
            }
        }
    }
}
