/*
 * Supplies the name tables for one subsystem's CORBA minor codes and passes them, with a fixed
 * base value, to the inherited MinorCodeStringifier lookup that turns a minor code into text. The
 * class keeps no instance state: its three static tables are read-only inputs, and to_string_impl
 * only forwards the caller's prefix and code together with them. exception_array lists CORBA
 * system exception names, and name_array gives, in the same order, one row of minor code names for
 * each of those exceptions.
 */
package com.gallerel.corba.minor_code_names;

/**
 * Sibling classes in this package follow the same pattern and differ only in their tables and base
 * value, so a new subsystem is added by copying this shape rather than changing the base class.
 */
public class IT0100 extends com.gallerel.corba.util.MinorCodeStringifier {

    /**
     * Subsystem label handed to the shared lookup along with the tables; it is the one piece of
     * text here that names the subsystem as a whole.
     */
    private static final String subsystem = "IT_Core";
    /**
     * Holds 21 exception names, and name_array has 21 rows in the same order, so row 0 belongs to
     * INITIALIZE, row 1 to MARSHAL and row 20 to INV_FLAG. Inserting, removing or reordering a
     * name here without doing the same to the rows of name_array would put every later row under
     * the wrong exception.
     */
    private static final String exception_array[] = { 
	"INITIALIZE", "MARSHAL", "TRANSIENT", "BAD_PARAM", "BAD_TYPECODE", "OBJECT_NOT_EXIST", "BAD_INV_ORDER", "REBIND", "DATA_CONVERSION", "CODESET_INCOMPATIBLE", 
	"INTERNAL", "INV_POLICY", "INV_OBJREF", "NO_IMPLEMENT", "NO_MEMORY", "NO_RESOURCES", "BAD_OPERATION", "UNKNOWN", "TIMEOUT", "BAD_CONTEXT", 
	"INV_FLAG"
    };

