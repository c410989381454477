// Stand-in for the update-app library (com.vector.update_app, not served by any registry): holds the download callback; UpdateAppManager.download does the work.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Returns true when the app has handled the file, so it is not installed here. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Returns true to keep the installer from opening. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
