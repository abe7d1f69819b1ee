/*
 * Supplies the GIOP subsystem's minor code name tables to the inherited MinorCodeStringifier
 * lookup. to_string_impl forwards the caller's prefix and code together with a fixed base value
 * and three static read-only tables. exception_array orders the CORBA exception names, and each
 * row of name_array lists the minor code names for the exception at the same position.
 */
package com.gallerel.corba.minor_code_names;

public class IT0200 extends com.gallerel.corba.util.MinorCodeStringifier {

    /**
     * Subsystem label passed to the shared lookup with the tables below.
     */
    private static final String subsystem = "IT_GIOP";
    /**
     * Holds 15 names, and name_array has 15 rows in matching order, so a change here must be
     * mirrored in name_array. For example, COMM_FAILURE is entry 2 and pairs with the row starting
     * CONNECTION_LOST.
     */
    private static final String exception_array[] = { 
        "INITIALIZE"      , "MARSHAL"     , "COMM_FAILURE"     , "TRANSIENT"     , "INV_OBJREF", 
	"BAD_PARAM"       , "BAD_INV_ORDER"   , "NO_IMPLEMENT", "INTERNAL"    , "OBJECT_NOT_EXIST", "OBJ_ADAPTER",
	"NO_MEMORY"       , "TIMEOUT"         , "BAD_CONTEXT"  , "DATA_CONVERSION"
    };

