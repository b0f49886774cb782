/*
 * Abstract callbacks for a chosen calendar date and for a request to open the picker.
 */
package com.elnora.blissapp.customControls.newScrollingCalander.listener;

import org.joda.time.LocalDateTime;

public abstract class CalenderListener {

    public abstract void onSelectDate(LocalDateTime date);

    public abstract void onSelectPicker();
}
