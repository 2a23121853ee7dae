package cn.com.renbeto.yijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.SettingActivity;

import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: opening screens, finding, reading, typing into and clicking their views. */
public final class Screens {
    private Screens() {}

    /** The next screen that the app started (null when none). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen that the app started, which must be expected. */
    public static Intent next(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen that from started (null when none). */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds screen with intent and takes it through create, start and resume. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The settings screen of the account phone. */
    public static SettingActivity settings(String phone) {
        return Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("mobile", phone)).setup().get();
    }

    /** Types text into the EditText id of screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView id of screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id under view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id of dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks v and lets the main looper run (ButterKnife takes one click a frame). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, then clicks the view id of screen. */
    public static void settleAndClick(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** The view under root showing text (null when none). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root (root included) of type (null when none). */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the latest popup window. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Row position of list, bound by the list's own adapter into a new holder. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** Pulls swipe down as a user does (its refresh listener runs), then waits until the list's requests have answered. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        Idle.untilAnswered(() -> true);
    }

    /** Row position of list, once the list is laid out on a tall screen. */
    public static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the row of the list whose view id shows text, and clicks it (or its view clickId when not 0). */
    public static void clickRow(RecyclerView list, int id, String text, int clickId) {
        View[] row = new View[1];
        Idle.until(() -> {
            int exactly = View.MeasureSpec.EXACTLY;
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && text.equals(t.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        (clickId == 0 ? row[0] : row[0].findViewById(clickId)).performClick();
    }

    /** The row of a list under root that shows text, bound by the list's own adapter (the lists may lie off screen), or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(View root, String text) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) root).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) root, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (textView(holder.itemView, text) != null) return holder.itemView;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a list of screen has a row showing text. */
    public static View listed(Activity screen, String text) {
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return row(screen.getWindow().getDecorView(), text) != null;
        });
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The first TextView under root (root included) whose text contains text (null when none). */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen that from started, which must be screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view under root showing text, once it is shown (laid out on a tall screen). */
    public static View shown(View root, String text) {
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View top = root.getRootView();
            top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            top.layout(0, 0, 1080, 8000);
            return withText(root, text) != null;
        });
        return withText(root, text);
    }

    /** Clicks the view showing text, or the nearest ancestor that takes clicks, once it is shown. */
    public static void clickText(View root, String text) {
        View v = shown(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started by from, skipping others. */
    public static Intent skipTo(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Opens the My tab twice (its menus follow what the previous load stored) and taps the item with that title. */
    public static MainActivity tapMyMenu(int menuId, String title) {
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_five).performClick();
        Idle.until(() -> SPUtils.getInstance().getString("photoUrl").length() > 0);
        main.findViewById(R.id.tab_linear_one).performClick();
        main.findViewById(R.id.tab_linear_five).performClick();
        View[] item = new View[1];
        Idle.until(() -> {
            RecyclerView menu = MainTabsFragment.myFragment.getView().findViewById(menuId);
            if (menu != null) { // the menu sits in a scroll view that Robolectric does not lay out
                menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
                menu.layout(0, 0, 1000, 10000);
            }
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                TextView t = menu.getChildAt(i).findViewById(R.id.tv_desc);
                if (t != null && title.equals(t.getText().toString())) item[0] = menu.getChildAt(i);
            }
            return item[0] != null;
        });
        item[0].performClick();
        return main;
    }
}
