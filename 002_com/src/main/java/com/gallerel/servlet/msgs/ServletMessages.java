/*
 * Declares a fixed set of 95 MessageDef constants and nothing else; each is built from
 * ServletMessages.class, a numeric code and a second integer, and other code picks a message by
 * referring to one of these fields. The codes run without gaps from 1000 to 1094 in declaration
 * order, so a field's code equals 1000 plus its zero-based position. The second integer ranges
 * from 0 to 6. The interface declares no methods, so implementing it only brings the constants
 * into scope.
 */
package com.gallerel.servlet.msgs;

import com.gallerel.common.i18n.MessageDef;

/**
 * Fields here are implicitly public, static and final. A MessageDef is not a compile-time
 * constant, so the first access to any field initializes the interface and runs all 95
 * constructors in textual order. If one of those constructors throws, the whole interface fails to
 * initialize and every field becomes unusable, not just the one that failed.
 */
public interface ServletMessages {

    /**
     * Code 1000 is position 0, the start of the sequence. INVALID_CONTEXT_NAME_VALUE (1059) and
     * INVALID_NAMING_CONTEXT_NAME (1064) further down are separate objects with their own codes,
     * so none of the three is identical to another.
     */
    MessageDef INVALID_CONTEXT_NAME = 
        new MessageDef(
            ServletMessages.class,
                1000,
                0);

    MessageDef UNKNOWN_CONTEXT_NAME =
        new MessageDef(
            ServletMessages.class,
                1001,
                1);

    MessageDef UNKNOWN_FILTER_NAME =
        new MessageDef(
            ServletMessages.class,
                1002,
                1);

    MessageDef INVALID_URL_MAPPING =
        new MessageDef(
            ServletMessages.class,
                1003,
                1);

    MessageDef NON_SERVLET_REQUEST_PASSED_TO_SERVLET_BINDING =
        new MessageDef(
            ServletMessages.class,
                1004,
                2);

    MessageDef NO_FILTER_MANAGER_FOR_CONTEXT =
        new MessageDef(
            ServletMessages.class,
                1005,
                1);

    MessageDef NO_FILTER =
        new MessageDef(
            ServletMessages.class,
                1006,
                2);

    MessageDef FAILED_TO_RESOLVE_CONTEXT_MANAGER =
        new MessageDef(
            ServletMessages.class,
                1007,
                0);

    /**
     * INVALID_PATTERN (1008), INVALID_PATTERN_IN_WRC (1031) and INVALID_FILTER_PATTERN (1060) are
     * three distinct definitions with second integers 2, 2 and 1, so choosing among them changes
     * the code and may change that integer as well.
     */
    MessageDef INVALID_PATTERN =
        new MessageDef(
            ServletMessages.class,
                1008,
                2);

    MessageDef URL_MAPPING_REQUIRED =
        new MessageDef(
            ServletMessages.class,
                1009,
                0);

    MessageDef INVALID_SERVLET_MAPPING_BINDING =
        new MessageDef(
            ServletMessages.class,
                1010,
                1);

    MessageDef NON_SERVLET_REQUEST_DATA_PASSED_TO_SA =
        new MessageDef(
            ServletMessages.class,
                1011,
                0);

    MessageDef FAILURE_COMPLETING_RESPONSE =
        new MessageDef(
            ServletMessages.class,
                1012,
                1);

    /**
     * Code 1013 sits at position 13 (1013 − 1000). Its second integer 3 is shared in the whole set
     * only with 1016, 1019, 1035 and 1045.
     */
    MessageDef FAILURE_RETRIEVING_DD_FROM_WAR =
        new MessageDef(
            ServletMessages.class,
                1013,
                3);

    MessageDef NAMED_SERVLET_LOCATOR_INVALID_SERVLET_NAME =
        new MessageDef(
            ServletMessages.class,
                1014,
                1);

    MessageDef NAMED_SERVLET_LOCATOR_UNKNOWN_NAMED_SERVLET =
        new MessageDef(
            ServletMessages.class,
                1015,
                1);

