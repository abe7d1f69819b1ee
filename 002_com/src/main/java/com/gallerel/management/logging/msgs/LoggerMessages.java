package com.gallerel.management.logging.msgs;

import com.gallerel.common.i18n.MessageDef;

/**
 * Messages of the management logging plug-ins (collector, response time logger,
 * MBean monitoring). Texts are in LoggerMessages.properties, keyed by number.
 */
public interface LoggerMessages {
    /**
     * The second argument is the key of the text in LoggerMessages.properties; a number must stay
     * unique and unchanged, or another text is shown.
     */
    public static final MessageDef NO_LICENSE_AVAILABLE = new MessageDef(
            LoggerMessages.class, 1, 0);
    public static final MessageDef LICENSE_INVALID = new MessageDef(
            LoggerMessages.class, 2, 0);
    public static final MessageDef LICENSE_INAPPROPRIATE = new MessageDef(
            LoggerMessages.class, 3, 0);
    public static final MessageDef LICENSE_EXPIRED = new MessageDef(
            LoggerMessages.class, 4, 0);
    public static final MessageDef NO_CONFIG_IR = new MessageDef(
            LoggerMessages.class, 5, 0);
    public static final MessageDef NO_BINDING_MANAGER_IR = new MessageDef(
            LoggerMessages.class, 6, 0);
    public static final MessageDef NO_STATS_COLLECTOR_IR = new MessageDef(
            LoggerMessages.class, 7, 0);
    public static final MessageDef NO_MBEAN_MONITORING_REGISTRATION_IR = new MessageDef(
            LoggerMessages.class, 8, 0);
    public static final MessageDef ERROR_READING_COLLECTOR_PERIOD = new MessageDef(
            LoggerMessages.class, 9, 0);
    public static final MessageDef ERROR_READING_MBEANMONITORING_PERIOD = new MessageDef(
            LoggerMessages.class, 10, 0);
    public static final MessageDef ERROR_READING_MBEANMONITORING_WORKQ = new MessageDef(
            LoggerMessages.class, 11, 0);
    public static final MessageDef NO_SERVER_ID_CONFIGURED = new MessageDef(
            LoggerMessages.class, 12, 0);
    public static final MessageDef ERROR_READING_COLLECTOR_SERVER_ID = new MessageDef(
            LoggerMessages.class, 13, 0);
    public static final MessageDef ERROR_READING_COLLECTOR_LOG_PROPERTIES = new MessageDef(
            LoggerMessages.class, 14, 0);
    public static final MessageDef MBEAN_NOT_FOUND = new MessageDef(
            LoggerMessages.class, 15, 0);
    /**
     * Number 16 is the highest in use; a new message takes 17 and needs its own properties entry.
     */
    public static final MessageDef MBEAN_ATTRIBUTE_NOT_FOUND = new MessageDef(
            LoggerMessages.class, 16, 0);
}
