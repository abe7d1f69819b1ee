/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions, all built
 * on SMCID 0x4F4D0000. Unlike the 0x4954xxxx blocks in this package, each group here starts at
 * base+1, so the base itself is never a code. Every group restarts at 0x4F4D0001 and counts up by
 * one, so equal values recur across groups. Names such as UNABLE_TO_USE_ANY_PROFILE_IN_IOR appear
 * in two groups with different values, so a code must always be read with its group. As interface
 * fields these are compile-time constants inlined into the classes that use them.
 */
package com.gallerel.corba;

public interface IT_OMG_MinorCodes
{
    /**************************************************************************
    *
    *   Silver MinCodeId
    *
    **************************************************************************/
    public static final int SMCID   = 0x4f4d0000;

    public static interface PERSIST_STORE              
    {
        /**
         * PERSIST_STORE runs from base+1 to base+10, written 0x4F4D000A once the count passes
         * nine. A new code would take 0x4F4D000B.
         */
        public static final int STORAGE_OBJECT_DOES_NOT_EXIST  = 0x4F4D0001;
        public static final int NO_ACTIVE_ASSOCIATION          = 0x4F4D0002;
        public static final int SESSION_MISMATCH               = 0x4F4D0003;
        public static final int AMBIGUOUS                      = 0x4F4D0004;
        public static final int SESSION_PROTOCOL               = 0x4F4D0005;
        public static final int WRITE_ACCESS_DENIED            = 0x4F4D0006;
        public static final int ISOLATION_LEVEL_TOO_HIGH       = 0x4F4D0007;
        public static final int READ_ONLY_ATTRIBUTE            = 0x4F4D0008;
        public static final int NO_ASSOCIATION                 = 0x4F4D0009;
        public static final int NO_IDENTITY                    = 0x4F4D000A;
    }

    public static interface UNKNOWN
    {
        /**
         * UNKNOWN holds three codes, base+1 to base+3.
         * UNLISTED_USER_EXCEPTION_PASSED_TO_SET_EXCEPTION is a separate constant, 0x4F4D0016 in
         * BAD_PARAM.
         */
        public static final int UNLISTED_USER_EXCEPTION                                 = 0x4F4D0001;
        public static final int NON_STANDARD_SYSTEM_EXCEPTION_NOT_SUPPORTED             = 0x4F4D0002;
        public static final int UNKNOWN_USER_EXCEPTION_RECEIVED_BY_PORTABLE_INTERCEPTOR = 0x4F4D0003;
    }

    public static interface OBJ_ADAPTER
    {
        public static final int SYSTEM_EXCEPTION_IN_UNKNOWN_ADAPTER         = 0x4F4D0001;
        /**
         * SERVANT_NOT_FOUND is base+2 in this group. The POA block keeps its own SERVANT_NOT_FOUND
         * under OBJECT_NOT_EXIST at 0x49540501. NULL_SERVANT below has a namesake at 0x49540500
         * under that block's BAD_PARAM.
         */
        public static final int SERVANT_NOT_FOUND                           = 0x4F4D0002;
        public static final int NO_DEFAULT_SERVANT_AVAILABLE                = 0x4F4D0003;
        public static final int NO_SERVANT_MANAGER_AVAILABLE                = 0x4F4D0004;
        public static final int VIOLATION_OF_POA_POLICY_BY_INCARNATE        = 0x4F4D0005;
        public static final int EXCEPTION_IN_COMPONENTS_ESTABLISHED         = 0x4F4D0006;
        public static final int NULL_SERVANT                                = 0x4F4D0007;
    }

    public static interface OBJECT_NOT_EXIST
    {
        /**
         * OBJECT_NOT_EXIST numbers its four codes 1 to 4 above the base, the same values that
         * every other group uses.
         */
        public static final int UNACTIVATED_VALUE                               = 0x4F4D0001;
        public static final int COULD_NOT_CREATE_OR_LOCATE_OBJ_ADAPTER          = 0x4F4D0002;
        public static final int BIOMOLECULAR_SEQUENCE_ANALYSIS_NO_LONGER_AVAILABLE    = 0x4F4D0003;
        public static final int OBJ_ADAPTER_INACTIVE                            = 0x4F4D0004;
    }

