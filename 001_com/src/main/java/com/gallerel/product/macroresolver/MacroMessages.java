package com.gallerel.product.macroresolver;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages about macro resolution. The second integer is the number of
 * arguments the message takes.
 */
public interface MacroMessages {
    /**
     * Takes one argument. The codes of this interface start at 4000.
     */
    public static final MessageDef MACRO_DEPRECATED = new MessageDef(
            MacroMessages.class, 4000, 1);
}
