/*
 * Holds one process-wide flag, nextAllowed, in a lazily created single instance; it starts true
 * and changes only through setNextAllowed, so every getInstance caller shares the same value.
 */
package com.elnora.blissapp.modules.postLoginFlow.dataHolder;

public class PostLoginDataHolder {
    private static PostLoginDataHolder dataHolder;

    public static PostLoginDataHolder getInstance() {
        if (dataHolder == null) {
            dataHolder = new PostLoginDataHolder();
        }
        return dataHolder;
    }

    public boolean isNextAllowed() {
        return nextAllowed;
    }

    public void setNextAllowed(boolean nextAllowed) {
        this.nextAllowed = nextAllowed;
    }

    private boolean nextAllowed = true;
}
