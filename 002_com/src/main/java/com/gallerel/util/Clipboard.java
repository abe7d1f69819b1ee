package com.gallerel.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The clipboard shared by all windows of the application (not the system
 * clipboard): it holds one ClipboardData and tells its listeners when that
 * changes.
 */
public final class Clipboard {

    private static final Clipboard INSTANCE = new Clipboard();

    private ClipboardData data;
    private final List listeners = new ArrayList();

    private Clipboard() {
    }

    public static Clipboard instance() {
        return INSTANCE;
    }

    public synchronized ClipboardData getData() {
        return data;
    }

    /**
     * Listeners hear every set, even when the data is null or unchanged.
     */
    public void setData(ClipboardData newData) {
        Object[] current;
        synchronized (this) {
            data = newData;
            // Listeners are copied under the lock and called outside it, so a listener may call
            // getData or add listeners. One added during a call is not told this time.
            current = listeners.toArray();
        }
        for (int i = 0; i < current.length; i++) {
            ((ClipboardListener) current[i]).clipboardChanged(newData);
        }
    }

    public synchronized void addClipboardListener(ClipboardListener listener) {
        listeners.add(listener);
    }
}