    public static interface TRANSIENT
    {
        /**
         * TRANSIENT runs base+1 to base+4. POA_DESTROYED at 0x4F4D0004 has the same value as
         * OBJ_ADAPTER_INACTIVE above, and only the group tells them apart.
         */
        public static final int REQUEST_DISCARDED_BY_POA      = 0x4F4D0001;
        public static final int NO_USABLE_PROFILE_IN_IOR      = 0x4F4D0002;
        public static final int REQUEST_CANCELLED             = 0x4F4D0003;
        public static final int POA_DESTROYED                 = 0x4F4D0004;
    }

    public static interface TRANSACTION_ROLLEDBACK
    {
        /**
         * The names starting with XA and ending in an underscore are spread over four groups:
         * XA_RB_ and XAER_NOTA_ here, XAER_RMERR_ and XAER_RMFAIL_ under INTERNAL, XAER_INVAL_
         * under BAD_PARAM, and XAER_OUTSIDE_ and XAER_PROTO_ under BAD_INV_ORDER.
         */
        public static final int XA_RB_                        = 0x4F4D0001;
        public static final int XAER_NOTA_                    = 0x4F4D0002;
        public static final int DEFERRED_ROLLBACK             = 0x4F4D0003;
     }

    public static interface NO_RESOURCES
    {
        public static final int OPERATION_UNSUPPORTED_BY_LANGUAGE_BINDING     = 0x4F4D0001;
        /**
         * The names mentioning priority are split by group: this one is base+2 here, and the
         * others are PRIORITY_RANGE_TOO_RESTRICTED at INITIALIZE base+1, PRIORITY_MAPPING_FAILURE
         * at DATA_CONVERSION base+2 and CANNOT_REASSIGN_PRIORITY at BAD_INV_ORDER base+18.
         */
        public static final int NO_CONNECTION_FOR_REQUEST_PRIORITY            = 0x4F4D0002;
    }

    public static interface NO_IMPLEMENT
    {
        public static final int MISSING_VALUE_IMPL                              = 0x4F4D0001;
        public static final int INCOMPATIBLE_VALUE_IMPL                         = 0x4F4D0002;
        /**
         * The same name appears under IMP_LIMIT as base+1, while here it is base+3. The two
         * constants are distinct despite the shared name.
         */
        public static final int UNABLE_TO_USE_ANY_PROFILE_IN_IOR                = 0x4F4D0003;
        public static final int CANNOT_USE_DII_ON_LOCAL_OBJECT                  = 0x4F4D0004;
        public static final int BIOMOLECULAR_SEQUENCE_ANALYSIS_ITERATOR_CANNOT_BE_RESET   = 0x4F4D0005;
        public static final int BIOMOLECULAR_SEQUENCE_ANALYSIS_METADATA_NOT_AVAILABLE_AS_XML = 0x4F4D0006;
        public static final int GENOMIC_MAPS_ITERATOR_CANNOT_BE_RESET           = 0x4F4D0007;

    }

    public static interface MARSHAL
    {
        /**
         * NO_VALUE_FACTORY and BAD_PARAM.UNABLE_TO_REGISTER_VALUE_FACTORY both equal 0x4F4D0001,
         * and only their groups keep them apart.
         */
        public static final int NO_VALUE_FACTORY                      = 0x4F4D0001;
        /**
         * The set_result call-order names are split: called before ctx is MARSHAL base+2, and
         * called more than once is BAD_INV_ORDER base+9.
         */
        public static final int SET_RESULT_CALLED_BEFORE_CTX          = 0x4F4D0002;
        public static final int NVLIST_DOES_NOT_DESCRIBE_ALL_PARAMS   = 0x4F4D0003;
        public static final int CANNOT_MARSHAL_LOCAL_OBJECT           = 0x4F4D0004;
        /**
         * The two GIOP 1.0 wide-character cases take base+5 and base+6, one for a value sent and
         * one for a value returned.
         */
        public static final int WCHAR_WSTRING_SENT_OVER_GIOP_10       = 0x4F4D0005;
        public static final int WCHAR_WSTRING_RETURNED_OVER_GIOP_10   = 0x4F4D0006;
        /**
         * The same name is defined under BAD_PARAM as base+39 (0x4F4D0027), while this one is
         * base+7.
         */
        public static final int UNSUPPORTED_CUSTOM_VALUE_TYPE_STREAM_FORMAT = 0x4F4D0007;
    }

