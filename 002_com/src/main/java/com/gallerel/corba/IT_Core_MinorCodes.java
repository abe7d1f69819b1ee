/*
 * Gathers integer minor codes into nested interfaces, one per exception kind, so code that raises
 * or inspects an exception can name the detail by constant instead of by raw number. Every value
 * is the shared base SMCID plus a small offset. Offsets restart at zero in each nested interface,
 * so the same number recurs across groups: INV_FLAG.ILLEGAL_FLAGS_VALUE_FOR_CONTEXT,
 * BAD_CONTEXT.REQUESTED_VALUE_NOT_FOUND and UNKNOWN.NON_CORBA_EXCEPTION all equal 1230242048. A
 * code therefore identifies a condition only together with the group it belongs to. The interfaces
 * hold constants only, with no methods or state.
 */
package com.gallerel.corba;

/**
 * This interface holds the minor codes of common exceptions.
 *
 */
public interface IT_Core_MinorCodes
{
    /**
     * Base for every minor code in this interface. Interface fields are implicitly public, static
     * and final, so no modifier here is load-bearing. Because this is a compile-time constant, its
     * value and every SMCID + n below are copied into the class files of code that uses them, so
     * changing a value requires recompiling those callers. The other minor-code interfaces in this
     * package declare their own SMCID with a different base.
     */
    public static final int SMCID = 1230242048;

    /**
     * A group with a single code at offset zero, so its value is SMCID itself, 1230242048.
     */
    public static interface INV_FLAG
    {
        public static final int ILLEGAL_FLAGS_VALUE_FOR_CONTEXT = SMCID;
    }

    /**
     * Offsets here run from 0 to 2, giving 1230242048 to 1230242050; NIL_CONTEXT_PASSED, for
     * example, is SMCID + 1 = 1230242049.
     */
    public static interface BAD_CONTEXT 
    {
        public static final int REQUESTED_VALUE_NOT_FOUND = SMCID;

        public static final int NIL_CONTEXT_PASSED = SMCID + 1;

        public static final int SCOPE_NOT_FOUND = SMCID + 2;  
    }

    public static interface TIMEOUT
    {
        /**
         * Equal in value to INV_FLAG.ILLEGAL_FLAGS_VALUE_FOR_CONTEXT and
         * BAD_CONTEXT.REQUESTED_VALUE_NOT_FOUND, since each group starts at SMCID, so a minor code
         * is compared only once the exception kind is known.
         */
        public static final int INVOCATION_RETRY_DELAY = SMCID ;
        
        public static final int BINDING_ITERATION_DELAY = SMCID + 1;
        
        public static final int EXPIRED_AWAITING_INCOMING_ASYNC_REPLY = SMCID + 2;     
    }

    public static interface UNKNOWN
    {
        public static final int NON_CORBA_EXCEPTION = SMCID ;
    }
    
    public static interface BAD_OPERATION
    {
        public static final int INVALID_ANY = SMCID ;
    }

    public static interface NO_RESOURCES
    {
        public static final int NO_SLOT_AVAILABLE = SMCID ;
    }

    /**
     * Offsets 0 through 16 are all assigned, so the group spans 1230242048 to 1230242064; the next
     * free offset in this group is 17.
     */
    public static interface NO_MEMORY
    {
        public static final int ORB_OP_ADD_TO_ARGS = SMCID ;

        public static final int IOR_DEMARSHAL_PROFILES = SMCID + 1;

        public static final int IOR_DEMARSHAL_COMPONENTS = SMCID + 2;

        public static final int STREAM_OCTETS = SMCID + 3;

        public static final int CONFIG_STRING_TO_COMPOUND = SMCID + 4;

        public static final int CONFIG_GET_LIST = SMCID + 5;

        public static final int CONFIG_LIST_FROM_ARG = SMCID + 6;

        public static final int CONFIG_LIST_FROM_SEQUENCE = SMCID + 7;

        public static final int CONFIG_FILE_SCOPE_LOOKUP = SMCID + 8;

        public static final int IT_STRING_ALLOC_EH = SMCID + 9;

