package com.gallerel.util;

/**
 * What is on the application clipboard: the data and a tag telling which
 * kind of item it is.
 */
public class ClipboardData {

    /**
     * Public and changeable; the clipboard keeps this object itself, not a copy.
     */
    public Object type;
    public Object data;

    public ClipboardData(Object type, Object data) {
        this.type = type;
        this.data = data;
    }
}
