// Stand-in for the update-app library (com.vector.update_app, not served by any registry): told when the update dialog is cancelled (this stand-in shows no dialog of its own).
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