    /**
     * Count each row's entries individually: the MARSHAL row has 33, spread over lines of 4, 10,
     * 7, 7, 4 and 1, so NO_CHAR_CONVERSION is at index 32. Several names occur under more than one
     * exception: MESSAGE_ERROR is index 8 of MARSHAL and index 0 of TRANSIENT,
     * CANNOT_PROCESS_REQUEST is index 4 of TRANSIENT and index 0 of OBJ_ADAPTER, and
     * DISCARDING_OUT_STREAM is index 9 of NO_IMPLEMENT and index 2 of NO_MEMORY. Each occurrence
     * is reached only through its own row, so editing one does not affect the other.
     */
    private static final String name_array[][] = {
    {   
        "SERVER_BINDING_LIST_SYNTAX"                    , "SERVER_BINDING_LIST_UNKNOWN_FACTORY", "DEFAULT_POLICY_VALUE"
    }, {   
        "FRAGMENT_VERSION_MISMATCH"                     , "REPLY_VERSION_MISMATCH"         , "REPLY_ID_MISMATCH"        , "NON_REPLY_MESSAGE",
        "BAD_LOCATE_STATUS"                             , "LOCATE_STATUS_VERSION_MISMATCH" , "NON_ZERO_RESERVED_OCTETS"  , "FINAL_FRAGMENT_ALREADY_REACHED"   , "MESSAGE_ERROR", "BAD_ADDRESS_DISPOSITION",
        "REPLY_STATUS_VERSION_MISMATCH"                 , "REPEATED_ADDRESS_DISPOSITION"   , "INVALID_ADDR_DISPOSITION" , "INVALID_REPLY", "REQUESTED_INVALID_DISPOSITION", "INVALID_VERSION", "INVALID_MSG_TYPE",
        "INVALID_REPLY_STATUS"                          , "INVALID_LOCATE_REPLY_STATUS"    , "ARGS_NV_LIST_BOUNDS"      , "REQUEST_CANCELLED", "PRIMITIVE_SPANS_BUFFERS", "INVALID_CODESETS_SERVICE_CONTEXT", "REQUEST_MESSAGE_NOT_CONSUMED",
        "REPLY_MESSAGE_NOT_CONSUMED"                    , "TRANSPORT_ERROR"                , "CONTEXT_NV_LIST_BOUNDS"   , "INVALID_BI_DIR_OFFER_SERVICE_CONTEXT",
        "NO_CHAR_CONVERSION"
    }, {   
	"CONNECTION_LOST"                               , "LOCAL_CONNECTION_CLOSED"        , "REMOTE_CONNECTION_CLOSED"
    }, {   
	"MESSAGE_ERROR"                                 , "INVALID_MESSAGE"                , "CLOSE_CONNECTION"         , "CLOSE_DISORDERLY", "CANNOT_PROCESS_REQUEST",
	"SERVER_REJECT_HOLDING"
    }, {   
	"BAD_TARGET_ADDRESS"                            , "NO_CODESETS_COMPONENT"          , "TRAILING_COMPONENT_DATA"
    }, {   
        "UNKNOWN_PROFILE"                               , "NULL_REQUEST_INVOKED"           , "GIOP_1_0_MESSAGE_TYPE"    , "UNKNOWN_SERVER_INTERCEPTOR_FACTORY", 
	"NO_CODESETS_SERVICE_CONTEXT",
        "BAD_CODESETS_SERVICE_CONTEXT"                  , "INVALID_INTERCEPTOR"            , "INVALID_CLIENT_REQUEST"   , "NOT_EXCEPTION", "UNKNOWN_TRANSMISSION_CODESET", "UNEXPECTED_NULL", "UNKOWN_COMPONENT_TAG",
        "UNKOWN_POLICY_TYPE"                            , "INVALID_BI_DIR_ID"
    }, {   
	"POLLED_REPLY_STREAM"                           , "SERVER_REQUEST_WRITE_OUTPUTS"   , "SERVER_LOCATE_REQUEST_WRITE_OUTPUTS",
        "INVALID_INTERCEPTOR_FACTORY_ORDER"             , "CURRENT_ACCESSED_OUTSIDE_GIOP_INVOCATION"  , "STATELESS_CALL_ON_STATEFUL_FACTORY"            , "CURRENT_REPLY_LENGTH_UNAVAILABLE", "CURRENT_REQUEST_LENGTH_UNAVAILABLE"
    }, {   
    	"SEND_ROUTED_CALLBACK"                          , "PREPARE_POLLED"                 , "POLLED_REPLY_TIMEOUT"     , "POLLED_REPLY_POLLABLE_SET", "SERVER_REQUEST_POLICIES",
        "SERVER_LOCATE_REQUEST_POLICIES"                , "OPERATION_CONTEXTS"             , "SEND_REPLY_SERVICE_CONTEXTS", "TRANSPORT_TWOWAY_UNSUPPORTED", "DISCARDING_OUT_STREAM",
        "CURRENT_REQUEST_LENGTH", "CURRENT_REPLY_LENGTH"
    }, {   
        "SEND_REPLY_STATUS"                             , "SEND_LOCATE_REPLY_STATUS"       , "SERVER_REQUEST_WRITE_OUTPUTS", "CREATE_OUTSTREAM_VERSION"    , "CODESET_NEGOTIATION_STATE", "REQUEST_REPLY_ID_MISMATCH"    , "TRANSPORT_GIOP_VERSION_MISMATCH"
    }, {   
        "UNKNOWN_OBJECT"
    }, {   
        "CANNOT_PROCESS_REQUEST"                        , "SERVER_REJECT_PERMANENT"        , "UNKNOWN_EXCEPTION_OCCURED"
    }, {   
	"INSTREAM_QUEUE"                                , "BUFFER_EXTEND_FAILED"           , "DISCARDING_OUT_STREAM"
    }, {   
        "EXPIRED_AWAITING_INCOMING_MESSAGE"             , "EXPIRED_AWAITING_NEXT_FRAGMENT" , "EXPIRED_AWAITING_BINDING_COMPLETION" 
    }, {   
        "NIL_CONTEXT_PASSED"  
    }, {   
        "PRINCIPAL_TO_STRING"                           , "STRING_TO_PRINCIPAL"     
    }
    };

    /**
     * Overrides the two-argument hook, and returns whatever the inherited six-argument overload
     * returns for the GIOP tables and this class's base value.
     */
    protected String to_string_impl(String prefix, int minor_code) {	
	return to_string_impl(prefix,minor_code,0x49540200,subsystem,exception_array,name_array);
    }

} // class IT0200
