/*
 * Holds presenters in a HashMap under prefixed keys and runs onDestroy on any presenter it drops.
 * Example: put("list", p) stores p under "PresenterStore.DefaultKey:list", and get("list") adds
 * the same prefix to find it.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import java.util.HashMap;

public class PresenterStore<P extends BasePresenter> {
    private static final String DEFAULT_KEY =
            "PresenterStore.DefaultKey";

    private HashMap<String, P> presenters = new HashMap<>();

    /**
     * Returns the live map with prefixed keys, not a copy, so PresenterBinder sees later puts.
     */
    public HashMap<String, P> getAll() {
        return presenters;
    }

    // A presenter replaced under the same key is destroyed
    public final void put(String key, P presenter) {
        P oldPresenter = presenters.put(DEFAULT_KEY + ":" + key, presenter);
        if (oldPresenter != null) {
            oldPresenter.onDestroy();
        }
    }

    public final P get(String key) {
        return presenters.get(DEFAULT_KEY + ":" + key);
    }

    public final void clear() {
        for (P presenter : presenters.values()) {
            presenter.onDestroy();
        }
        presenters.clear();
    }

    public int size() {
        return presenters.size();
    }
}
