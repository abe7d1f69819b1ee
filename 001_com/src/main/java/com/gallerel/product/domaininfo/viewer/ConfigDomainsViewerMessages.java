package com.gallerel.product.domaininfo.viewer;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Texts and messages of the configuration domains viewer. The second integer
 * is the number of arguments the message takes.
 */
public interface ConfigDomainsViewerMessages {
    /**
     * None of the three takes an argument. The codes of this interface run from 6000, so new ones
     * follow 6002.
     */
    public static final MessageDef APP_NAME = new MessageDef(
            ConfigDomainsViewerMessages.class, 6000, 0);
    public static final MessageDef SET_FRAME_ICON_FAIL = new MessageDef(
            ConfigDomainsViewerMessages.class, 6001, 0);
    public static final MessageDef CONFIGURATION_ROOT = new MessageDef(
            ConfigDomainsViewerMessages.class, 6002, 0);
}