    public static interface INTF_REPOS
    {
        public static final int INTERFACE_REPOSITORY_NOT_AVAILABLE    = 0x4F4D0001;
        public static final int REQUEST_INTERFACE_NOT_FOUND           = 0x4F4D0002;
    }

    public static interface INTERNAL
    {
        public static final int XAER_RMERR_                 = 0x4F4D0001;
        public static final int XAER_RMFAIL_                = 0x4F4D0002;
     }

    public static interface INV_POLICY 
    {
        /**
         * INV_POLICY holds three codes. Further policy names appear as BAD_PARAM base+30, for two
         * policies of one type, and BAD_INV_ORDER base+16, for a policy that already exists.
         */
        public static final int CANNOT_RECONCILE_POLICY     = 0x4F4D0001;
        public static final int INVALID_POLICY_TYPE         = 0x4F4D0002;
        public static final int POLICY_NOT_FOUND            = 0x4F4D0003;
    }     

    public static interface INV_OBJREF
    {
        /**
         * The codeset names are split by group: this one and CODESET_COMPONENT_REQUIRED here,
         * WCHAR_TRANSMISSION_CODESET_MISSING in BAD_PARAM at base+23, and
         * CHAR_DOES_NOT_MAP_TO_TRANSMISSION_CODESET in DATA_CONVERSION at base+1.
         */
        public static final int WCHAR_CODESET_SUPPORT_NOT_SPECIFIED    = 0x4F4D0001;
        public static final int CODESET_COMPONENT_REQUIRED             = 0x4F4D0002;
    }

    public static interface INITIALIZE
    {
        public static final int PRIORITY_RANGE_TOO_RESTRICTED   = 0x4F4D0001;
    }

    public static interface IMP_LIMIT
    {
        public static final int UNABLE_TO_USE_ANY_PROFILE_IN_IOR = 0x4F4D0001;
     }

    public static interface DATA_CONVERSION
    {
        public static final int CHAR_DOES_NOT_MAP_TO_TRANSMISSION_CODESET = 0x4F4D0001;
        public static final int PRIORITY_MAPPING_FAILURE                  = 0x4F4D0002;
     }

    public static interface BAD_TYPECODE
    {
        /**
         * BAD_TYPECODE has three codes. The TYPECODE_-prefixed names under BAD_PARAM run
         * separately from base+15 to base+20.
         */
        public static final int CANNOT_MARSHAL_INCOMPLETE_TYPECODE    = 0x4F4D0001;
        public static final int TYPECODE_ILLEGITIMATE_MEMBER_TYPECODE = 0x4F4D0002;
        public static final int ILLEGAL_PARAMETER_TYPE                = 0x4F4D0003;

     }

