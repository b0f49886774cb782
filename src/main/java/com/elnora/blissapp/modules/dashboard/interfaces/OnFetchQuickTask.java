/*
 * Callback pair through which a quick-task fetch reports its parsed result or an error message.
 */
package com.elnora.blissapp.modules.dashboard.interfaces;

import com.elnora.blissapp.modules.dashboard.models.QuickTaks;

public interface OnFetchQuickTask {

    void onQTSuccess(QuickTaks quickTaks);

    void onQTError(String msg);

}
