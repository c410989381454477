// Stand-in for the update-app library (com.vector.update_app, not served by any registry): receives exceptions met while checking.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
