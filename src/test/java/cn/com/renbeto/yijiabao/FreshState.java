package cn.com.renbeto.yijiabao;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test (a Robolectric plugin, see META-INF/services): state that the app and ButterKnife keep in static
 * fields starts fresh, and requests still under way for an earlier test are cancelled (their answers would reach this
 * test's main looper and screens of the earlier test; the okhttputils stand-in drops answers to a replaced client). ButterKnife ignores clicks until a task that it posts after each click has run; a test that ends
 * before the task runs would leave every later test's clicks ignored. The plugin is loaded outside the test's sandbox,
 * so it reaches the sandbox's classes through the thread's class loader; a sandbox's first test starts fresh anyway,
 * and its main looper (which ButterKnife's class needs) only exists after that.
 */
public class FreshState implements TestEnvironmentLifecyclePlugin {
    private static final Set<ClassLoader> SANDBOXES = Collections.newSetFromMap(new WeakHashMap<ClassLoader, Boolean>());

    @Override
    public void onSetupApplicationState() {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        if (SANDBOXES.add(sandbox)) return;
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true, sandbox).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Class.forName(Idle.class.getName(), true, sandbox).getMethod("forgetTabs").invoke(null);
            Class<?> okHttp = Class.forName("com.zhy.http.okhttp.OkHttpUtils", true, sandbox);
            Object client = okHttp.getMethod("getOkHttpClient").invoke(null);
            Object dispatcher = client.getClass().getMethod("dispatcher").invoke(client);
            dispatcher.getClass().getMethod("cancelAll").invoke(dispatcher);
            okHttp.getMethod("initClient", Class.forName("okhttp3.OkHttpClient", true, sandbox)).invoke(null, (Object) null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
