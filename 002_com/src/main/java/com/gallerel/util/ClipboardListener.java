package com.gallerel.util;

/**
 * Told when the application clipboard changes.
 */
public interface ClipboardListener {

    /**
     * Called after the data is set and outside the clipboard lock. The data may be null.
     */
    void clipboardChanged(ClipboardData data);
}
