/*
 * Runs the update check. A Builder collects the activity, the version-file url, an
 * UpdateAppHttpUtil, an optional exception handler and an optional decline listener. update() adds
 * this app's version name to the url, fetches it, parses the answer as an UpdateAppBean and, if it
 * offers an update, opens UpdateHelper's dialog. Fetch errors and parse errors both end in the
 * exception handler.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;

/**
 * The update check: update() fetches the version file (an UpdateAppBean in JSON) for this app's
 * version (query "version") and, when it offers an update, shows it with UpdateHelper's dialog;
 * errors go to the exception handler and a declined offer to the dialog listener.
 */
public class UpdateAppManager {
    /**
     * The builder itself is kept, not copied, so setters called on it after build still change
     * what update() uses.
     */
    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Needs the activity, update url and http manager set on the builder; the handler and listener
     * may stay null.
     */
    public void update() {
        final Builder b = builder;
        // Picks the separator by whether a query is already present: "check" becomes
        // "check?version=" plus the version name, and "check?id=5" becomes "check?id=5&version="
        // plus the version name.
        String url = b.updateUrl + (b.updateUrl.contains("?") ? "&" : "?") + "version=" + AppUtils.getAppVersionName();
        b.httpManager.asyncGet(url, new UpdateAppHttpUtil.Callback() {
            @Override
            public void onResponse(String result) {
                final UpdateAppBean bean;
                try {
                    // A body that is not valid JSON for the bean goes to the same error path as a
                    // failed request.
                    bean = new Gson().fromJson(result, UpdateAppBean.class);
                } catch (RuntimeException e) {
                    onError(e);
                    return;
                }
                // No dialog is shown for an empty answer, for "no update", or when the activity is
                // already finishing.
                if (bean == null || !bean.isUpdate() || b.activity.isFinishing()) return;
                // The bean's constraint flag is passed as the force flag, so a forced update gets
                // no decline button and cannot be cancelled.
                UpdateHelper.show(b.activity, bean.getNewVersion(), bean.getUpdateLog(), bean.getTargetSize(), bean.getApkFileUrl(), bean.isConstraint(), new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when the user presses "以后再说"; the listener gets the whole bean
                        // that was offered.
                        if (b.listener != null) b.listener.onUpdateNotifyDialogCancel(bean);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // Without a handler, errors are dropped and nothing is shown.
                if (b.handler != null) b.handler.onException(e);
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private ExceptionHandler handler;
        private UpdateAppHttpUtil httpManager;
        private IUpdateDialogFragmentListener listener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setHttpManager(UpdateAppHttpUtil httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.listener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