        public static final int IT_STRING_DUP_EH = SMCID + 10;  

        public static final int IT_WSTRING_ALLOC_EH = SMCID + 11;

        public static final int IT_WSTRING_DUP_EH = SMCID + 12;

        public static final int BUFFER_HEAP_STORAGE = SMCID + 13;

        public static final int UNABLE_CREATE_DEMARSHALED_DATA_BUFFER = SMCID + 14;

        public static final int UNABLE_ENCODE_DATA = SMCID + 15;

        public static final int CODESET_COMPONENT_OCTETS_ALLOC = SMCID + 16;

    }

    /**
     * Offsets in this group are not contiguous and reach 49, where CANNOT_GROW_OCTETS_BUFFER
     * equals 1230242097. When adding a code, pick an offset not already used in this group rather
     * than counting the members.
     */
    public static interface NO_IMPLEMENT 
    {
        public static final int NOT_RELEVANT_TO_CXX = SMCID ;

        public static final int NOT_RELEVANT_TO_JAVA = SMCID + 1;

        public static final int ORB_OP_GET_SERVICE_INFORMATION = SMCID + 2;

        public static final int CREATE_RECURSIVE_SEQUENCE_TC_DEPRECATED = SMCID + 3;

        public static final int ORB_OP_GET_DEFAULT_CONTEXT = SMCID + 4;

        public static final int INVALID_LOCAL_OBJECT_CALL = SMCID + 5;

        /**
         * The sequence jumps from SMCID + 5 to SMCID + 7, leaving offset 6 unassigned in this
         * group.
         */
        public static final int PRINCIPAL_DEPRECATED = SMCID + 7;

        public static final int CHUNKED_VALUETYPE = SMCID + 8;

        public static final int DEPRECATED = SMCID + 9;

        public static final int IDL_CONTEXTS = SMCID + 10;

        public static final int GET_SERVICE_INFORMATION = SMCID + 11;

        public static final int PRINCIPAL_ID = SMCID + 12;

        public static final int CHUNKING_ID = SMCID + 13;

        public static final int CODEBASE_ID = SMCID + 14;

        public static final int CDR_STREAM_ID = SMCID + 15;

        public static final int STREAMABLE_ID = SMCID + 16;
        
        public static final int LONG_DOUBLE_ID = SMCID + 17;

        /**
         * Offsets 18 and 19 are not assigned here, so the poller codes begin at SMCID + 20.
         */
        public static final int POLLER_BASE_OP_CREATE_POLLABLE_SET = SMCID + 20;

        public static final int POLLER_BASE_OP_ASSOCIATED_HANDLER = SMCID + 21;

        public static final int EXCEPTION_HOLDER_OP_COPY_VALUE = SMCID + 22;

        public static final int IOR_COMPONENT_SURROGATE_OP_OCTETS = SMCID + 23;

        public static final int IOR_COMPONENT_SURROGATE_OP_MARSHAL_OCTETS = SMCID + 24;

        public static final int PLUGIN_MGR_OP_UNLOAD_PLUGIN = SMCID + 25;

        public static final int IOR_REQUEST_OP_PREPARE = SMCID + 26;

        public static final int COLOC_REQUEST_OP_ARGUMENTS = SMCID + 27;

        public static final int REPLY_NOTIFIER_UNTYPED_HANDLER = SMCID + 28;

        public static final int CONFIG_PDK_LIST_BINDINGS = SMCID + 29;

        public static final int CONFIG_ARG_CONTEXT_REBIND = SMCID + 30;

        public static final int CONFIG_ARG_CONTEXT_UNBIND = SMCID + 31;

        public static final int CONFIG_ARG_CONTEXT_RENAME = SMCID + 32;

        public static final int CONFIG_ARG_CONTEXT_CREATE_SUBCONTEXT = SMCID + 33;

        public static final int CONFIG_ARG_CONTEXT_DESTROY_SUBCONTEXT = SMCID + 34;

        public static final int CONFIG_ARG_CONTEXT_ADD_LISTENER = SMCID + 35;

        public static final int CONFIG_ARG_CONTEXT_REMOVE_LISTENER = SMCID + 36;

