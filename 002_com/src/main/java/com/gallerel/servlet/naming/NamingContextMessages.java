package com.gallerel.servlet.naming;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions; the text of each number is in NamingContextMessages.properties.
 */
public interface NamingContextMessages {

    /**
     * The numbers 1000 to 1003 are the keys of the texts in NamingContextMessages.properties.
     * Renumbering one means changing that file too.
     */
    MessageDef REGISTER_RESOLVER =
        new MessageDef(
            NamingContextMessages.class,
                1000,
                2);

    MessageDef RESOLVER_RESOLVER =
        new MessageDef(
            NamingContextMessages.class,
                1001,
                2);

    MessageDef SERVER_INTERCEPTOR_INSTALLED =
        new MessageDef(
            NamingContextMessages.class,
                1002,
                1);

    MessageDef SERVER_INTERCEPTOR_NOT_INSTALLED =
        new MessageDef(
            NamingContextMessages.class,
                1003,
                0);
}
