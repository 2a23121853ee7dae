// Stand-in for update_app's listener.ExceptionHandler: receives an error of the update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
