// Stand-in for BasePopup's BasePopupWindow, over android.widget.PopupWindow: the subclass content
// (onCreateContentView, built in the constructor so findViewById works there) is shown centred over
// the activity with a dimmed backdrop; touching the backdrop dismisses it when allowed.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final FrameLayout root;
    private final PopupWindow window;
    private boolean dismissWhenTouchOutside = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        ViewGroup.LayoutParams p = contentView.getLayoutParams();
        FrameLayout.LayoutParams lp = p == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(p);
        lp.gravity = Gravity.CENTER;
        root.addView(contentView, lp);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissWhenTouchOutside) {
                    dismiss();
                }
            }
        });
        contentView.setClickable(true);
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        dismissWhenTouchOutside = allow;
        window.setOutsideTouchable(allow);
    }

    /** The backdrop colour behind the content (0 = none). */
    public void setBackground(int color) {
        // The int is taken as a colour here; in the library setBackground(int) takes a drawable
        // resource id, and a colour goes through setBackgroundColor.
        root.setBackgroundColor(color);
    }

    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        View anchor = c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : root;
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
