/*
 * create reads the host class's @Presenter annotation and builds each listed class through its
 * no-arg constructor, in the listed order, putting each into the store under its class name and
 * into the list that getPresenter indexes. It then walks the host's class and superclasses up to
 * Object and fills every @InjectPresenter field with the first created presenter the field's type
 * accepts.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters of one screen: creates those its @Presenter annotation names, in order, keeps
 * them in a PresenterStore and sets the screen's @InjectPresenter fields of a matching type.
 */
public class PresenterManager {
    private final PresenterStore<BasePresenter> store = new PresenterStore<>();
    private final List<BasePresenter> list = new ArrayList<>();

    public static PresenterManager create(Object host) {
        PresenterManager manager = new PresenterManager();
        Presenter annotation = host.getClass().getAnnotation(Presenter.class);
        // No annotation leaves the manager empty: no field is injected and getPresenter returns
        // null from index 0 up.
        if (annotation == null) return manager;
        try {
            for (Class<?> c : annotation.presenter()) {
                BasePresenter p = (BasePresenter) c.newInstance();
                manager.store.put(c.getName(), p);
                manager.list.add(p);
            }
            for (Class<?> k = host.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!f.isAnnotationPresent(InjectPresenter.class)) continue;
                    for (BasePresenter p : manager.list) {
                        // isInstance admits supertype fields: a field typed BasePresenter takes
                        // the presenter at index 0, since it is the first that fits.
                        if (f.getType().isInstance(p)) {
                            f.setAccessible(true);
                            f.set(host, p);
                            break;
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a listed class without an accessible no-arg
            // constructor, aborts creation of the whole manager.
            throw new IllegalStateException("cannot create presenters of " + host.getClass().getName(), e);
        }
        return manager;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> PresenterStore<P> getStore() {
        return (PresenterStore<P>) (PresenterStore<?>) store;
    }

    @SuppressWarnings("unchecked")
    public <P> P getPresenter(int index) {
        // An index at or past the count gives null; a negative index reaches List.get, which
        // throws.
        return index < list.size() ? (P) list.get(index) : null;
    }
}