        public static final int CONFIG_IMPL_ADD_LISTENER = SMCID + 37;

        public static final int CONFIG_IMPL_REMOVE_LISTENER = SMCID + 38;

        public static final int CONFIG_FILE_CONTEXT_ADD_LISTENER = SMCID + 39;

        public static final int CONFIG_FILE_CONTEXT_REMOVE_LISTENER = SMCID + 40;

        public static final int DII_REQUEST_OP_CTX = SMCID + 41; 

        public static final int COLOC_REQUEST_OP_RESULT = SMCID + 42;

        public static final int COLOC_REQUEST_OP_EXCEPT = SMCID + 43;

        public static final int IOR_REQUEST_OP_SEND_DEFERRED = SMCID + 44;

        public static final int IOR_REQUEST_OP_GET_RESPONSE = SMCID + 45;

        public static final int IOR_REQUEST_OP_POLL_RESPONSE = SMCID + 46;

        public static final int COLOC_REQUEST_OP_PRINCIPAL = SMCID + 47;

        public static final int MULTIBYTE_NOT_SUPPORTED = SMCID + 48; 

        public static final int CANNOT_GROW_OCTETS_BUFFER = SMCID + 49; 
    }

    /**
     * Offsets 0 through 9 with no gaps; ILL_FORMED_URL, for example, is SMCID + 3 = 1230242051.
     */
    public static interface INV_OBJREF
    {
        public static final int ENDPOINT_ID_POSITION = SMCID; 
        
        /**
         * MARSHAL declares a constant with this same name at SMCID + 23, and
         * IT_EGMIOP_Component_MinorCodes declares one on its own base, so refer to it through its
         * enclosing interface to get this value, SMCID + 1.
         */
        public static final int TRAILING_COMPONENT_DATA = SMCID + 1;
        
        public static final int OBJECT_KEY_SEGMENT = SMCID + 2;

        public static final int ILL_FORMED_URL = SMCID + 3;

        public static final int UNKNOWN_URL_SCHEME = SMCID + 4;

        public static final int ILL_FORMED_IOR = SMCID + 5;

        public static final int INVALID_IOR = SMCID + 6;

        public static final int INVALID_IOR_STRING = SMCID + 7;

        public static final int INVALID_OBJECT_KEY = SMCID + 8;

        public static final int INVALID_PROXY = SMCID + 9;
    }

    public static interface INV_POLICY
    {
        public static final int NO_POSSIBLE_SERVER_BINDING = SMCID;
    }

    /**
     * Offset 2 is not assigned in this group: the codes are SMCID, SMCID + 1, SMCID + 3 and SMCID
     * + 4.
     */
    public static interface INTERNAL
    {
        public static final int INVALID_FORWARD_CLIENT_BINDING_CALL = SMCID;
        
        public static final int ORB_BAD_INTERNAL_STATE = SMCID + 1;

        public static final int COLOC_REPLY_CONTEXTS = SMCID + 3;
        
        public static final int INVALID_CUSTOM_TYPE_CODE = SMCID + 4;

    }

    public static interface CODESET_INCOMPATIBLE
    {
        public static final int NEGOTIATION_FAILED = SMCID; 
    }

    /**
     * Offsets 2 through 9 form read and write pairs for wide strings, wide chars, strings and
     * chars, with the read code always the even offset.
     */
    public static interface DATA_CONVERSION
    {
        public static final int INVALID_FIXED_POINT_STRING = SMCID;
        
        /**
         * MARSHAL.FIXED_POINT_RANGE_ERROR has the same name but is SMCID + 17, so the two
         * constants hold different numbers.
         */
        public static final int FIXED_POINT_RANGE_ERROR = SMCID + 1;
       
        public static final int READ_WSTRING = SMCID + 2;
       
        public static final int WRITE_WSTRING = SMCID + 3;
       
        public static final int READ_WCHAR = SMCID + 4;
       
        public static final int WRITE_WCHAR = SMCID + 5;
       
        public static final int READ_STRING = SMCID + 6;
       
        public static final int WRITE_STRING = SMCID + 7;
       
