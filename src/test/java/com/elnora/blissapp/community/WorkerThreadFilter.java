package com.elnora.blissapp.community;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs a Filter as the platform does: performFiltering on a worker thread, publishResults back on
 * the main looper. Robolectric's own shadow runs both on the calling thread, where the app's search
 * adapters, which wait on the worker thread for a reply the main looper delivers, would block.
 */
@Implements(Filter.class)
public class WorkerThreadFilter {
    @RealObject
    private Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Class<?> resultsClass = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
        new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            main.post(() -> {
                ReflectionHelpers.callInstanceMethod(filter, "publishResults",
                        ClassParameter.from(CharSequence.class, constraint),
                        ClassParameter.from(resultsClass, results));
                if (listener != null) {
                    listener.onFilterComplete(results == null ? -1 : (int) ReflectionHelpers.getField(results, "count"));
                }
            });
        }, "Filter") {{ setDaemon(true); }}.start();
    }
}
