package com.gallerel.management.command;

import com.gallerel.common.i18n.MessageDef;

/**
 * Messages of the it_server_perf command. Texts are in CommandLineMessages.properties,
 * keyed by number.  The option entries describe the value an option takes.
 */
public interface CommandLineMessages {
    /**
     * The second argument is the key of the text in CommandLineMessages.properties, so each number
     * must stay unique and unchanged or the entry shows another text.
     */
    public static final MessageDef CONFIG_FILE_LOCATION = new MessageDef(
            CommandLineMessages.class, 1, 0);
    public static final MessageDef SERVER = new MessageDef(
            CommandLineMessages.class, 2, 0);
    public static final MessageDef CLIENT = new MessageDef(
            CommandLineMessages.class, 3, 0);
    public static final MessageDef OPERATION = new MessageDef(
            CommandLineMessages.class, 4, 0);
    public static final MessageDef HOURS = new MessageDef(
            CommandLineMessages.class, 5, 0);
    public static final MessageDef MINUTES = new MessageDef(
            CommandLineMessages.class, 6, 0);
    public static final MessageDef SECONDS = new MessageDef(
            CommandLineMessages.class, 7, 0);
    public static final MessageDef VERBOSE = new MessageDef(
            CommandLineMessages.class, 8, 0);
    public static final MessageDef NO_ARGUMENTS = new MessageDef(
            CommandLineMessages.class, 9, 0);
    public static final MessageDef ILLEGAL_TIME_VALUE = new MessageDef(
            CommandLineMessages.class, 10, 0);
    public static final MessageDef ILLEGAL_VERBOSE_VALUE = new MessageDef(
            CommandLineMessages.class, 11, 0);
    public static final MessageDef NO_CONFIG_SPECIFIED = new MessageDef(
            CommandLineMessages.class, 12, 0);
    public static final MessageDef CONFIG_FILE_NOT_EXIST = new MessageDef(
            CommandLineMessages.class, 13, 1);
    public static final MessageDef SERVER_NOT_EXIST = new MessageDef(
            CommandLineMessages.class, 14, 2);
    public static final MessageDef ERROR_PARSING_LOGS = new MessageDef(
            CommandLineMessages.class, 15, 1);
    public static final MessageDef NO_PERFORMANCE_DATA_FOUND = new MessageDef(
            CommandLineMessages.class, 16, 0);
    public static final MessageDef NO_LOG_FILE_FOUND = new MessageDef(
            CommandLineMessages.class, 17, 2);
    /**
     * Number 18 is the highest in use; a new message takes the next free number and a matching
     * properties entry.
     */
    public static final MessageDef CANT_USE_OPERATION_FLAG_WITHOUT_SERVER_FLAG = new MessageDef(
            CommandLineMessages.class, 18, 0);
}
