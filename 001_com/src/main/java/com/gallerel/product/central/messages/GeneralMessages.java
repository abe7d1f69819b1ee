package com.gallerel.product.central.messages;

/**
 * Messages about the product's constants file. The second integer is the
 * number of arguments the message takes.
 */
public interface GeneralMessages {
    /**
     * The constructor takes the owning class, the code and then the argument count; codes here run
     * from 1 to 3.
     */
    public static final MessageDef CONSTANTS_FILE_NOT_INITIALISED = new MessageDef(
            GeneralMessages.class, 1, 1);
    public static final MessageDef FAILED_TO_OPEN_CONSTANTS_FILE = new MessageDef(
            GeneralMessages.class, 2, 2);
    public static final MessageDef CONSTANT_NOT_FOUND_IN_CONSTANTS_FILE = new MessageDef(
            GeneralMessages.class, 3, 2);
}
