package com.gallerel.protocol.ajp;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions; the text of each number is in AJPMessages.properties.
 */
public interface AJPMessages {

    /**
     * Numbers are keys into AJPMessages.properties and start at 1000; a new entry takes 1002.
     */
    MessageDef AJP_12_SIGNALS_NOT_SUPPORTED =
        new MessageDef(
            AJPMessages.class,
                1000,
                0);

    MessageDef AJP_COOKIE_APPENDIX_INVALID =
        new MessageDef(
            AJPMessages.class,
                1001,
                1);
}