    MessageDef FAILURE_INITIALIZING_SERVLET =
        new MessageDef(
            ServletMessages.class,
                1016,
                3);

    /**
     * Second integer 4 appears only here, at code 1017, and at EXCEPTION_INITIALIZING_FILTER
     * (1072).
     */
    MessageDef FAILURE_CREATING_ADAPTER =
        new MessageDef(
            ServletMessages.class,
                1017,
                4);

    MessageDef FAILURE_CREATING_CONTEXT =
        new MessageDef(
            ServletMessages.class,
                1018,
                2);

    MessageDef FAILURE_INITIALIZING_JSP_SERVLET =
        new MessageDef(
            ServletMessages.class,
                1019,
                3);

    MessageDef FAILURE_CREATING_NAMESPACE_ADAPTER =
        new MessageDef(
            ServletMessages.class,
                1020,
                2);

    MessageDef ERROR_ACTIVATING_SERVLET_ADAPTER_MANAGER =
        new MessageDef(
            ServletMessages.class,
                1021,
                2);

    MessageDef MISSING_SERVLET_INIT_PARAMS =
        new MessageDef(
            ServletMessages.class,
                1022,
                0);

    /**
     * Code 1023 equals 1000 + 23, and this field is the 24th declared. Only the number passed to
     * the constructor reaches MessageDef, not the field's position, so any reordering of
     * declarations must leave each code unchanged.
     */
    MessageDef ERROR_INITIALIING_SERVER_INIT_PARAMS =
        new MessageDef(
            ServletMessages.class,
                1023,
                1);

    MessageDef NO_LOGIN_CONFIG =
        new MessageDef(
            ServletMessages.class,
                1024,
                1);

    MessageDef INVALID_TRANSPORT_GAURANTEE =
        new MessageDef(
            ServletMessages.class,
                1025,
                1);

    MessageDef UNSUPPORTED_LOGIN_TYPE =
        new MessageDef(
            ServletMessages.class,
                1026,
                1);

    MessageDef INVALID_REALM =
        new MessageDef(
            ServletMessages.class,
                1027,
                1);

    MessageDef MISSING_FROM_LOGIN_CONFIG =
        new MessageDef(
            ServletMessages.class,
                1028,
                1);

    MessageDef MISSING_FROM_LOGIN_LOGIN_PAGE =
        new MessageDef(
            ServletMessages.class,
                1029,
                1);

    MessageDef MISSING_FROM_LOGIN_ERROR_PAGE =
        new MessageDef(
            ServletMessages.class,
                1030,
                1);

    MessageDef INVALID_PATTERN_IN_WRC =
        new MessageDef(
            ServletMessages.class,
                1031,
                2);

    MessageDef NO_SECURITY_CONSTRAINT_MANAGER =
        new MessageDef(
            ServletMessages.class,
                1032,
                1);

    MessageDef NO_SECURITY_CONSTRAINT_MAPPER =
        new MessageDef(
            ServletMessages.class,
                1033,
                1);

    MessageDef INVALID_USER_DATA_CONSTRAINT =
        new MessageDef(
            ServletMessages.class,
                1034,
                2);

    MessageDef INVALID_URL_PATTERN_IN_WRC =
        new MessageDef(
            ServletMessages.class,
                1035,
                3);

    MessageDef NO_EXCEPTION_MAPPING_MANAGER =
        new MessageDef(
            ServletMessages.class,
                1036,
                1);

    MessageDef INVALID_ERROR_CODE_IN_MAPPING =
        new MessageDef(
            ServletMessages.class,
                1037,
                1);

    MessageDef DEFAULT_WEB_APP_MISSING_URL =
        new MessageDef(
            ServletMessages.class,
                1038,
                0);

    MessageDef SERVLET_DISPATCH_INFO =
        new MessageDef(
            ServletMessages.class,
                1039,
                1);

    MessageDef INVALID_CONFIGURATION =
        new MessageDef(
            ServletMessages.class,
                1040,
                0);

    /**
     * Second integer 6 is the largest value in the set and appears only here, at code 1041
     * (position 41).
     */
    MessageDef SERVLET_CONTEXT_INFO =
        new MessageDef(
            ServletMessages.class,
                1041,
                6);