        public static final int READ_CHAR = SMCID + 8;
       
        public static final int WRITE_CHAR = SMCID + 9;
       
        public static final int INVALID_CHAR_IN_CODESET = SMCID + 10;
       
        public static final int FLOATING_POINT_RANGE_ERROR = SMCID + 11;
       
        public static final int MULTIBYTE_CHAR = SMCID + 12; 
    }

    /**
     * Two codes, 1230242048 and 1230242049.
     */
    public static interface REBIND
    {
        public static final int REBIND_MODE_NOT_TRANSPARENT = SMCID;

        public static final int FOLLOWING_FORWARDS_DISABLED = SMCID + 1;
    }
    
    /**
     * Offsets 0 through 32 are all assigned, so the group spans 1230242048 to 1230242080.
     */
    public static interface BAD_INV_ORDER 
    {
        public static final int BINDING_ALREADY_REMOVED = SMCID;

        public static final int INTERCEPTOR_NOT_REGISTERED = SMCID + 1;

        public static final int POLICY_ALREADY_REGISTERED = SMCID + 2;

        public static final int INITIAL_REFERENCE_ALREADY_REGISTERED = SMCID + 3;

        public static final int WRONG_INVOCATION_STYLE = SMCID + 4;

        public static final int POLICY_NOT_REGISTERED = SMCID + 5;

        public static final int INTERNAL_REFS_EXCEED_EXTERNAL_REFS = SMCID + 6;

        public static final int NO_INTERNAL_REFS_HELD = SMCID + 7;

        public static final int ALREADY_INACTIVE = SMCID + 8;

        public static final int ALREADY_COMPLETED = SMCID + 9;

        public static final int IOR_REQUEST_GET_RESPONSE = SMCID + 10;

        public static final int BINDING_ALREADY_INSERTED = SMCID + 11;

        /**
         * BAD_PARAM also declares SERVER_REQUEST_ARGS, at SMCID + 14 instead of SMCID + 12, so
         * both the name and the number depend on which group is meant.
         */
        public static final int SERVER_REQUEST_ARGS = SMCID + 12;

        public static final int SERVER_REQUEST_CTX = SMCID + 13;

        public static final int SERVER_REQUEST_RESULT = SMCID + 14;

        public static final int SERVER_REQUEST_EXCEPTION = SMCID + 15;

        public static final int SERVER_REQUEST_SETUP = SMCID + 16;

        public static final int SERVER_REQUEST_RESPOND = SMCID + 17;

        public static final int COLOC_REQUEST_READ_INPUTS = SMCID + 18;

        public static final int COLOC_REQUEST_WRITE_OUTPUTS = SMCID + 19;

        public static final int LOGGING_IN_PROGRESS = SMCID + 20;

        public static final int INTERCEPTOR_ALREADY_REGISTERED = SMCID + 21;

        public static final int SERVER_BINDING_ALREADY_REGISTERED = SMCID + 22;

        public static final int STREAM_NOT_FLUSHED = SMCID + 23;

        public static final int SERVER_BINDING_ALREADY_CREATED = SMCID + 24;

        public static final int SERVER_BINDING_NOT_REGISTERED = SMCID + 25;

        public static final int WRITE_ALREADY_COMPLETE = SMCID + 26;

        public static final int INVALID_STATE = SMCID + 27;

        public static final int WORK_QUEUE_SHUTDOWN = SMCID + 28;

        public static final int DOES_NOT_CONTAIN_STREAMABLE = SMCID + 29;

        public static final int BUFFER_ALREADY_RECYCLED = SMCID + 30;

        public static final int WORK_QUEUE_THREAD_ALREADY_REGISTERED = SMCID + 31;

        public static final int WORK_QUEUE_THREAD_NOT_REGISTERED = SMCID + 32;    
    }

    public static interface OBJECT_NOT_EXIST
    {
        public static final int OBJECT_NOT_FOUND = SMCID; 
    }

    public static interface BAD_TYPECODE
    {
        public static final int TYPECODE_VERSION_MISMATCH = SMCID;
        
        public static final int TYPECODE_NULL = SMCID + 1;
        
