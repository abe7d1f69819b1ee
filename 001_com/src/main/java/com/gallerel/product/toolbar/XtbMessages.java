package com.gallerel.product.toolbar;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Messages of the toolbar configuration. The second integer is the number of
 * arguments the message takes.
 */
public interface XtbMessages {
    /**
     * The codes of this interface run from 3000. XML_TOOL_CONFIG_ERROR takes three arguments, and
     * the others take one or two.
     */
    public static final MessageDef OBJECT_NOT_INITIALISED = new MessageDef(
            XtbMessages.class, 3000, 1);
    public static final MessageDef NO_BROWSER_SPECIFIED = new MessageDef(
            XtbMessages.class, 3001, 1);
    public static final MessageDef XML_TOOL_CONFIG_ERROR = new MessageDef(
            XtbMessages.class, 3002, 3);
    public static final MessageDef XML_TOOL_CONFIG_NO_NAME = new MessageDef(
            XtbMessages.class, 3003, 1);
    public static final MessageDef ERROR_LOADING_ICON = new MessageDef(
            XtbMessages.class, 3004, 2);
    public static final MessageDef XML_TOOL_CONFIG_MACRO_NOT_STRING = new MessageDef(
            XtbMessages.class, 3005, 2);
    public static final MessageDef XML_TOOL_CONFIG_NO_TARGET = new MessageDef(
            XtbMessages.class, 3006, 1);
}