    /**
     * Within a row, a name's index is its place in the row, so count the entries rather than
     * trusting the ten-per-line layout. For example, the second line of the BAD_PARAM row holds 11
     * entries, so INVALID_TYPECODE is at index 21, not 20. The blank strings occupy positions so
     * that later names keep their index: in the NO_IMPLEMENT row, entries 18 and 19 are blank and
     * POLLER_BASE_OP_CREATE_POLLABLE_SET stays at 20. Rows differ in length (31 for INITIALIZE, 37
     * for MARSHAL, 1 for OBJECT_NOT_EXIST). The same name may appear in more than one row, as
     * TRAILING_COMPONENT_DATA does under MARSHAL and INV_OBJREF, because each row is read on its
     * own.
     */
    private static final String name_array[][] = {
    {   "ERROR_IN_DOMAIN"         , "NO_DOMAIN_HANDLER"                 , ""                              , "NO_DOMAIN_PLUGIN"  , "REQUIRED_PLUGIN_NOT_LOADED" , "NO_CLIENT_BINDING_LIST" , "CLIENT_BINDING_LIST_SYNTAX" , "NO_SERVER_BINDING_LIST" , "SERVER_BINDING_LIST_SYNTAX" , "DEFAULT_POLICY_SYNTAX",
        "DEFAULT_POLICY_VALUE"        , "EVENTLOG_FILTER_SYNTAX"            , "CLIENT_LICENSE_UNAVAILABLE"    , "SERVER_LICENSE_UNAVAILABLE", "LICENSE_FILE_NOT_EXIST"  , "LICENSE_FILE_NOT_AVAIL"   , "LICENSE_FILE_BAD"        , "LICENSE_SERVICE_UNAVAIL"   , "LICENSE_SERVICE_DENIED", "LICENSE_EXPIRED",
        "LICENSE_HOST_MISMATCH"       , "LICENSE_DNS_MISMATCH"              , "LICENSE_WRONG_PLATFORM"        , "LICENSE_WRONG_PROG_LANG", "CANNOT_RESOLVE_INITIAL_REFERENCE", "SSL_IIOP_LICENSE_UNAVAILABLE", "OTS_LICENSE_UNAVAILABLE", "IIOP_LICENSE_UNAVAILABLE", "HTTP_LICENSE_UNAVAILABLE", "HTTPS_LICENSE_UNAVAILABLE",
        "MQ_LICENSE_UNAVAILABLE"
	}, {   
        "LENGTH_TOO_LARGE"            , "STREAM_EXHAUSTED"                  , "STRING_EMPTY"                  , "STRING_UNTERMINATED", "PRIMITIVE_SPANS_BUFFERS", "LONG_DOUBLE_UNSUPPORTED" , "INDIRECTED_TC_NOT_FOUND" , "INDIRECTED_VALUE_NOT_FOUND" , "INDIRECTED_STRING_NOT_FOUND"  , "INVALID_VALUE_FLAGS",
        "VALUE_FACTORY_NOT_FOUND"     , "STREAM_FLUSHED"                    , "LOCALITY_CONSTRAINED"          , "TYPE_VERSION_MISMATCH" , "STREAM_MISALIGNED"    , "MESSAGE_CANCELLED"          , "TYPECODE_MISMATCH"        , "FIXED_POINT_RANGE_ERROR"    , "NO_ORB_AVAILABLE"        , "WRONG_TYPE",
        "CUSTOM_VALUE_TYPE_MISMATCH"  , "UNION_DISCRIMINATOR_VALUE"         , "UNION_MEMBER_LABEL_UNMATCHED"  , "TRAILING_COMPONENT_DATA", "NO_CHAR_CONVERSION", "NO_WCHAR_CONVERSION"         , "NVLIST_INDEX_OUT_OF_BOUNDS", "STUB_NOT_FOUND"             , "CANNOT_CREATE_STUB"      , "INVALID_TYPECODE",
        "VALUEHANDLER"                , "BAD_VALUETYPE"                     , "BAD_ABSTRACT_INTERFACE"        , "BAD_NATIVE"        , "COLOC_FAILURE"       , "NO_BOX_VALUETYPE_HELPER"    , "CONTEXT_NV_LIST_BOUNDS"
	}, {   
        "CANNOT_BIND"                 , "EXCESSIVE_FORWARDING"              , "ASYNC_REQUEST_FORWARDED"       , "NO_VALID_POTENTIAL_BINDING", "POLICIES_UNSATISFIED_BY_BINDINGS"
	}, {   
        "UNEXPECTED_NULL"             , "FIXED_POINT_DIVIDE_BY_ZERO"        , "ENCLOSING_STREAM"              , "STREAM_READ_BUFFER", "STREAM_WRITE_BUFFER", "STREAM_READ_STREAMABLE"       , "STREAM_WRITE_STREAMABLE"  , "IOR_TAG_ALREADY_REGISTERED", "IOR_PROFILE_FACTORY_NOT_FOUND", "IOR_COMPONENT_FACTORY_NOT_FOUND",
        "IOR_NIL_SERVICE"             , "IOR_SERVICE_ALREADY_REGISTERED"    , "IOR_SERVICE_NOT_FOUND"         , "NIL_INTERCEPTOR_FACTORY"  , "SERVER_REQUEST_ARGS"    , "SERVER_REQUEST_EXCEPTION_TYPE"  , "INVALID_SLOT_ID"                 , "NIL_SERVER_INTERCEPTOR"    , "TYPECODES_NOT_EQUIVALENT",      "",                         "INVALID_EVENTLOG_FILTER",
        "INVALID_TYPECODE"            , "INVALID_ORIGINAL_TYPECODE"         , "INVALID_ELEMENT_TYPECODE"      , "INVALID_ARRAY_LENGTH"     , "INVALID_STRUCT_MEMBER_TYPECODE", "ZERO_STRUCT_MEMBERS", "INVALID_BOXED_TYPECODE", "TC_RECURSIVE", "NIL_INTERCEPTOR_CHAIN", "INCOMPATIBLE_POLICIES",
        "NO_CODESET_SERVICE_CONTEXT"  , "BAD_TYPECODE_KIND"                 , "INVALID_STREAMABLE"            , "UNSUPPORTED_ENCODING"     , "INVALID_FLYWEIGHT_KEY", "SCALE_GREATER_THAN_DIGITS", "ILLEGAL_CONTEXT_IDENTIFIER", "INVALID_BUFFER_SUBRANGE"         , "INVALID_LENGTH",         "INVALID_SEQUENCE",
        "INVALID_DYNANY"              , "INVALID_METADATA"                  , "INVALID_IOR_PROXY"             , "MISMATCH_OFFSET_BUFFER_LENGTH"
	}, {   
        "TYPECODE_VERSION_MISMATCH"   , "TYPECODE_NULL"                     , "TK_KIND_UNKNOWN"               , "TYPECODES_NOT_EQUIVALENT", "INVALID_ALIAS_TYPECODE", "INVALID_ELEMENT_TYPECODE", ""                          , "INVALID_UNION_LABEL", "TC_RECURSIVE",        "CONTEXT_NAMEDVALUE_SHOULD_CONTAIN_A_STRING"
	}, {   
        "OBJECT_NOT_FOUND"
	}, {   
        "BINDING_ALREADY_REMOVED"               , "INTERCEPTOR_NOT_REGISTERED"                , "POLICY_ALREADY_REGISTERED"                 , "INITIAL_REFERENCE_ALREADY_REGISTERED", "WRONG_INVOCATION_STYLE", "POLICY_NOT_REGISTERED", "INTERNAL_REFS_EXCEED_EXTERNAL_REFS", "NO_INTERNAL_REFS_HELD", "ALREADY_INACTIVE", "ALREADY_COMPLETED",
        "IOR_REQUEST_GET_RESPONSE"              , "BINDING_ALREADY_INSERTED"                  , "SERVER_REQUEST_ARGS"                       , "SERVER_REQUEST_CTX", "SERVER_REQUEST_RESULT", "SERVER_REQUEST_EXCEPTION", "SERVER_REQUEST_SETUP"                         , "SERVER_REQUEST_RESPOND"       , "COLOC_REQUEST_READ_INPUTS",            "COLOC_REQUEST_WRITE_OUTPUTS",
        "LOGGING_IN_PROGRESS"                   , "INTERCEPTOR_ALREADY_REGISTERED"            , "SERVER_BINDING_ALREADY_REGISTERED"         , "STREAM_NOT_FLUSHED", "SERVER_BINDING_ALREADY_CREATED", "SERVER_BINDING_NOT_REGISTERED", "WRITE_ALREADY_COMPLETE"                    , "INVALID_STATE"                , "WORK_QUEUE_SHUTDOWN",                  "DOES_NOT_CONTAIN_STREAMABLE",
        "BUFFER_ALREADY_RECYCLED"               , "WORK_QUEUE_THREAD_ALREADY_REGISTERED"      , "WORK_QUEUE_THREAD_NOT_REGISTERED"
	}, {   
        "REBIND_MODE_NOT_TRANSPARENT"           , "FOLLOWING_FORWARDS_DISABLED"
	}, {   
        "INVALID_FIXED_POINT_STRING"            , "FIXED_POINT_RANGE_ERROR"                   , "READ_WSTRING"                   , "WRITE_WSTRING"              , "READ_WCHAR"                             , "WRITE_WCHAR"                     , "READ_STRING"                            , "WRITE_STRING"                , "READ_CHAR",           "WRITE_CHAR",
        "INVALID_CHAR_IN_CODESET"               , "FLOATING_POINT_RANGE_ERROR"                , "MULTIBYTE_CHAR"
	}, {   
        "NEGOTIATION_FAILED"
	}, {   
        "INVALID_FORWARD_CLIENT_BINDING_CALL"   , "ORB_BAD_INTERNAL_STATE"                    , ""                               , "COLOC_REPLY_CONTEXTS"		, "INVALID_CUSTOM_TYPE_CODE"
	}, {   
        "NO_POSSIBLE_SERVER_BINDING"
	}, {   
        "ENDPOINT_ID_POSITION"                  , "TRAILING_COMPONENT_DATA"            	      , "OBJECT_KEY_SEGMENT"             , "ILL_FORMED_URL"             , "UNKNOWN_URL_SCHEME"                     , "ILL_FORMED_IOR"                  , "INVALID_IOR"                            , "INVALID_IOR_STRING"          , "INVALID_OBJECT_KEY",  "INVALID_PROXY"
	}, {   
        "NOT_RELEVANT_TO_CXX"                   , "NOT_RELEVANT_TO_JAVA"              , "ORB_OP_GET_SERVICE_INFORMATION"  , "CREATE_RECURSIVE_SEQUENCE_TC_DEPRECATED"  , "ORB_OP_GET_DEFAULT_CONTEXT", "INVALID_LOCAL_OBJECT_CALL", ""                                         , "PRINCIPAL_DEPRECATED"      , "CHUNKED_VALUETYPE",                                "DEPRECATED",
        "IDL_CONTEXTS"                          , "GET_SERVICE_INFORMATION"           , "PRINCIPAL_ID"                    , "CHUNKING_ID"                    , "CODEBASE_ID"                , "CDR_STREAM_ID"       , "STREAMABLE_ID"            , "LONG_DOUBLE_ID"               , "",
	"",						    "POLLER_BASE_OP_CREATE_POLLABLE_SET",
        "POLLER_BASE_OP_ASSOCIATED_HANDLER"     , "EXCEPTION_HOLDER_OP_COPY_VALUE"    , "IOR_COMPONENT_SURROGATE_OP_OCTETS", "IOR_COMPONENT_SURROGATE_OP_MARSHAL_OCTETS", "PLUGIN_MGR_OP_UNLOAD_PLUGIN", "IOR_REQUEST_OP_PREPARE", "COLOC_REQUEST_OP_ARGUMENTS"           , "REPLY_NOTIFIER_UNTYPED_HANDLER", "CONFIG_PDK_LIST_BINDINGS",
        "CONFIG_ARG_CONTEXT_REBIND"             , "CONFIG_ARG_CONTEXT_UNBIND"         , "CONFIG_ARG_CONTEXT_RENAME"       , "CONFIG_ARG_CONTEXT_CREATE_SUBCONTEXT", "CONFIG_ARG_CONTEXT_DESTROY_SUBCONTEXT", "CONFIG_ARG_CONTEXT_ADD_LISTENER", "CONFIG_ARG_CONTEXT_REMOVE_LISTENER", "CONFIG_IMPL_ADD_LISTENER"        , "CONFIG_IMPL_REMOVE_LISTENER", "CONFIG_FILE_CONTEXT_ADD_LISTENER",
        "CONFIG_FILE_CONTEXT_REMOVE_LISTENER"   , "DII_REQUEST_OP_CTX"                , "COLOC_REQUEST_OP_RESULT"         , "COLOC_REQUEST_OP_EXCEPT"        , "IOR_REQUEST_OP_SEND_DEFERRED"           , "IOR_REQUEST_OP_GET_RESPONSE"     , "IOR_REQUEST_OP_POLL_RESPONSE"           , "COLOC_REQUEST_OP_PRINCIPAL"  , "MULTIBYTE_NOT_SUPPORTED",      "CANNOT_GROW_OCTETS_BUFFER"
	}, {   
        "ORB_OP_ADD_TO_ARGS"            	, "IOR_DEMARSHAL_PROFILES"            , "IOR_DEMARSHAL_COMPONENTS"        , "STREAM_OCTETS"                  , "CONFIG_STRING_TO_COMPOUND"              , "CONFIG_GET_LIST"                 , "CONFIG_LIST_FROM_ARG"                   , "CONFIG_LIST_FROM_SEQUENCE"   , "CONFIG_FILE_SCOPE_LOOKUP",     "IT_STRING_ALLOC_EH",
        "IT_STRING_DUP_EH"              	, "IT_WSTRING_ALLOC_EH"               , "IT_WSTRING_DUP_EH"               , "BUFFER_HEAP_STORAGE"            , "UNABLE_CREATE_DEMARSHALED_DATA_BUFFER"  , "UNABLE_ENCODE_DATA"              , "CODESET_COMPONENT_OCTETS_ALLOC"
	}, {   
        "NO_SLOT_AVAILABLE"
	}, {   
        "INVALID_ANY"
	}, {   
        "NON_CORBA_EXCEPTION"
	}, {   
        "INVOCATION_RETRY_DELAY"	, "BINDING_ITERATION_DELAY"  , "EXPIRED_AWAITING_INCOMING_ASYNC_REPLY"
	}, {   
        "REQUESTED_VALUE_NOT_FOUND"     , "NIL_CONTEXT_PASSED"                , "SCOPE_NOT_FOUND"
	}, {   
        "ILLEGAL_FLAGS_VALUE_FOR_CONTEXT"
    }
    };

    /**
     * Overrides the two-argument hook, and its result is whatever the inherited six-argument
     * overload returns for these tables. No range check is done here, so how a code outside the
     * tables is handled rests entirely with that overload.
     */
    protected String to_string_impl(String prefix, int minor_code) {
	// Arguments go in the order the inherited overload declares: prefix, code, base value,
	// subsystem, exception names, then the name rows. The base value is unique to this class, and
	// each sibling passes its own (0x49540140, 0x49540200 and so on).
	return to_string_impl(prefix,minor_code,0x49540100,subsystem,exception_array,name_array);
    }

} // class IT0100
