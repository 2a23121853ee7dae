// Stand-in for Gloading: getDefault() gives the default instance, wrap(activity) wraps the
// activity's content, and the Holder lays a status view over it: showLoading (a spinner),
// showEmpty, showLoadFailed (tap to run the retry task), showLoadSuccess (overlay removed).
package com.billy.android.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The status views here are fixed platform widgets on a white layer, not views built by an Adapter
 * set through initDefault as in the library, which this stub does not offer.
 */
public class Gloading {
    public static final int STATUS_LOADING = 1, STATUS_LOAD_SUCCESS = 2, STATUS_LOAD_FAILED = 3, STATUS_EMPTY_DATA = 4;
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    public Holder wrap(Activity activity) {
        return new Holder((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private View statusView;
        private int status;

        Holder(ViewGroup wrapper) {
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public void showLoading() {
            ProgressBar bar = new ProgressBar(wrapper.getContext());
            show(STATUS_LOADING, bar);
        }

        public void showLoadSuccess() {
            show(STATUS_LOAD_SUCCESS, null);
        }

        public void showEmpty() {
            ImageView view = new ImageView(wrapper.getContext());
            view.setImageResource(android.R.drawable.ic_dialog_info);
            show(STATUS_EMPTY_DATA, view);
        }

        public void showLoadFailed() {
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
            show(STATUS_LOAD_FAILED, view);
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
