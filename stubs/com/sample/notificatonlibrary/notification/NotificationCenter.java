// Stand-in for notificatonlibrary's NotificationCenter: in-app publish/subscribe by name; a post reaches, at once, every listener registered under that name.
package com.sample.notificatonlibrary.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCenter {
    private static final NotificationCenter INSTANCE = new NotificationCenter();
    private final Map<String, List<NotificationListener>> listeners = new HashMap<String, List<NotificationListener>>();

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(String name, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(name);
        if (list == null) listeners.put(name, list = new ArrayList<NotificationListener>());
        if (!list.contains(listener)) list.add(listener);
    }

    public void addListener(String name, NotificationListener listener) {
        addObserver(name, listener);
    }

    public void register(String name, NotificationListener listener) {
        addObserver(name, listener);
    }

    public void subscribe(String name, NotificationListener listener) {
        addObserver(name, listener);
    }

    public synchronized void removeObserver(String name, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(name);
        if (list != null) list.remove(listener);
    }

    public void removeListener(String name, NotificationListener listener) {
        removeObserver(name, listener);
    }

    public void unregister(String name, NotificationListener listener) {
        removeObserver(name, listener);
    }

    public void unsubscribe(String name, NotificationListener listener) {
        removeObserver(name, listener);
    }

    @SuppressWarnings("unchecked")
    public void postNotification(String name, Object args) {
        List<NotificationListener> copy;
        synchronized (this) {
            List<NotificationListener> list = listeners.get(name);
            if (list == null) return;
            copy = new ArrayList<NotificationListener>(list);
        }
        for (NotificationListener l : copy) l.onNotify(name, args);
    }
}
