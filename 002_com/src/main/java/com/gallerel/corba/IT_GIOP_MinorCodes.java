/*
 * Holds int minor-code constants in nested groups named by error kind, all built on the shared
 * base SMCID. Within each group the codes start at SMCID and rise by one per entry in declaration
 * order. Every group therefore reuses the same low values, and a code is only meaningful together
 * with the group it belongs to. Nothing here runs; other classes read the fields directly.
 * Interface fields are implicitly public, static and final, so these fields behave the same as
 * those in the sibling files that spell the modifiers out.
 */
package com.gallerel.corba;

/**
 * Every field is a constant expression, so classes that use one may carry the value itself rather
 * than a reference to it, and they need rebuilding after any value here changes.
 */
public interface IT_GIOP_MinorCodes {
    /**
     * Base of every code below; the largest offset used is 28, in MARSHAL (1230242332 -
     * 1230242304), so this whole set stays within SMCID to SMCID + 28.
     */
    int SMCID = 1230242304;
    interface DATA_CONVERSION {
        int PRINCIPAL_TO_STRING = 1230242304;
        int STRING_TO_PRINCIPAL = 1230242305;
    }
    interface BAD_CONTEXT {
        int NIL_CONTEXT_PASSED = 1230242304;
    }
    interface TIMEOUT {
        int EXPIRED_AWAITING_INCOMING_MESSAGE = 1230242304;
        int EXPIRED_AWAITING_NEXT_FRAGMENT = 1230242305;
        int EXPIRED_AWAITING_BINDING_COMPLETION = 1230242306;
    }
    /**
     * DISCARDING_OUT_STREAM is SMCID + 2 here but SMCID + 9 under NO_IMPLEMENT, so a reference
     * must always name the group as well as the constant.
     */
    interface NO_MEMORY {
        int INSTREAM_QUEUE = 1230242304;
        int BUFFER_EXTEND_FAILED = 1230242305;
        int DISCARDING_OUT_STREAM = 1230242306;
    }
    /**
     * CANNOT_PROCESS_REQUEST is SMCID + 0 here and SMCID + 4 under TRANSIENT.
     */
    interface OBJ_ADAPTER {
        int CANNOT_PROCESS_REQUEST = 1230242304;
        int SERVER_REJECT_PERMANENT = 1230242305;
        int UNKNOWN_EXCEPTION_OCCURED = 1230242306;
    }
    /**
     * Like BAD_CONTEXT, a one-code group whose only value equals SMCID itself.
     */
    interface OBJECT_NOT_EXIST {
        int UNKNOWN_OBJECT = 1230242304;
    }
    /**
     * SERVER_REQUEST_WRITE_OUTPUTS is SMCID + 2 here but SMCID + 1 under BAD_INV_ORDER; equal
     * names across groups do not imply equal values.
     */
    interface INTERNAL {
        int SEND_REPLY_STATUS = 1230242304;
        int SEND_LOCATE_REPLY_STATUS = 1230242305;
        int SERVER_REQUEST_WRITE_OUTPUTS = 1230242306;
        int CREATE_OUTSTREAM_VERSION = 1230242307;
        int CODESET_NEGOTIATION_STATE = 1230242308;
        int REQUEST_REPLY_ID_MISMATCH = 1230242309;
        int TRANSPORT_GIOP_VERSION_MISMATCH = 1230242310;
    }
    /**
     * Twelve codes with no gaps, SMCID + 0 through SMCID + 11 (1230242304 to 1230242315).
     */
    interface NO_IMPLEMENT {
        int SEND_ROUTED_CALLBACK = 1230242304;
        int PREPARE_POLLED = 1230242305;
        int POLLED_REPLY_TIMEOUT = 1230242306;
        int POLLED_REPLY_POLLABLE_SET = 1230242307;
        int SERVER_REQUEST_POLICIES = 1230242308;
        int SERVER_LOCATE_REQUEST_POLICIES = 1230242309;
        int OPERATION_CONTEXTS = 1230242310;
        int SEND_REPLY_SERVICE_CONTEXTS = 1230242311;
        int TRANSPORT_TWOWAY_UNSUPPORTED = 1230242312;
        int DISCARDING_OUT_STREAM = 1230242313;
        int CURRENT_REQUEST_LENGTH = 1230242314;
        int CURRENT_REPLY_LENGTH = 1230242315;
    }
    interface BAD_INV_ORDER {
        int POLLED_REPLY_STREAM = 1230242304;
        int SERVER_REQUEST_WRITE_OUTPUTS = 1230242305;
        int SERVER_LOCATE_REQUEST_WRITE_OUTPUTS = 1230242306;
        int INVALID_INTERCEPTOR_FACTORY_ORDER = 1230242307;
        int CURRENT_ACCESSED_OUTSIDE_GIOP_INVOCATION = 1230242308;
        int STATELESS_CALL_ON_STATEFUL_FACTORY = 1230242309;
        int CURRENT_REPLY_LENGTH_UNAVAILABLE = 1230242310;
        int CURRENT_REQUEST_LENGTH_UNAVAILABLE = 1230242311;
    }
    /**
     * Fourteen codes, SMCID + 0 to SMCID + 13; the next unused value in this group is 1230242318.
     */
    interface BAD_PARAM {
        int UNKNOWN_PROFILE = 1230242304;
        int NULL_REQUEST_INVOKED = 1230242305;
        int GIOP_1_0_MESSAGE_TYPE = 1230242306;
        int UNKNOWN_SERVER_INTERCEPTOR_FACTORY = 1230242307;
        int NO_CODESETS_SERVICE_CONTEXT = 1230242308;
        int BAD_CODESETS_SERVICE_CONTEXT = 1230242309;
        int INVALID_INTERCEPTOR = 1230242310;
        int INVALID_CLIENT_REQUEST = 1230242311;
        int NOT_EXCEPTION = 1230242312;
        int UNKNOWN_TRANSMISSION_CODESET = 1230242313;
        int UNEXPECTED_NULL = 1230242314;
        int UNKOWN_COMPONENT_TAG = 1230242315;
        int UNKOWN_POLICY_TYPE = 1230242316;
        int INVALID_BI_DIR_ID = 1230242317;
    }
    interface INV_OBJREF {
        int BAD_TARGET_ADDRESS = 1230242304;
        int NO_CODESETS_COMPONENT = 1230242305;
        int TRAILING_COMPONENT_DATA = 1230242306;
    }
    interface TRANSIENT {
        int MESSAGE_ERROR = 1230242304;
        int INVALID_MESSAGE = 1230242305;
        int CLOSE_CONNECTION = 1230242306;
        int CLOSE_DISORDERLY = 1230242307;
        int CANNOT_PROCESS_REQUEST = 1230242308;
        int SERVER_REJECT_HOLDING = 1230242309;
    }
    interface COMM_FAILURE {
        int CONNECTION_LOST = 1230242304;
        int LOCAL_CONNECTION_CLOSED = 1230242305;
        int REMOTE_CONNECTION_CLOSED = 1230242306;
    }
    /**
     * Largest group: 29 codes from FRAGMENT_VERSION_MISMATCH at SMCID + 0 to NO_CHAR_CONVERSION at
     * SMCID + 28. MESSAGE_ERROR here is SMCID + 8, while TRANSIENT.MESSAGE_ERROR is SMCID + 0, so
     * the two names are separate codes.
     */
    interface MARSHAL {
        int FRAGMENT_VERSION_MISMATCH = 1230242304;
        int REPLY_VERSION_MISMATCH = 1230242305;
        int REPLY_ID_MISMATCH = 1230242306;
        int NON_REPLY_MESSAGE = 1230242307;
        int BAD_LOCATE_STATUS = 1230242308;
        int LOCATE_STATUS_VERSION_MISMATCH = 1230242309;
        int NON_ZERO_RESERVED_OCTETS = 1230242310;
        int FINAL_FRAGMENT_ALREADY_REACHED = 1230242311;
        int MESSAGE_ERROR = 1230242312;
        int BAD_ADDRESS_DISPOSITION = 1230242313;
        int REPLY_STATUS_VERSION_MISMATCH = 1230242314;
        int REPEATED_ADDRESS_DISPOSITION = 1230242315;
        int INVALID_ADDR_DISPOSITION = 1230242316;
        int INVALID_REPLY = 1230242317;
        int REQUESTED_INVALID_DISPOSITION = 1230242318;
        int INVALID_VERSION = 1230242319;
        int INVALID_MSG_TYPE = 1230242320;
        int INVALID_REPLY_STATUS = 1230242321;
        int INVALID_LOCATE_REPLY_STATUS = 1230242322;
        int ARGS_NV_LIST_BOUNDS = 1230242323;
        int REQUEST_CANCELLED = 1230242324;
        int PRIMITIVE_SPANS_BUFFERS = 1230242325;
        int INVALID_CODESETS_SERVICE_CONTEXT = 1230242326;
        int REQUEST_MESSAGE_NOT_CONSUMED = 1230242327;
        int REPLY_MESSAGE_NOT_CONSUMED = 1230242328;
        int TRANSPORT_ERROR = 1230242329;
        int CONTEXT_NV_LIST_BOUNDS = 1230242330;
        int INVALID_BI_DIR_OFFER_SERVICE_CONTEXT = 1230242331;
        int NO_CHAR_CONVERSION = 1230242332;
    }
    /**
     * Three codes, SMCID + 0 to SMCID + 2; the HTTP minor codes reuse the first two names at the
     * same offsets but on their own base.
     */
    interface INITIALIZE {
        int SERVER_BINDING_LIST_SYNTAX = 1230242304;
        int SERVER_BINDING_LIST_UNKNOWN_FACTORY = 1230242305;
        int DEFAULT_POLICY_VALUE = 1230242306;
    }
}