        public static final int TK_KIND_UNKNOWN = SMCID + 2;
        
        /**
         * BAD_PARAM.TYPECODES_NOT_EQUIVALENT shares this name at SMCID + 18 (1230242066), whereas
         * this one is SMCID + 3 (1230242051).
         */
        public static final int TYPECODES_NOT_EQUIVALENT = SMCID + 3;
        
        public static final int INVALID_ALIAS_TYPECODE = SMCID + 4;
        
        public static final int INVALID_ELEMENT_TYPECODE = SMCID + 5; 
        
        /**
         * Offset 6 is not assigned in this group; the codes go from SMCID + 5 straight to SMCID +
         * 7.
         */
        public static final int INVALID_UNION_LABEL = SMCID + 7;

        /**
         * BAD_PARAM declares TC_RECURSIVE at SMCID + 28; this one is SMCID + 8, 1230242056.
         */
        public static final int TC_RECURSIVE = SMCID + 8;

        public static final int CONTEXT_NAMEDVALUE_SHOULD_CONTAIN_A_STRING = SMCID + 9;

    }

    /**
     * Offsets reach 44 with offset 19 unassigned, so the largest code is
     * MISMATCH_OFFSET_BUFFER_LENGTH, SMCID + 44 = 1230242092.
     */
    public static interface BAD_PARAM
    {
        public static final int UNEXPECTED_NULL = SMCID ;

        public static final int FIXED_POINT_DIVIDE_BY_ZERO = SMCID + 1;

        public static final int ENCLOSING_STREAM = SMCID + 2;

        public static final int STREAM_READ_BUFFER = SMCID + 3;

        public static final int STREAM_WRITE_BUFFER = SMCID + 4;

        public static final int STREAM_READ_STREAMABLE = SMCID + 5;

        public static final int STREAM_WRITE_STREAMABLE = SMCID + 6;

        public static final int IOR_TAG_ALREADY_REGISTERED = SMCID + 7;

        public static final int IOR_PROFILE_FACTORY_NOT_FOUND = SMCID + 8;

        public static final int IOR_COMPONENT_FACTORY_NOT_FOUND = SMCID + 9;

        public static final int IOR_NIL_SERVICE = SMCID + 10;

        public static final int IOR_SERVICE_ALREADY_REGISTERED = SMCID + 11;

        public static final int IOR_SERVICE_NOT_FOUND = SMCID + 12;

        public static final int NIL_INTERCEPTOR_FACTORY = SMCID + 13;

        public static final int SERVER_REQUEST_ARGS = SMCID + 14;

        public static final int SERVER_REQUEST_EXCEPTION_TYPE = SMCID + 15;

        public static final int INVALID_SLOT_ID = SMCID + 16;

        public static final int NIL_SERVER_INTERCEPTOR = SMCID + 17;

        public static final int TYPECODES_NOT_EQUIVALENT = SMCID + 18;
        
        /**
         * The sequence skips from SMCID + 18 to SMCID + 20.
         */
        public static final int INVALID_EVENTLOG_FILTER = SMCID + 20;

        public static final int INVALID_TYPECODE = SMCID + 21;

        public static final int INVALID_ORIGINAL_TYPECODE = SMCID + 22;

        /**
         * BAD_TYPECODE uses this name at SMCID + 5; here it is SMCID + 23.
         */
        public static final int INVALID_ELEMENT_TYPECODE = SMCID + 23;

        public static final int INVALID_ARRAY_LENGTH = SMCID + 24;

        public static final int INVALID_STRUCT_MEMBER_TYPECODE = SMCID + 25;

        public static final int ZERO_STRUCT_MEMBERS = SMCID + 26;

        public static final int INVALID_BOXED_TYPECODE = SMCID + 27;

        public static final int TC_RECURSIVE = SMCID + 28;

        public static final int NIL_INTERCEPTOR_CHAIN = SMCID + 29;

        public static final int INCOMPATIBLE_POLICIES = SMCID + 30;

        public static final int NO_CODESET_SERVICE_CONTEXT = SMCID + 31;

        public static final int BAD_TYPECODE_KIND = SMCID + 32;

