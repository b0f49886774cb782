/*
 * Callback pair through which a widget fetch reports its parsed result or an error message.
 */
package com.elnora.blissapp.modules.dashboard.interfaces;

import com.elnora.blissapp.modules.dashboard.models.WidgetsData;

public interface OnFetchWidgets {

    void onWidgetSuccess(WidgetsData widgetsData);

    void onWidgetError(String msg);
}
