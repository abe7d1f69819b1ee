package com.gallerel.product.central;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages of the Central tool. The second integer is the number of
 * arguments the message takes.
 */
public interface CentralMessages {
    /**
     * The second number is the argument count, so this message takes two arguments and
     * ERROR_LAUNCHING_ITCONFIGURE takes none.
     */
    public static final MessageDef INVALID_STATE_OBJECT_NOT_INITIALISED = new MessageDef(
            CentralMessages.class, 5000, 2);
    public static final MessageDef ERROR_LAUNCHING_ITCONFIGURE = new MessageDef(
            CentralMessages.class, 5001, 0);
    public static final MessageDef LAUNCH_ERROR = new MessageDef(
            CentralMessages.class, 5002, 1);
    /**
     * LAUNCH_ERROR takes one argument, and this variant takes none.
     */
    public static final MessageDef LAUNCH_ERROR_BLANK = new MessageDef(
            CentralMessages.class, 5003, 0);
}