        public static final int INVALID_STREAMABLE = SMCID + 33;

        public static final int UNSUPPORTED_ENCODING = SMCID + 34;

        public static final int INVALID_FLYWEIGHT_KEY = SMCID + 35;

        public static final int SCALE_GREATER_THAN_DIGITS = SMCID + 36;

        public static final int ILLEGAL_CONTEXT_IDENTIFIER = SMCID + 37;

        public static final int INVALID_BUFFER_SUBRANGE = SMCID + 38;

        public static final int INVALID_LENGTH = SMCID + 39;

        public static final int INVALID_SEQUENCE = SMCID + 40;
        
        public static final int INVALID_DYNANY = SMCID + 41;
        
        public static final int INVALID_METADATA = SMCID + 42;

        public static final int INVALID_IOR_PROXY = SMCID + 43;
        
        public static final int MISMATCH_OFFSET_BUFFER_LENGTH = SMCID + 44;

    }

    public static interface TRANSIENT
    {
        /**
         * Offsets 0 through 4 with no gaps; NO_VALID_POTENTIAL_BINDING is SMCID + 3 = 1230242051.
         */
        public static final int CANNOT_BIND = SMCID; 

        public static final int EXCESSIVE_FORWARDING = SMCID + 1; 

        public static final int ASYNC_REQUEST_FORWARDED = SMCID + 2; 

        public static final int NO_VALID_POTENTIAL_BINDING = SMCID + 3; 

        public static final int POLICIES_UNSATISFIED_BY_BINDINGS = SMCID + 4; 
    }

    /**
     * Offsets 0 through 36 are all assigned; CONTEXT_NV_LIST_BOUNDS at SMCID + 36 = 1230242084 is
     * the largest.
     */
    public static interface MARSHAL
    {
        public static final int LENGTH_TOO_LARGE = SMCID ;

        public static final int STREAM_EXHAUSTED = SMCID + 1;

        public static final int STRING_EMPTY = SMCID + 2;

        public static final int STRING_UNTERMINATED = SMCID + 3;

        public static final int PRIMITIVE_SPANS_BUFFERS = SMCID + 4;

        public static final int LONG_DOUBLE_UNSUPPORTED = SMCID + 5;

        public static final int INDIRECTED_TC_NOT_FOUND = SMCID + 6;

        public static final int INDIRECTED_VALUE_NOT_FOUND = SMCID + 7;

        public static final int INDIRECTED_STRING_NOT_FOUND = SMCID + 8;

        public static final int INVALID_VALUE_FLAGS = SMCID + 9;

        public static final int VALUE_FACTORY_NOT_FOUND = SMCID + 10;

        public static final int STREAM_FLUSHED = SMCID + 11;

        public static final int LOCALITY_CONSTRAINED = SMCID + 12;

        public static final int TYPE_VERSION_MISMATCH = SMCID + 13;

        public static final int STREAM_MISALIGNED = SMCID + 14;

        public static final int MESSAGE_CANCELLED = SMCID + 15;

        public static final int TYPECODE_MISMATCH = SMCID + 16;

        /**
         * Same name as DATA_CONVERSION.FIXED_POINT_RANGE_ERROR, which is SMCID + 1; this one is
         * SMCID + 17.
         */
        public static final int FIXED_POINT_RANGE_ERROR = SMCID + 17;

        public static final int NO_ORB_AVAILABLE = SMCID + 18;

        public static final int WRONG_TYPE = SMCID + 19;

        public static final int CUSTOM_VALUE_TYPE_MISMATCH = SMCID + 20;

        public static final int UNION_DISCRIMINATOR_VALUE = SMCID + 21;

        public static final int UNION_MEMBER_LABEL_UNMATCHED = SMCID + 22;
        
        /**
         * Same name as INV_OBJREF.TRAILING_COMPONENT_DATA at SMCID + 1, but this one is SMCID +
         * 23.
         */
        public static final int TRAILING_COMPONENT_DATA = SMCID + 23;
        
        public static final int NO_CHAR_CONVERSION = SMCID + 24;
        
        public static final int NO_WCHAR_CONVERSION = SMCID + 25;

