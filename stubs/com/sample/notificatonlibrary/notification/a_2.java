// Stand-in for notificatonlibrary's shrunk name of NotificationCenter (a_2.b() = getInstance, a(...) = postNotification).
package com.sample.notificatonlibrary.notification;

public class a_2 extends NotificationCenter {
}
