// Stand-in for notificatonlibrary's NotificationListener: receives a notification's name and argument. Callers override one of
// onNotify, onNotification or onReceive (the names differ by caller); the center calls onNotify, which passes down the chain.
package com.sample.notificatonlibrary.notification;

public interface NotificationListener<T> {
    default void onNotify(String name, T args) {
        onNotification(name, args);
    }

    default void onNotification(String name, T args) {
        onReceive(name, args);
    }

    default void onReceive(String name, T args) {
    }
}