        public static final int NVLIST_INDEX_OUT_OF_BOUNDS = SMCID + 26;

        public static final int STUB_NOT_FOUND = SMCID + 27;

        public static final int CANNOT_CREATE_STUB = SMCID + 28;

        /**
         * BAD_PARAM.INVALID_TYPECODE is SMCID + 21; this one is SMCID + 29.
         */
        public static final int INVALID_TYPECODE = SMCID + 29;

        public static final int VALUEHANDLER = SMCID + 30;

        public static final int BAD_VALUETYPE = SMCID + 31;

        public static final int BAD_ABSTRACT_INTERFACE = SMCID + 32;

        public static final int BAD_NATIVE = SMCID + 33;

        public static final int COLOC_FAILURE = SMCID + 34;

        public static final int NO_BOX_VALUETYPE_HELPER = SMCID + 35;

        public static final int CONTEXT_NV_LIST_BOUNDS = SMCID + 36;
    }

    /**
     * Offset 2 is unassigned here. The licence codes occupy offsets 12 through 23 and 25 through
     * 30, on either side of CANNOT_RESOLVE_INITIAL_REFERENCE at 24.
     */
    public static interface INITIALIZE
    {
        public static final int ERROR_IN_DOMAIN = SMCID;

        public static final int NO_DOMAIN_HANDLER = SMCID + 1;

        public static final int NO_DOMAIN_PLUGIN = SMCID + 3;

        /**
         * IT_EGMIOP_MinorCodes.INITIALIZE also declares REQUIRED_PLUGIN_NOT_LOADED, on that
         * interface's own base, so the two constants hold different numbers.
         */
        public static final int REQUIRED_PLUGIN_NOT_LOADED = SMCID + 4;

        public static final int NO_CLIENT_BINDING_LIST = SMCID + 5;

        public static final int CLIENT_BINDING_LIST_SYNTAX = SMCID + 6;

        public static final int NO_SERVER_BINDING_LIST = SMCID + 7;

        public static final int SERVER_BINDING_LIST_SYNTAX = SMCID + 8;

        public static final int DEFAULT_POLICY_SYNTAX = SMCID + 9;

        public static final int DEFAULT_POLICY_VALUE = SMCID + 10;

        public static final int EVENTLOG_FILTER_SYNTAX = SMCID + 11;

        public static final int CLIENT_LICENSE_UNAVAILABLE = SMCID + 12;

        public static final int SERVER_LICENSE_UNAVAILABLE = SMCID + 13;

        public static final int LICENSE_FILE_NOT_EXIST = SMCID + 14;

        public static final int LICENSE_FILE_NOT_AVAIL = SMCID + 15;

        public static final int LICENSE_FILE_BAD = SMCID + 16;

        public static final int LICENSE_SERVICE_UNAVAIL = SMCID + 17;

        public static final int LICENSE_SERVICE_DENIED = SMCID + 18;

        public static final int LICENSE_EXPIRED = SMCID + 19;

        public static final int LICENSE_HOST_MISMATCH = SMCID + 20;

        public static final int LICENSE_DNS_MISMATCH = SMCID + 21;

        public static final int LICENSE_WRONG_PLATFORM = SMCID + 22;

        public static final int LICENSE_WRONG_PROG_LANG = SMCID + 23;

        public static final int CANNOT_RESOLVE_INITIAL_REFERENCE = SMCID + 24;

        public static final int SSL_IIOP_LICENSE_UNAVAILABLE = SMCID + 25;

        public static final int OTS_LICENSE_UNAVAILABLE = SMCID + 26;

        public static final int IIOP_LICENSE_UNAVAILABLE = SMCID + 27;

        public static final int HTTP_LICENSE_UNAVAILABLE = SMCID + 28;

        public static final int HTTPS_LICENSE_UNAVAILABLE = SMCID + 29;

        /**
         * The largest code in this group, SMCID + 30 = 1230242078; a new code here needs an offset
         * not yet in use, such as 31.
         */
        public static final int MQ_LICENSE_UNAVAILABLE = SMCID + 30;
    }    
}
