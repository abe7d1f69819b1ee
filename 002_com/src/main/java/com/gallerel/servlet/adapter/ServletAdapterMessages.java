package com.gallerel.servlet.adapter;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions; the text of each number is in ServletAdapterMessages.properties.
 */
public interface ServletAdapterMessages {

    /**
     * Interface fields are implicitly public static final, so each MessageDef is created once,
     * when the interface is initialized.
     */
    MessageDef ADAPTER_ALREADY_EXISTS =
        new MessageDef(
            ServletAdapterMessages.class,
                1000,
                0);

    /**
     * The numbers run from 1000 in steps of one, in name order. Each number selects its text in
     * ServletAdapterMessages.properties, so renumbering an entry detaches it from its text.
     */
    MessageDef DEFAULT_SERVLET_NOT_SET =
        new MessageDef(
            ServletAdapterMessages.class,
                1001,
                0);

    MessageDef IMPLEMENTATION_EXPECTED =
        new MessageDef(
            ServletAdapterMessages.class,
                1002,
                0);

    MessageDef INTERNAL_ADAPTER_ERROR =
        new MessageDef(
            ServletAdapterMessages.class,
                1003,
                0);

    MessageDef INTERRUPTED_WHILE_ACQUIRING_MUTEX_MSG =
        new MessageDef(
            ServletAdapterMessages.class,
                1004,
                0);

    MessageDef INVALID_CONFIGURATION =
        new MessageDef(
            ServletAdapterMessages.class,
                1005,
                0);

    MessageDef INVALID_PARAMETER =
        new MessageDef(
            ServletAdapterMessages.class,
                1006,
                0);

    MessageDef INVALID_POLICIES =
        new MessageDef(
            ServletAdapterMessages.class,
                1007,
                0);

    MessageDef INVALID_REQUEST_DATA =
        new MessageDef(
            ServletAdapterMessages.class,
                1008,
                0);

    MessageDef INVALID_SERVLET =
        new MessageDef(
            ServletAdapterMessages.class,
                1009,
                0);

    MessageDef INVALID_TARGET =
        new MessageDef(
            ServletAdapterMessages.class,
                1010,
                0);

    MessageDef NO_BINDING_MANAGER_AVAILABLE =
        new MessageDef(
            ServletAdapterMessages.class,
                1011,
                0);

    MessageDef NO_SERVLET_CONTEXT_MANAGER_AVAILABLE_TO_ROOT_SA =
        new MessageDef(
            ServletAdapterMessages.class,
                1012,
                0);

    /**
     * The second argument is the message number. A new message takes the next free number, 1019,
     * rather than shifting existing ones, because each number is tied to its text.
     */
    MessageDef SERVLET_ADAPTER_CREATED =
        new MessageDef(
            ServletAdapterMessages.class,
                1013,
                1);

    MessageDef SERVLET_ADAPTER_DESTROYED =
        new MessageDef(
            ServletAdapterMessages.class,
                1014,
                1);

    MessageDef SERVLET_ADAPTER_NOT_EXIST =
        new MessageDef(
            ServletAdapterMessages.class,
                1015,
                0);

    MessageDef SERVLET_HANDLER_NOT_SET =
        new MessageDef(
            ServletAdapterMessages.class,
                1016,
                0);

    MessageDef SERVLET_MANAGER_NOT_SET =
        new MessageDef(
            ServletAdapterMessages.class,
                1017,
                0);

    MessageDef SERVLET_REQUEST_FAILURE =
        new MessageDef(
            ServletAdapterMessages.class,
                1018,
                1);
}