    MessageDef CHECK_FILTER_MAP_FOR_SERVLET_PATH =
        new MessageDef(
            ServletMessages.class,
                1042,
                1);

    MessageDef DO_FILTER_EXCEPTION =
        new MessageDef(
            ServletMessages.class,
                1043,
                1);

    MessageDef ILLEGAL_STATE_EXCEPTION =
        new MessageDef(
            ServletMessages.class,
                1044,
                1);

    MessageDef HTTP_SESSION_INFO =
        new MessageDef(
            ServletMessages.class,
                1045,
                3);

    MessageDef HTTP_SESSION_REVISITED =
        new MessageDef(
            ServletMessages.class,
                1046,
                1);

    MessageDef HTTP_SESSION_NOT_FOUND =
        new MessageDef(
            ServletMessages.class,
                1047,
                0);

    MessageDef INVALID_REQUEST_DATA =
        new MessageDef(
            ServletMessages.class,
                1048,
                0);

    MessageDef INTERCEPTOR_NOT_FOUND =
        new MessageDef(
            ServletMessages.class,
                1049,
                1);

    /**
     * The USING_ and NOT_USING_ pairs take adjacent codes. For 1050/1051 and 1055/1056, both
     * members pass 0. For 1057/1058 and 1061/1062, the USING_ member passes 1 and the NOT_USING_
     * member passes 0.
     */
    MessageDef USING_SERVLET_CONTEXT_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1050,
                0);

    MessageDef NOT_USING_SERVLET_CONTEXT_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1051,
                0);

    MessageDef UNKNOWN_INTERCEPTOR_FACTORY =
        new MessageDef(
            ServletMessages.class,
                1052,
                0);

    MessageDef PROCESS_SERVER_BINDING =
        new MessageDef(
            ServletMessages.class,
                1053,
                1);

    MessageDef BAD_SERVER_BINDING_LIST =
        new MessageDef(
            ServletMessages.class,
                1054,
                0);

    MessageDef USING_SERVLET_DISPATCH_CLIENT_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1055,
                0);

    MessageDef NOT_USING_SERVLET_DISPATCH_CLIENT_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1056,
                0);

    MessageDef USING_EXCEPTION_MAPPING_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1057,
                1);

    MessageDef NOT_USING_EXCEPTION_MAPPING_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1058,
                0);

    MessageDef INVALID_CONTEXT_NAME_VALUE =
        new MessageDef(
            ServletMessages.class,
                1059,
                1);

    MessageDef INVALID_FILTER_PATTERN =
        new MessageDef(
            ServletMessages.class,
                1060,
                1);

    MessageDef USING_HTTP_SESSION_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1061,
                1);

    MessageDef NOT_USING_HTTP_SESSION_INTERCEPTOR =
        new MessageDef(
            ServletMessages.class,
                1062,
                0);

    MessageDef HTTP_SESSION_TIMEOUT =
        new MessageDef(
            ServletMessages.class,
                1063,
                1);

    MessageDef INVALID_NAMING_CONTEXT_NAME =
        new MessageDef(
            ServletMessages.class,
                1064,
                1);

    MessageDef UNKNOWN_RESOLVER_NAME =
        new MessageDef(
            ServletMessages.class,
                1065,
                1);

    MessageDef SESSION_IMPLEMENTATION_NOT_FOUND =
        new MessageDef(
            ServletMessages.class,
                1066,
                1);

    MessageDef SESSION_IMPLEMENTATION_CREATION_ERROR =
        new MessageDef(
            ServletMessages.class,
                1067,
                1);

    MessageDef INVALID_COOKIE_HEADER =
        new MessageDef(
            ServletMessages.class,
                1068,
                0);

    MessageDef CONFIGURATION_ERROR =
        new MessageDef(
            ServletMessages.class,
                1069,
                1);

    MessageDef INTERNAL_ERROR =
        new MessageDef(
            ServletMessages.class,
                1070,
                0);

    MessageDef FILTER_MANAGER_REFERENCE_NOT_AVAILABLE =
        new MessageDef(
            ServletMessages.class,
                1071,
                1);

    MessageDef EXCEPTION_INITIALIZING_FILTER =
        new MessageDef(
            ServletMessages.class,
                1072,
                4);

    MessageDef LISTENER_DOESNT_IMPLEMENT_LISTENER_IFS =
        new MessageDef(
            ServletMessages.class,
                1073,
                1);

    MessageDef CANNOT_FIND_THE_LIFECYCLE_INIT_REF =
        new MessageDef(
            ServletMessages.class,
                1074,
                0);

    MessageDef PROBLEM_CREATING_LIFECYCLE_LISTENER =
        new MessageDef(
            ServletMessages.class,
                1075,
                2);

    MessageDef JSP_REDIRECTOR_CANT_FIND_RESOURCE =
        new MessageDef(
            ServletMessages.class,
                1076,
                2);

    MessageDef ADAPTER_ALREADY_EXISTS =
        new MessageDef(
            ServletMessages.class,
                1077,
                1);

    MessageDef LOGIN_PAGE_SHOULD_BEGIN_WITH_SLASH =
        new MessageDef(
            ServletMessages.class,
                1078,
                1);

    MessageDef ERROR_PAGE_SHOULD_BEGIN_WITH_SLASH =
        new MessageDef(
            ServletMessages.class,
                1079,
                1);

    MessageDef WEB_REDIRECTOR_INVALID_LIST_ENTRY =
        new MessageDef(
            ServletMessages.class,
                1080,
                1);

    MessageDef DEPRECATED_DEFAULT_WEB_APP_CONFIG =
        new MessageDef(
            ServletMessages.class,
                1081,
                0);

    /**
     * The four entries from 1082 to 1085 all pass 1 and are distinct objects despite their similar
     * names. Adding another variant means taking a new code rather than reusing one of these.
     */
    MessageDef USING_DEFAULT_WEB_FROM_LOCATION =
        new MessageDef(
            ServletMessages.class,
                1082,
                1);

    MessageDef NON_EXISTENT_DEFAULT_WEB_APP_FILE =
        new MessageDef(
            ServletMessages.class,
                1083,
                1);

    MessageDef NON_EXISTENT_DEFAULT_WEB_APP_RESOURCE =
        new MessageDef(
            ServletMessages.class,
                1084,
                1);

    MessageDef USING_DEFAULT_WEB_FROM_RESOURCE =
        new MessageDef(
            ServletMessages.class,
                1085,
                1);

    MessageDef SERVLET_DISPATCH_PATH_INFO =
        new MessageDef(
            ServletMessages.class,
                1086,
                1);

    MessageDef NO_ROLE_MAPPING_MATCHING_KEY =
        new MessageDef(
            ServletMessages.class,
                1087,
                1);

    MessageDef NON_TRANSPORT_INTERCEPTOR_PASSED_TO_CLIENT_FACTORY =
        new MessageDef(
            ServletMessages.class,
                1088,
                0);

    MessageDef NO_SERVLET_CLASS_FOUND =
        new MessageDef(
            ServletMessages.class,
                1089,
                1);

    MessageDef DISPATCHER_FOR_LOGIN_PAGE_NOT_FOUND =
        new MessageDef(
            ServletMessages.class,
                1090,
                1);

    MessageDef EXCEPTION_ON_FORWARD_TO_LOGIN_PAGE =
        new MessageDef(
            ServletMessages.class,
                1091,
                1);

    MessageDef EXCEPTION_ON_AUTHORISE =
        new MessageDef(
            ServletMessages.class,
                1092,
                1);

    MessageDef CALLER_NOT_IN_ROLES =
        new MessageDef(
            ServletMessages.class,
                1093,
                1);

    /**
     * Code 1094 is the highest, held by the 95th entry (1094 − 1000 + 1 = 95). A constant appended
     * after it would take 1095 to keep the sequence free of gaps and duplicates.
     */
    MessageDef EXCEPTION_ON_AUTHENTICATE =
        new MessageDef(
            ServletMessages.class,
                1094,
                1);

}
