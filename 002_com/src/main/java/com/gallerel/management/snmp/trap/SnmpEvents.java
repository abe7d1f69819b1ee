package com.gallerel.management.snmp.trap;

/**
 * A class of final fields used to identify Plugin
 * event messages in the Event Logging service.
 */
class SnmpEvents
{
    /**
     * The event indicating plugin initialization failure.
     */
    final static int INIT_FAILURE = 1;

    /**
     * The event indicating plugin initialization success.
     */
    final static int INIT_COMPLETE = INIT_FAILURE + 1;

    /**
     * The event indicating an incomplete or incorrect
     * configuration reference string.
     */
    final static int CONFIG_INCOMPLETE = INIT_COMPLETE + 1;

    /**
     * The event indicating a reference string in the
     * configuration has no defined property definition.
     */
    final static int CONFIG_INVALID = CONFIG_INCOMPLETE + 1;

    /**
     * The event indicating plugin termination failure.
     */
    final static int TERMINATION_INCOMPLETE = CONFIG_INVALID + 1;

    /**
     * The event indicating failure during MIB conversion
     */
    final static int MIB_CONVERT_FAILURE = TERMINATION_INCOMPLETE + 1;

    /**
     * The event indicating failure to create trap session
     */
    final static int SESSION_CREATE_FAILURE = MIB_CONVERT_FAILURE + 1;

    /**
     * The event indicating failure of SnmpAgent to start
     */
    final static int SNMPAGENT_START_FAILURE = SESSION_CREATE_FAILURE + 1;

    /**
     * The event indicating failure of SnmpAgent to send trap
     */
    final static int TRAP_SEND_FAILURE = SNMPAGENT_START_FAILURE + 1;

    /**
     * The event indicating the receipt of bad Snmp data
     */
    final static int SNMP_BAD_DATA = TRAP_SEND_FAILURE + 1;

    /**
     * Priorities are 64 for init failure, 32 for session and agent start failures, 16 for other
     * errors, 4 for init complete and 1 for unknown ids.
     */
    static short priorityOf(int eventId)
    {
        switch (eventId)
        {
            case INIT_FAILURE:
                return 64;
            case INIT_COMPLETE:
                return 4;
            case CONFIG_INCOMPLETE:
                return 16;
            case CONFIG_INVALID:
                return 16;
            case TERMINATION_INCOMPLETE:
                return 16;
            case MIB_CONVERT_FAILURE:
                return 16;
            case SESSION_CREATE_FAILURE:
                return 32;
            case SNMPAGENT_START_FAILURE:
                return 32;
            case TRAP_SEND_FAILURE:
                return 16;
            case SNMP_BAD_DATA:
                return 16;
            default:
                return 1;
        }
    }

    /**
     * %0 and %1 are filled from the parameter array in reportMessage, so callers must pass as many
     * parameters as each text uses.
     */
    static String descriptionOf(int eventId)
    {
        switch (eventId)
        {
            case INIT_FAILURE:
                return "Plugin init failed: %0 - terminating";
            case INIT_COMPLETE:
                return "Plugin initialization completed";
            case CONFIG_INCOMPLETE:
                return "%0 not found in configuration - %1";
            case CONFIG_INVALID:
                return "%0 invalid in configuration: %1";
            case TERMINATION_INCOMPLETE:
                return "Plugin termination incomplete: %0";
            case MIB_CONVERT_FAILURE:
                return "MIB Convertion failure: %0";
            case SESSION_CREATE_FAILURE:
                return "Failed to create a trap session for %0 - %1";
            case SNMPAGENT_START_FAILURE:
                return "SnmpAgent failed to start: %0";
            case TRAP_SEND_FAILURE:
                return "Failed to send trap to %0: %1";
            case SNMP_BAD_DATA:
                return "SNMP Bad Data Type: %0";
            default:
                return "Unknown event identifier";
        }
    }
}
