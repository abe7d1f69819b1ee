/*
 * Defines the server's message catalogue as shared MessageDef constants for the rest of the
 * program to reference by field name. Each constant is built from the same three kinds of value:
 * the ServerMessages class itself, a numeric identifier, and a second small integer that ranges
 * from 0 to 4 in this file. Identifiers fall into numeric bands, such as 1000–1020, 1400–1404,
 * 1500–1515, 1994–2004, 9000–9004 and 10099–10166, with isolated values at 1301, 1600, 3000, 4000,
 * 12000 and 13000. All fields are created together, in textual order, when the interface is first
 * initialized.
 */
package com.gallerel.product.domaininfo;

import com.gallerel.product.central.messages.MessageDef;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers on
 * each declaration change nothing. A class that implements this interface can also use the
 * constant names without qualification. Because every value is built with a constructor call
 * rather than a literal, the fields are not compile-time constants: callers read them at run time,
 * and the first read initializes the whole interface.
 */
public interface ServerMessages {
    /**
     * Every entry passes ServerMessages.class as its first argument, so all MessageDef objects
     * here share that class value and differ only in the two integers. A new entry should pick an
     * identifier that does not yet appear anywhere in this file, since no two existing constants
     * share a number.
     */
    public static final MessageDef SERVER_ALREADY_REGISTERED = new MessageDef(
            ServerMessages.class, 1000,
            1);
    public static final MessageDef ORB_ALREADY_EXISTS = new MessageDef(
            ServerMessages.class, 1001,
            1);
    public static final MessageDef POA_ALREADY_REGISTERED = new MessageDef(
            ServerMessages.class, 1002,
            1);
    /**
     * The second integer is 0 here, unlike the 1 used by its neighbours, which shows that the
     * value is chosen per message and is not fixed for a band.
     */
    public static final MessageDef NO_LOCATOR = new MessageDef(
            ServerMessages.class, 1003, 0);
    public static final MessageDef SERVER_NOT_REGISTERED = new MessageDef(
            ServerMessages.class, 1004,
            1);
    public static final MessageDef UNKNOWN_REGISTRY = new MessageDef(
            ServerMessages.class, 1005,
            1);
    /**
     * This is the same constructor shape written on one line; layout has no effect, and the second
     * integer is 2.
     */
    public static final MessageDef POA_NOT_REGISTERED = new MessageDef(ServerMessages.class, 1006, 2);
    public static final MessageDef UNSUPPORTED_JDK_VERSION = new MessageDef(
            ServerMessages.class, 1007,
            2);
    public static final MessageDef UNABLE_TO_FIND_CONTAINER_DD = new MessageDef(
            ServerMessages.class, 1008,
            0);
    public static final MessageDef UNTESTED_JDK_VERSION = new MessageDef(
            ServerMessages.class, 1009,
            1);
    public static final MessageDef MANDATORY_CONFIG_ENTRY_MISSING = new MessageDef(
            ServerMessages.class, 1010,
            1);
    public static final MessageDef BAD_CONFIG_VALUE_TYPE = new MessageDef(
            ServerMessages.class, 1011,
            1);
    public static final MessageDef CANNOT_LOCATE_DEFAULT_CONFIG = new MessageDef(
            ServerMessages.class, 1012,
            1);
    public static final MessageDef CANNOT_LOCATE_CONFIG = new MessageDef(
            ServerMessages.class, 1013,
            2);
    public static final MessageDef BAD_SERVER_NAME = new MessageDef(
            ServerMessages.class, 1014,
            1);
    public static final MessageDef BAD_FORMAT_FOR_WEB_PORT_NUMBER = new MessageDef(
            ServerMessages.class, 1015,
            1);
    public static final MessageDef BAD_JDK_VERSION_STRING = new MessageDef(
            ServerMessages.class, 1016,
            1);
    public static final MessageDef J2EE_VERSION_MISMATCH = new MessageDef(
            ServerMessages.class, 1017,
            2);
    public static final MessageDef PLUGIN_ALREADY_REGISTERED = new MessageDef(
            ServerMessages.class, 1018,
            1);
    /**
     * This closes the first consecutive band, 1000 through 1020, and uses 0 for its second
     * integer.
     */
    public static final MessageDef ORB_INIT_PRIOR_TO_MANAGED_PROC_ID_REG = new MessageDef(
            ServerMessages.class, 1019,
            0);
    /**
     * The value 3 makes this the highest second integer in the 1000 band.
     */
    public static final MessageDef CE_XML_FILE_NOT_FOUND = new MessageDef(
            ServerMessages.class, 1020,
            3);
    /**
     * The identifier jumps from 1020 to 1301, and 1301 is the only value this file uses between
     * 1021 and 1399.
     */
    public static final MessageDef BAD_EJB_JNDI_NAME = new MessageDef(
            ServerMessages.class, 1301,
            0);
    /**
     * This starts a band of five consecutive identifiers, 1400 through 1404, which ends with the
     * two entries that use 2.
     */
    public static final MessageDef POA_FAILURE = new MessageDef(
            ServerMessages.class, 1400,
            0);
    public static final MessageDef EXCEPTION_FINDING_POA = new MessageDef(
            ServerMessages.class, 1401,
            1);
    public static final MessageDef EXCEPTION_CREATING_POA = new MessageDef(
            ServerMessages.class, 1402,
            1);
    public static final MessageDef EXCEPTION_CREATING_POA_UNDER_POA = new MessageDef(
            ServerMessages.class, 1403,
            2);
    public static final MessageDef EXCEPTION_FINDING_POA_UNDER_POA = new MessageDef(
            ServerMessages.class, 1404,
            2);
    /**
     * This starts the longest consecutive band in the file, sixteen identifiers from 1500 through
     * 1515 with no gaps.
     */
    public static final MessageDef ORB_NOT_INITIALIZED = new MessageDef(
            ServerMessages.class, 1500,
            0);
    public static final MessageDef FAILED_TO_CREATE_POAS = new MessageDef(
            ServerMessages.class, 1501,
            1);
    public static final MessageDef FAILED_TO_CONNECT_TO_NAMING_SERVICE = new MessageDef(
            ServerMessages.class, 1502,
            1);
    public static final MessageDef FAILED_TO_CREATE_NAMING_CONTEXT = new MessageDef(
            ServerMessages.class, 1503,
            1);
    public static final MessageDef FAILED_TO_ACTIVATE_POAMANAGER = new MessageDef(
            ServerMessages.class, 1504,
            1);
    public static final MessageDef FAILED_TO_BIND_IN_NS = new MessageDef(
            ServerMessages.class, 1505,
            1);
    public static final MessageDef FAILED_TO_LOOKUP_IN_NS = new MessageDef(
            ServerMessages.class, 1506,
            1);
    public static final MessageDef OVERWRITING_IN_NS = new MessageDef(
            ServerMessages.class, 1507,
            1);
    public static final MessageDef WAITING_FOR_POA_DESTROY_TO_COMPLETE = new MessageDef(
            ServerMessages.class, 1508,
            1);
    public static final MessageDef FAILED_TO_CREATE_SERVLET_ADAPTER = new MessageDef(
            ServerMessages.class, 1509,
            1);
    public static final MessageDef FAILED_TO_CONFIGURE_POA_REPLICATION_NOT_SUPPORTED = new MessageDef(
            ServerMessages.class, 1510,
            1);
    public static final MessageDef FAILED_TO_CONFIGURE_POA_REPLICATION = new MessageDef(
            ServerMessages.class, 1511,
            2);
    /**
     * At 3, this is the only entry in the 1500 band whose second integer is above 2.
     */
    public static final MessageDef OBJECT_BOUND_TO_REQUIRED_CONTEXT = new MessageDef(
            ServerMessages.class, 1512,
            3);
    public static final MessageDef UNEXPECTED_EX_REGISTERING_SERVER_IN_JNDI = new MessageDef(
            ServerMessages.class, 1513,
            1);
    public static final MessageDef FAILED_TO_UNBIND_IN_NS = new MessageDef(
            ServerMessages.class, 1514,
            1);
    public static final MessageDef FAILED_TO_REGISTER_HOME_REFERENCES_NO_SERVANT = new MessageDef(
            ServerMessages.class, 1515,
            1);
    /**
     * The identifier 1600 stands alone between the 1500 band and the 1994 band.
     */
    public static final MessageDef FAILED_TO_RESOLVE_POA_CURRENT = new MessageDef(
            ServerMessages.class, 1600,
            0);
    /**
     * The band 1994 through 1999 leaves out 1998; of its five identifiers, only 1996 uses 3.
     */
    public static final MessageDef BAD_STUB = new MessageDef(ServerMessages.class, 1994,
            2);
    public static final MessageDef BAD_OPERATION = new MessageDef(ServerMessages.class, 1995,
            2);
    public static final MessageDef BAD_PARAM = new MessageDef(ServerMessages.class, 1996,
            3);
    public static final MessageDef CODEC_INVALID_TYPE = new MessageDef(
            ServerMessages.class, 1997,
            0);
    public static final MessageDef CORBA_ERROR = new MessageDef(ServerMessages.class, 1999,
            0);
    /**
     * The identifiers continue upward from 1999 to 2000 through 2004, so a search for the 1994
     * band should include these too.
     */
    public static final MessageDef STUB_CLASS_NOT_FOUND = new MessageDef(
            ServerMessages.class, 2000,
            1);
    public static final MessageDef NO_SUCH_METHOD = new MessageDef(
            ServerMessages.class, 2001,
            2);
    public static final MessageDef ROLLBACK_CONTAINER_STARTED_TX_ON_SYS_EX = new MessageDef(
            ServerMessages.class, 2002,
            1);
    public static final MessageDef MARK_ROLLBACK_DISTRIBUTED_TX_ON_SYS_EX = new MessageDef(
            ServerMessages.class, 2003,
            1);
    /**
     * This is one of three entries whose second integer is 4, the largest value used in this file.
     */
    public static final MessageDef METHOD_INVOCATION_EXCEPTION = new MessageDef(
            ServerMessages.class, 2004,
            4);
    /**
     * The identifiers 3000 and 4000 each stand alone, with no other values in their thousands.
     */
    public static final MessageDef UNABLE_TO_BIND_CLOUDSCAPE = new MessageDef(
            ServerMessages.class, 3000,
            1);
    public static final MessageDef UNABLE_TO_CREATE_POA = new MessageDef(
            ServerMessages.class, 4000,
            2);
    /**
     * The 7000 band runs from 7000 to 7002, and 7000 and 7002 are the entries that use 0.
     */
    public static final MessageDef SYSTEM_EXCEPTION = new MessageDef(
            ServerMessages.class, 7000,
            0);
    public static final MessageDef OPTION_A_DUPLICATE_ENTITY = new MessageDef(
            ServerMessages.class, 7001,
            2);
    public static final MessageDef EXCEPTION_SERVICING_REQUEST = new MessageDef(
            ServerMessages.class, 7002,
            0);
    /**
     * The 8000 band holds only 8000 and 8001, and both use 0.
     */
    public static final MessageDef INTERNAL_ERROR = new MessageDef(
            ServerMessages.class, 8000,
            0);
    public static final MessageDef NO_STATE_MACHINE_FOR_STATELESS = new MessageDef(
            ServerMessages.class, 8001,
            0);
    /**
     * 10099 comes just before 10100 and is the only identifier below 10100 in the band that
     * follows.
     */
    public static final MessageDef SERVER_STARTING = new MessageDef(
            ServerMessages.class, 10099,
            2);
    public static final MessageDef SERVER_READY = new MessageDef(
            ServerMessages.class, 10100,
            0);
    public static final MessageDef SERVER_PREPARATION_DONE = new MessageDef(
            ServerMessages.class, 10101,
            0);
    public static final MessageDef SERVER_PROCESS_UNREGISTERED = new MessageDef(
            ServerMessages.class, 10102,
            0);
    public static final MessageDef SERVER_PROCESS_NOT_UNREGISTERED = new MessageDef(
            ServerMessages.class, 10103,
            0);
    public static final MessageDef SERVER_SHUTTING_DOWN = new MessageDef(
            ServerMessages.class, 10104,
            0);
    /**
     * The constant name is spelled exactly as written here, and callers must use that spelling to
     * reach it.
     */
    public static final MessageDef EXCEPTION_ON_HOME_SERVANT_SHUTOWN = new MessageDef(
            ServerMessages.class, 10105,
            1);
    /**
     * After 10105 the numbering restarts at 10120, so no identifier from 10106 to 10119 appears in
     * this file.
     */
    public static final MessageDef SETTING_SYSTEM_PROPERTIES = new MessageDef(
            ServerMessages.class, 10120,
            0);
    public static final MessageDef INITIALIZING_ORB = new MessageDef(
            ServerMessages.class, 10121,
            0);
    public static final MessageDef CREATING_POAS = new MessageDef(
            ServerMessages.class, 10122,
            0);
    public static final MessageDef BINDING_REFERENCES_INTO_JNDI = new MessageDef(
            ServerMessages.class, 10123,
            0);
    public static final MessageDef SETTING_SERVANT_AND_MANAGER = new MessageDef(
            ServerMessages.class, 10124,
            0);
    /**
     * 10125 and 10126 share the second integer 1 and are declared next to each other.
     */
    public static final MessageDef HTTPD_LISTENER_CONNECT_ERROR = new MessageDef(
            ServerMessages.class, 10125,
            1);
    public static final MessageDef HTTPSD_LISTENER_CONNECT_ERROR = new MessageDef(
            ServerMessages.class, 10126,
            1);
    /**
     * The numbering skips from 10126 to 10130; the entries from 10130 to 10133 are consecutive.
     */
    public static final MessageDef STARTING_TF = new MessageDef(
            ServerMessages.class, 10130,
            0);
    public static final MessageDef STARTING_HTTPD = new MessageDef(
            ServerMessages.class, 10131,
            1);
    public static final MessageDef STARTING_HTTPSD = new MessageDef(
            ServerMessages.class, 10132,
            1);
    public static final MessageDef UNKNOWN_ENCODING = new MessageDef(
            ServerMessages.class, 10133,
            0);
    /**
     * The numbering resumes at 10137 after 10133, and the run continues without a break up to
     * 10147.
     */
    public static final MessageDef ERROR_STARTING_EMBEDDED_LOCATOR = new MessageDef(
            ServerMessages.class, 10137,
            0);
    public static final MessageDef ERROR_STARTING_EMBEDDED_NAMESERVICE = new MessageDef(
            ServerMessages.class, 10138,
            0);
    public static final MessageDef LOCATOR_UNAVAILABLE = new MessageDef(
            ServerMessages.class, 10139,
            0);
    public static final MessageDef NAMESERVICE_UNAVAILABLE = new MessageDef(
            ServerMessages.class, 10140,
            0);
    public static final MessageDef STARTING_EMBEDDED_SERVICE = new MessageDef(
            ServerMessages.class, 10141,
            1);
    public static final MessageDef LOCATOR_ADDRESS_ALREADY_IN_USE = new MessageDef(
            ServerMessages.class, 10142,
            0);
    public static final MessageDef NAMING_ADDRESS_ALREADY_IN_USE = new MessageDef(
            ServerMessages.class, 10143,
            0);
    public static final MessageDef USING_EXTERNAL_SERVICE = new MessageDef(
            ServerMessages.class, 10144,
            1);
    /**
     * This entry and 10163 are the two in the 10100 band whose second integer is 4.
     */
    public static final MessageDef NO_LOGGING_ENABLED_FOR_EMBEDDED_SERVICE = new MessageDef(
            ServerMessages.class, 10145,
            4);
    public static final MessageDef STARTING_JMX_HTTP_ADAPTOR = new MessageDef(
            ServerMessages.class, 10146,
            1);
    public static final MessageDef IPA_MANAGEMENT_SERVICE_WEB_ADAPTOR_AVAILABLE = new MessageDef(
            ServerMessages.class, 10147,
            1);
    /**
     * 10148 does not appear; the band picks up at 10149 and runs without a gap to 10166.
     */
    public static final MessageDef ERROR_STARTING_EMBEDDED_SERVICE = new MessageDef(
            ServerMessages.class, 10149,
            2);
    public static final MessageDef EMBEDDED_SERVICE_UNAVAILABLE = new MessageDef(
            ServerMessages.class, 10150,
            1);
    public static final MessageDef EMBEDDED_SERVICE_ADDRESS_ALREADY_IN_USE = new MessageDef(
            ServerMessages.class, 10151,
            1);
    public static final MessageDef ERROR_STARTING_EMBEDDED_MANAGEMENTSERVICE = new MessageDef(
            ServerMessages.class, 10152,
            0);
    public static final MessageDef FAILED_TO_RESOLVE_BACKUP_SERVICE = new MessageDef(
            ServerMessages.class, 10153,
            0);
    public static final MessageDef EMBEDDED_SERVICE_START_DISABLED = new MessageDef(
            ServerMessages.class, 10154,
            1);
    public static final MessageDef REGISTERING_MANAGEMENT_INSTRUMENTATION = new MessageDef(
            ServerMessages.class, 10155,
            0);
    public static final MessageDef CURRENT_ASP_DOMAIN = new MessageDef(
            ServerMessages.class, 10156,
            1);
    public static final MessageDef LOCATOR_LB_ALGORITHM_FOR_POA_REPLICAS = new MessageDef(
            ServerMessages.class, 10157,
            1);
    public static final MessageDef FAILED_TO_REGISTER_WITH_BACKUP_SERVICE = new MessageDef(
            ServerMessages.class, 10158,
            0);
    public static final MessageDef EMBEDDED_SERVICE_INIT_FAILED = new MessageDef(
            ServerMessages.class, 10159,
            2);
    /**
     * In the 10150s and 10160s the value 3 appears only on this entry and on 10164 through 10166.
     */
    public static final MessageDef USING_ALTERNATIVE_SERVICE = new MessageDef(
            ServerMessages.class, 10160,
            3);
    public static final MessageDef ERROR_RESOLVING_EXTERNAL_SERVICE = new MessageDef(
            ServerMessages.class, 10161,
            1);
    /**
     * The constant name is spelled exactly as written here, and callers must use that spelling to
     * reach it.
     */
    public static final MessageDef COULD_NOT_RESOLVE_EXTERNAL_SEVICE = new MessageDef(
            ServerMessages.class, 10162,
            1);
    /**
     * 10163 and 10164 are next to each other but use 4 and 3 respectively.
     */
    public static final MessageDef OPTIONS_TO_INSTANCES_POA_CREATE = new MessageDef(
            ServerMessages.class, 10163,
            4);
    public static final MessageDef OPTIONS_TO_HOME_POA_CREATE = new MessageDef(
            ServerMessages.class, 10164,
            3);
    /**
     * 10165 and 10166 both use 3 and close the 10100 band, which is the largest numbered block
     * declared before the 9000 entries.
     */
    public static final MessageDef ERROR_DEPLOYING_REMOTE_INTERFACE = new MessageDef(
            ServerMessages.class, 10165,
            3);
    public static final MessageDef ERROR_DEPLOYING_LOCAL_INTERFACE = new MessageDef(
            ServerMessages.class, 10166,
            3);
    /**
     * Although 9000 is lower than the block above, it is declared after 10166. Interface fields
     * are initialized in textual order, so this band is constructed after the whole 10100 band and
     * not in numeric order.
     */
    public static final MessageDef DEPLOYING_NEW_EJB = new MessageDef(
            ServerMessages.class, 9000,
            1);
    public static final MessageDef DEPLOYING_NEW_WEB_APPLICATION = new MessageDef(
            ServerMessages.class, 9001,
            1);
    /**
     * 9002 is the only entry in the 9000 band with a second integer of 2; the others use 1.
     */
    public static final MessageDef FAILED_TO_RESOLVE_INITIAL_REF = new MessageDef(
            ServerMessages.class, 9002,
            2);
    public static final MessageDef FAILED_TO_REGISTER_INITIAL_REF = new MessageDef(
            ServerMessages.class, 9003,
            1);
    public static final MessageDef DEPLOYING_NEW_RAR = new MessageDef(
            ServerMessages.class, 9004,
            1);
    /**
     * The 11000 band runs from 11000 to 11006 without a gap and mixes second integers of 1, 2 and
     * 3.
     */
    public static final MessageDef PLUGIN_LOAD_FAILED = new MessageDef(
            ServerMessages.class, 11000,
            1);
    public static final MessageDef PLUGIN_SHUTDOWN_FAILED = new MessageDef(
            ServerMessages.class, 11001,
            1);
    /**
     * 11002 and 11005 are the two entries in the 11000 band that use 3.
     */
    public static final MessageDef WAIT_FOR_SERVICE_RETRY_EXPIRED = new MessageDef(
            ServerMessages.class, 11002,
            3);
    public static final MessageDef PLUGIN_FAILED_TO_READ_CONFIG = new MessageDef(
            ServerMessages.class, 11003,
            2);
    public static final MessageDef PLUGIN_WAITING_FOR_SERVICE = new MessageDef(
            ServerMessages.class, 11004,
            2);
    public static final MessageDef PLUGIN_FOUND_SERVICE = new MessageDef(
            ServerMessages.class, 11005,
            3);
    public static final MessageDef PLUGIN_FAILED_TO_LOCATE_DEPENDENT_SERVICE = new MessageDef(
            ServerMessages.class, 11006,
            2);
    /**
     * 12000 stands alone in its thousand, and this entry uses 0.
     */
    public static final MessageDef ERROR_CREATING_CSI_POLICY = new MessageDef(
            ServerMessages.class, 12000,
            0);
    /**
     * 13000 is the highest identifier in the file and is the last field, so it is constructed last
     * when the interface is initialized.
     */
    public static final MessageDef SHUTDOWN_SERVICE = new MessageDef(
            ServerMessages.class, 13000,
            1);
}
