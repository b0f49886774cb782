package com.elnora.blissapp.meetings;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Filters as Android does: performFiltering on a worker thread, publishResults back on the main
 * thread. Robolectric's own Filter shadow filters on the calling (main) thread, where the app's
 * search adapters, which wait for their network reply inside performFiltering, would block the
 * reply's delivery.
 */
@Implements(Filter.class)
public class WorkerThreadFilter {
    private static final Class<?> RESULTS = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
    @RealObject
    private Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            main.post(() -> {
                ReflectionHelpers.callInstanceMethod(filter, "publishResults",
                        ClassParameter.from(CharSequence.class, constraint), ClassParameter.from(RESULTS, results));
                if (listener != null) listener.onFilterComplete(results == null ? -1 : ReflectionHelpers.<Integer>getField(results, "count"));
            });
        }, "Filter");
        worker.setDaemon(true);
        worker.start();
    }
}
