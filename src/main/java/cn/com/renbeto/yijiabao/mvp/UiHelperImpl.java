/*
 * Implements UiHelper over the single Context given at creation: toasts are shown through that
 * Context, and the visibility helpers change the given View directly.
 */
package cn.com.renbeto.yijiabao.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class UiHelperImpl implements UiHelper {

    private Context context;
    /**
     * The constructor is private, so instances come only from create, which returns the interface
     * type.
     */
    private UiHelperImpl(Context context) {
        this.context = context;
    }
    public static UiHelper create(Context context) {
        return new UiHelperImpl(context);
    }
    @Override
    public void destroy() {

    }
    @Override
    public void pause() {
    }
    @Override
    public void resume() {
    }

    @Override
    public void showShortToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showLongToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }
    @Override
    public void setVisibleIf(boolean visible, View view) {
        // A false flag leaves the view's visibility unchanged; it does not hide the view.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }
    @Override
    public void setGoneIf(boolean gone, View view) {
        // A false flag leaves the view as it is; it does not make a gone view visible again.
        if (gone) {
            view.setVisibility(View.GONE);
        }
    }
}