    public static interface BAD_PARAM
    {
        /**
         * BAD_PARAM is the largest group, with 41 codes in an unbroken run from 0x4F4D0001 to
         * 0x4F4D0029, so the next free value is 0x4F4D002A.
         */
        public static final int UNABLE_TO_REGISTER_VALUE_FACTORY        = 0x4F4D0001;
        public static final int ID_ALREADY_DEFINED                      = 0x4F4D0002;
        public static final int NAME_ALREADY_USED_IN_CONTEXT            = 0x4F4D0003;
        public static final int BAD_CONTAINER                           = 0x4F4D0004;
        public static final int NAME_CLASH                              = 0x4F4D0005;
        public static final int INCORRECT_TYPE_FOR_ABSTRACT_INTERFACE   = 0x4F4D0006;
        /**
         * The four URL codes are consecutive, base+7 to base+10.
         */
        public static final int URL_BAD_SCHEME_NAME                     = 0x4F4D0007;
        public static final int URL_BAD_ADDRESS                         = 0x4F4D0008;
        public static final int URL_BAD_SCHEME_SPECIFIC_PART            = 0x4F4D0009;
        public static final int URL_OTHER                               = 0x4F4D000A;
        public static final int IFR_ABSTRACT_INTF_CANNOT_DERIVE_FROM_NON_ABSTRACT_INTF  =  0x4F4D000B;
        public static final int IFR_VALUEDEF_CANNOT_SUPPORT_MORE_THAN_ONE_NON_ABSTRACT_INTF = 0x4F4D000C;
        public static final int INCOMPLETE_TYPECODE_PARAMETER           = 0x4F4D000D;
        public static final int INVALID_OBJECT_ID                       = 0x4F4D000E;
        public static final int TYPECODE_BAD_NAME                       = 0x4F4D000F;
        public static final int TYPECODE_BAD_REPOSITORY_ID              = 0x4F4D0010;
        public static final int TYPECODE_INVALID_MEMBER_NAME            = 0x4F4D0011;
        public static final int TYPECODE_DUPLICATE_LABEL_VALUE          = 0x4F4D0012;
        public static final int TYPECODE_INCOMPATIBLE_LABEL_AND_DISCRIMINATOR   = 0x4F4D0013;
        public static final int TYPECODE_ILLEGITIMATE_DISCRIMINATOR_TYPE        = 0x4F4D0014;
        public static final int NO_EXCEPTION_IN_ANY_PASSED_TO_SET_EXCEPTION     = 0x4F4D0015;
        public static final int UNLISTED_USER_EXCEPTION_PASSED_TO_SET_EXCEPTION = 0x4F4D0016;
        public static final int WCHAR_TRANSMISSION_CODESET_MISSING              = 0x4F4D0017;
        /**
         * The service-context codes are base+24 and base+26 here. SERVICE_CONTEXT_ALREADY_EXISTS
         * sits at base+15 under BAD_INV_ORDER.
         */
        public static final int SERVICE_CONTEXT_NOT_IN_OMG_RANGE                = 0x4F4D0018;
        public static final int ENUM_VALUE_OUT_OF_RANGE                         = 0x4F4D0019;
        public static final int SERVICE_CONTEXT_NOT_FOUND                       = 0x4F4D001A;
        public static final int NIL_INITIAL_REFERENCE                           = 0x4F4D001B;
        public static final int COMPONENT_NOT_FOUND                             = 0x4F4D001C;
        public static final int PROFILE_NOT_FOUND                               = 0x4F4D001D;
        public static final int TWO_OR_MORE_POLICIES_WITH_THE_SAME_POLICY_TYPE  = 0x4F4D001E;
        public static final int NO_INOUT_OUT_RETURN_VALUE_OR_USER_EXCEPTION_FOR_ONEWAY_OPERATION =  0x4F4D001F;
        /**
         * The DII names are spread out: base+32 here; DII_REQUEST_ALREADY_SENT through
         * DII_RESULT_ALREADY_RETRIEVED at base+10 to base+12 in BAD_INV_ORDER; and
         * CANNOT_USE_DII_ON_LOCAL_OBJECT at base+4 in NO_IMPLEMENT.
         */
        public static final int DII_CANNOT_CREATE_REQUEST_FOR_IMPLICIT_OPERATION = 0x4F4D0020;
        public static final int XAER_INVAL_                     = 0x4F4D0021;
        public static final int BAD_DISCRIMINATOR               = 0x4F4D0022;
        /**
         * The four context codes run from base+35 to base+38. BAD_CONTEXT holds two more context
         * codes at base+1 and base+2.
         */
        public static final int ILLEGAL_CONTEXT_PROPERTY_NAME   = 0x4F4D0023;
        public static final int ILLEGAL_PROPERTY_SEARCH         = 0x4F4D0024;
        public static final int ILLEGAL_CONTEXT_NAME            = 0x4F4D0025;
        public static final int NON_EMPTY_CONTEXT               = 0x4F4D0026;
        public static final int UNSUPPORTED_CUSTOM_VALUE_TYPE_STREAM_FORMAT = 0x4F4D0027;
        public static final int VALUE_OUTPUT_STREAM_NOT_SUPPORTED   = 0x4F4D0028;
        public static final int VALUE_INPUT_STREAM_NOT_SUPPORTED    = 0x4F4D0029;
    }

