package com.gallerel.sequelink.util;

import com.gallerel.sequelink.Message;

/**
 * Messages of the utility classes, from the same resource bundle as InputDialog's labels.
 */
public final class UtilMessage extends Message {

    private static final String RESOURCE_NAME = "com.gallerel.sequelink.util.util";

    /**
     * Single shared instance.
     */
    public static final UtilMessage Gen = new UtilMessage();

    /**
     * Private so that Gen is the only instance.
     */
    private UtilMessage() {
        super(RESOURCE_NAME);
    }
}
