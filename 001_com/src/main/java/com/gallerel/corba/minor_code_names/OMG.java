/*
 * Maps minor codes of the IT_OMG subsystem to names for 21 system exceptions. The class holds only
 * data: a list of exception names, a table of minor code names with one row per exception, and a
 * starting code. Its to_string_impl override adds these and the subsystem label to the caller's
 * exception name and minor code. It then delegates to the six-argument overload inherited from
 * MinorCodeStringifier, so every lookup rule lives in that base class.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/** A class that converts minor codes from the
  * IT_OMG range to their
  * corresponding names.
  */
public class OMG
    extends MinorCodeStringifier
{
    /**
     * This label is passed to the base class on each call, alongside the tables below.
     */
    private static final String subsystem = "IT_OMG";

    /**
     * There are 21 exception names, in the same order as the rows of name_array. Inserting or
     * reordering an entry here shifts which row each name sits beside, so both arrays must change
     * together.
     */
    private static final String[] exception_array =
    {
        "BAD_CONTEXT", "BAD_INV_ORDER", "BAD_OPERATION", "BAD_PARAM", "BAD_TYPECODE", 
        "DATA_CONVERSION", "IMP_LIMIT", "INITIALIZE", "INV_OBJREF", "INV_POLICY", "INTERNAL", 
        "INTF_REPOS", "MARSHAL", "NO_IMPLEMENT", "NO_RESOURCES", "TRANSACTION_ROLLEDBACK", 
        "TRANSIENT", "OBJECT_NOT_EXIST", "OBJ_ADAPTER", "UNKNOWN", "PERSIST_STORE"
    };

    /**
     * Unlike the tables in IT0c40, IT0c80, IT0d00 and IT0e40, every row here begins with an empty
     * entry. The first real name in each row therefore sits at index 1. For example, the
     * BAD_CONTEXT row holds the empty entry, then IDL_CONTEXT_NOT_FOUND at index 1 and
     * NO_MATCHING_IDL_CONTEXT_PROPERTY at index 2. Some names repeat across rows, so a name by
     * itself does not identify its exception. UNSUPPORTED_CUSTOM_VALUE_TYPE_STREAM_FORMAT appears
     * under both BAD_PARAM and MARSHAL, and UNABLE_TO_USE_ANY_PROFILE_IN_IOR under both IMP_LIMIT
     * and NO_IMPLEMENT.
     */
    private static final String[][] name_array =
    {
        {
            "", "IDL_CONTEXT_NOT_FOUND", "NO_MATCHING_IDL_CONTEXT_PROPERTY"
        }, 
        {
            "", "DEPENDENCY_EXISTS", "INDESTRUCTIBLE_OBJECT", "OPERATION_WOULD_DEADLOCK", 
            "ORB_HAS_SHUTDOWN", "INVOKE_CALLED_MORE_THAN_ONCE", "SERVANT_MANAGER_ALREADY_SET", 
            "ARGUMENTS_CALLED_MORE_THAN_ONCE", "CTX_CALLED_MORE_THAN_ONCE", 
            "SET_RESULT_CALLED_MORE_THAN_ONCE", "DII_REQUEST_ALREADY_SENT", 
            "DII_REQUEST_NOT_SENT", "DII_RESULT_ALREADY_RETRIEVED", 
            "CANNOT_POLL_OR_RETRIEVE_RESULTS_FROM_SYNCHRONOUS_REQUEST", "INVALID_CALL", 
            "SERVICE_CONTEXT_ALREADY_EXISTS", "POLICY_ALREADY_EXISTS", 
            "CANNOT_CREATE_POA_DURING_POA_DESTRUCTION", "CANNOT_REASSIGN_PRIORITY", 
            "XAER_OUTSIDE_", "XAER_PROTO_"
        }, 
        {
            "", "SERVANT_MANAGER_RETURNED_WRONG_SERVANT_TYPE", "UNKNOWN_OPERATION_OR_ATTRIBUTE"
        }, 
        {
            "", "UNABLE_TO_REGISTER_VALUE_FACTORY", "ID_ALREADY_DEFINED", "NAME_ALREADY_USED_IN_CONTEXT", 
            "BAD_CONTAINER", "NAME_CLASH", "INCORRECT_TYPE_FOR_ABSTRACT_INTERFACE", 
            "URL_BAD_SCHEME_NAME", "URL_BAD_ADDRESS", "URL_BAD_SCHEME_SPECIFIC_PART", "URL_OTHER", 
            "IFR_ABSTRACT_INTF_CANNOT_DERIVE_FROM_NON_ABSTRACT_INTF", 
            "IFR_VALUEDEF_CANNOT_SUPPORT_MORE_THAN_ONE_NON_ABSTRACT_INTF", 
            "INCOMPLETE_TYPECODE_PARAMETER", "INVALID_OBJECT_ID", "TYPECODE_BAD_NAME", 
            "TYPECODE_BAD_REPOSITORY_ID", "TYPECODE_INVALID_MEMBER_NAME", 
            "TYPECODE_DUPLICATE_LABEL_VALUE", "TYPECODE_INCOMPATIBLE_LABEL_AND_DISCRIMINATOR", 
            "TYPECODE_ILLEGITIMATE_DISCRIMINATOR_TYPE", 
            "NO_EXCEPTION_IN_ANY_PASSED_TO_SET_EXCEPTION", 
            "UNLISTED_USER_EXCEPTION_PASSED_TO_SET_EXCEPTION", 
            "WCHAR_TRANSMISSION_CODESET_MISSING", "SERVICE_CONTEXT_NOT_IN_OMG_RANGE", 
            "ENUM_VALUE_OUT_OF_RANGE", "SERVICE_CONTEXT_NOT_FOUND", "NIL_INITIAL_REFERENCE", 
            "COMPONENT_NOT_FOUND", "PROFILE_NOT_FOUND", 
            "TWO_OR_MORE_POLICIES_WITH_THE_SAME_POLICY_TYPE", 
            "NO_INOUT_OUT_RETURN_VALUE_OR_USER_EXCEPTION_FOR_ONEWAY_OPERATION", 
            "DII_CANNOT_CREATE_REQUEST_FOR_IMPLICIT_OPERATION", "XAER_INVAL_", 
            "BAD_DISCRIMINATOR", "ILLEGAL_CONTEXT_PROPERTY_NAME", "ILLEGAL_PROPERTY_SEARCH", 
            "ILLEGAL_CONTEXT_NAME", "NON_EMPTY_CONTEXT", 
            "UNSUPPORTED_CUSTOM_VALUE_TYPE_STREAM_FORMAT", "VALUE_OUTPUT_STREAM_NOT_SUPPORTED", 
            "VALUE_INPUT_STREAM_NOT_SUPPORTED"
        }, 
        {
            "", "CANNOT_MARSHAL_INCOMPLETE_TYPECODE", "TYPECODE_ILLEGITIMATE_MEMBER_TYPECODE", 
            "ILLEGAL_PARAMETER_TYPE"
        }, 
        {
            "", "CHAR_DOES_NOT_MAP_TO_TRANSMISSION_CODESET", "PRIORITY_MAPPING_FAILURE"
        }, 
        {
            "", "UNABLE_TO_USE_ANY_PROFILE_IN_IOR"
        }, 
        {
            "", "PRIORITY_RANGE_TOO_RESTRICTED"
        }, 
        {
            "", "WCHAR_CODESET_SUPPORT_NOT_SPECIFIED", "CODESET_COMPONENT_REQUIRED"
        }, 
        {
            "", "CANNOT_RECONCILE_POLICY", "INVALID_POLICY_TYPE", "POLICY_NOT_FOUND"
        }, 
        {
            "", "XAER_RMERR_", "XAER_RMFAIL_"
        }, 
        {
            "", "INTERFACE_REPOSITORY_NOT_AVAILABLE", "REQUEST_INTERFACE_NOT_FOUND"
        }, 
        {
            "", "NO_VALUE_FACTORY", "SET_RESULT_CALLED_BEFORE_CTX", 
            "NVLIST_DOES_NOT_DESCRIBE_ALL_PARAMS", "CANNOT_MARSHAL_LOCAL_OBJECT", 
            "WCHAR_WSTRING_SENT_OVER_GIOP_10", "WCHAR_WSTRING_RETURNED_OVER_GIOP_10", 
            "UNSUPPORTED_CUSTOM_VALUE_TYPE_STREAM_FORMAT"
        }, 
        {
            "", "MISSING_VALUE_IMPL", "INCOMPATIBLE_VALUE_IMPL", 
            "UNABLE_TO_USE_ANY_PROFILE_IN_IOR", "CANNOT_USE_DII_ON_LOCAL_OBJECT", 
            "BIOMOLECULAR_SEQUENCE_ANALYSIS_ITERATOR_CANNOT_BE_RESET", 
            "BIOMOLECULAR_SEQUENCE_ANALYSIS_METADATA_NOT_AVAILABLE_AS_XML", 
            "GENOMIC_MAPS_ITERATOR_CANNOT_BE_RESET"
        }, 
        {
            "", "OPERATION_UNSUPPORTED_BY_LANGUAGE_BINDING", 
            "NO_CONNECTION_FOR_REQUEST_PRIORITY"
        }, 
        {
            "", "XA_RB_", "XAER_NOTA_", "DEFERRED_ROLLBACK"
        }, 
        {
            "", "REQUEST_DISCARDED_BY_POA", "NO_USABLE_PROFILE_IN_IOR", "REQUEST_CANCELLED", 
            "POA_DESTROYED"
        }, 
        {
            "", "UNACTIVATED_VALUE", "COULD_NOT_CREATE_OR_LOCATE_OBJ_ADAPTER", 
            "BIOMOLECULAR_SEQUENCE_ANALYSIS_NO_LONGER_AVAILABLE", "OBJ_ADAPTER_INACTIVE"
        }, 
        {
            "", "SYSTEM_EXCEPTION_IN_UNKNOWN_ADAPTER", "SERVANT_NOT_FOUND", 
            "NO_DEFAULT_SERVANT_AVAILABLE", "NO_SERVANT_MANAGER_AVAILABLE", 
            "VIOLATION_OF_POA_POLICY_BY_INCARNATE", "EXCEPTION_IN_COMPONENTS_ESTABLISHED", 
            "NULL_SERVANT"
        }, 
        {
            "", "UNLISTED_USER_EXCEPTION", "NON_STANDARD_SYSTEM_EXCEPTION_NOT_SUPPORTED", 
            "UNKNOWN_USER_EXCEPTION_RECEIVED_BY_PORTABLE_INTERCEPTOR"
        }, 
        {
            "", "STORAGE_OBJECT_DOES_NOT_EXIST", "NO_ACTIVE_ASSOCIATION", "SESSION_MISMATCH", 
            "AMBIGUOUS", "SESSION_PROTOCOL", "WRITE_ACCESS_DENIED", "ISOLATION_LEVEL_TOO_HIGH", 
            "READ_ONLY_ATTRIBUTE", "NO_ASSOCIATION", "NO_IDENTITY"
        }
    };

    /**
     * The starting code for this subsystem is passed unchanged to the base class on every call.
     * Apart from the caller's minor code, it is the only number handed over.
     */
    private static final int first_code = 1330446336;

    /**
     * Takes a system exception name and a minor code and returns whatever the inherited overload
     * produces for them against this class's tables. It adds no checks of its own, so handling of
     * an unlisted exception name or an out-of-range code comes from MinorCodeStringifier.
     */
    protected String to_string_impl( String system_exception_name,
                                     int minor_code )
    {
        return to_string_impl( system_exception_name,
                               minor_code,
                               first_code,
                               subsystem,
                               exception_array,
                               name_array );
    }
}