    public static interface BAD_OPERATION
    {
        public static final int SERVANT_MANAGER_RETURNED_WRONG_SERVANT_TYPE    = 0x4F4D0001;
        public static final int UNKNOWN_OPERATION_OR_ATTRIBUTE                  = 0x4F4D0002;
    }

    public static interface BAD_INV_ORDER
    {
        /**
         * BAD_INV_ORDER counts twenty codes, base+1 to base+20 (0x4F4D0014), written with hex
         * letters from base+10. The next free value is 0x4F4D0015.
         */
        public static final int DEPENDENCY_EXISTS                       = 0x4F4D0001;
        public static final int INDESTRUCTIBLE_OBJECT                   = 0x4F4D0002;
        public static final int OPERATION_WOULD_DEADLOCK                = 0x4F4D0003;
        /**
         * ORB_HAS_SHUTDOWN is base+4, the same number as POA_DESTROYED in TRANSIENT and
         * OBJ_ADAPTER_INACTIVE in OBJECT_NOT_EXIST.
         */
        public static final int ORB_HAS_SHUTDOWN                        = 0x4F4D0004;
        public static final int INVOKE_CALLED_MORE_THAN_ONCE            = 0x4F4D0005;
        /**
         * SERVANT_MANAGER_ALREADY_SET is 0x4F4D0006 here, and the POA block has a constant of the
         * same name at 0x49540501.
         */
        public static final int SERVANT_MANAGER_ALREADY_SET             = 0x4F4D0006;
        public static final int ARGUMENTS_CALLED_MORE_THAN_ONCE         = 0x4F4D0007;
        public static final int CTX_CALLED_MORE_THAN_ONCE               = 0x4F4D0008;
        public static final int SET_RESULT_CALLED_MORE_THAN_ONCE        = 0x4F4D0009;
        public static final int DII_REQUEST_ALREADY_SENT                = 0x4F4D000A;
        public static final int DII_REQUEST_NOT_SENT                    = 0x4F4D000B;
        public static final int DII_RESULT_ALREADY_RETRIEVED            = 0x4F4D000C;
        public static final int CANNOT_POLL_OR_RETRIEVE_RESULTS_FROM_SYNCHRONOUS_REQUEST = 0x4F4D000D;
        public static final int INVALID_CALL                            = 0x4F4D000E;
        public static final int SERVICE_CONTEXT_ALREADY_EXISTS          = 0x4F4D000F;
        public static final int POLICY_ALREADY_EXISTS                   = 0x4F4D0010;
        public static final int CANNOT_CREATE_POA_DURING_POA_DESTRUCTION =0x4F4D0011;
        public static final int CANNOT_REASSIGN_PRIORITY                =0x4F4D0012;
        public static final int XAER_OUTSIDE_               = 0x4F4D0013;
        public static final int XAER_PROTO_                 = 0x4F4D0014;
     }
     
    public static interface BAD_CONTEXT 
    {
        public static final int IDL_CONTEXT_NOT_FOUND            = 0x4F4D0001;
        public static final int NO_MATCHING_IDL_CONTEXT_PROPERTY = 0x4F4D0002;
    }
         
}
