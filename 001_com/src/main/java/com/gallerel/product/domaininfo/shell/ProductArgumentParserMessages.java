package com.gallerel.product.domaininfo.shell;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages of the product's command-line parser. The second integer is the
 * number of arguments the message takes.
 */
public interface ProductArgumentParserMessages {
    /**
     * This is the parser's only message. It takes no arguments.
     */
    public static final MessageDef MUST_SPECIFY_CONFIGURATION_DOMAIN = new MessageDef(
            ProductArgumentParserMessages.class, 4000, 0);
}
