/*
 * Gathers integer codes for a transaction service as the base SMCID plus a hexadecimal offset, in
 * nested interfaces named after CORBA system exception types. Offsets restart at 0x0 in each
 * group, so a number alone, say 0x49540900, fits the first code of all nine groups and only the
 * group name separates them.
 */
package com.gallerel.corba;

public interface IT_OTS_MinorCodes
{
    /**
     * The widest group, BAD_PARAM, reaches offset 0xc, so all codes here lie between 0x49540900
     * and 0x4954090C.
     */
    static final int SMCID = 0x49540900;

    public interface INITIALIZE
    {
        static final int DEPENDANT_PLUGIN_NOT_LOADED        = SMCID + 0x0;
    };

    public interface NO_IMPLEMENT
    {
        /**
         * NO_IMPLEMENT codes cover 0x49540900 to 0x49540903.
         */
        static final int INTERPOSE_NESTED                   = SMCID + 0x0;
        static final int NULL_TRANSACTION_FACTORY           = SMCID + 0x1;
        static final int SINGLE_CALL_COMMIT_OPTIMIZATION    = SMCID + 0x2;
        static final int INTEROP_SERVER_SIDE_SHARED         = SMCID + 0x3;
    };

    public interface BAD_PARAM
    {
        /**
         * BAD_PARAM offsets 0x0 through 0xc appear in order with no gaps.
         */
        static final int PROPAGATION_CONTEXT_NULL_COORDINATOR = SMCID + 0x0;
        static final int TRANSACTION_POLICY_COMPONENT         = SMCID + 0x1;
        static final int SERVER_REQUEST_DATA                  = SMCID + 0x2;
        static final int SERVER_REQUEST_CALLBACK              = SMCID + 0x3;
        static final int CLIENT_REQUEST                       = SMCID + 0x4;
        static final int REPLY_NOTIFIER                       = SMCID + 0x5;
        static final int CLIENT_REQUEST_HANDLER               = SMCID + 0x6;
        static final int NEXT_INTERCEPTOR                     = SMCID + 0x7;
        static final int INTERCEPTOR_FACTORY                  = SMCID + 0x8;
        static final int PROPAGATION_CONTEXT_READ_FAILED      = SMCID + 0x9;
        static final int PROPAGATION_CONTEXT                  = SMCID + 0xa;
        static final int OTS_POLICY_COMPONENT                 = SMCID + 0xb;
        /**
         * 0xc is 12, so this last entry is 0x4954090C, the thirteenth BAD_PARAM code.
         */
        static final int INV_POLICY_COMPONENT                 = SMCID + 0xc;
    };

    public interface MARSHAL
    {
        static final int NIL_CONTEXT_LIST                     = SMCID + 0x0;
    };

    public interface INVALID_TRANSACTION
    {
        static final int POLICY_ALLOWS_NONE                 = SMCID + 0x0;
        static final int FORBIDS_POLICY                     = SMCID + 0x1;
    };

    public interface TRANSACTION_MODE
    {
        static final int POLICY_ALLOWS_UNSHARED             = SMCID + 0x0;
        /**
         * POLICY_REQUIRES_UNSHARED here is SMCID + 0x1, while TRANSACTION_REQUIRED declares a
         * constant of the same name at SMCID + 0x2; the qualified name picks the value.
         */
        static final int POLICY_REQUIRES_UNSHARED           = SMCID + 0x1;
        static final int POLICY_UNKNOWN                     = SMCID + 0x2;
        static final int SYNCH_REQ_WITH_UNSHARED_POLICY     = SMCID + 0x3;
        static final int ASYNCH_REQ_WITH_SHARED_POLICY      = SMCID + 0x4;
        static final int INCOMPATIBLE_COMPONENTS            = SMCID + 0x5;
    };

    public interface TRANSACTION_REQUIRED
    {
        /**
         * Offsets 0x0 to 0x5; REQUIRES_POLICY is 0x49540905.
         */
        static final int NO_TX_ON_REQUEST                   = SMCID + 0x0;
        static final int NO_TX_ON_REPLY                     = SMCID + 0x1;
        static final int POLICY_REQUIRES_UNSHARED           = SMCID + 0x2;
        static final int POLICY_REQUIRES_SHARED             = SMCID + 0x3;
        static final int POLICY_REQUIRES_EITHER             = SMCID + 0x4;
        static final int REQUIRES_POLICY                    = SMCID + 0x5;
    };

    public interface TRANSACTION_ROLLEDBACK
    {
        /**
         * Offsets in this group run 0x0 to 0x4 without gaps, ending at 0x49540904.
         */
        static final int TRANSACTIONAL_ONEWAY               = SMCID + 0x0;
        static final int OBJECT_NOT_EXIST_ON_COMMIT         = SMCID + 0x1;
        static final int not_assigned_yet                   = SMCID + 0x2;
        static final int AUTO_COMMIT_FAILED                 = SMCID + 0x3;
        static final int SERVER_SIDE_LAST_CALL_COMMIT_FAILED = SMCID + 0x4;
    };

    public interface INTERNAL
    {
        /**
         * The only INTERNAL code, equal in value to INITIALIZE.DEPENDANT_PLUGIN_NOT_LOADED.
         */
        static final int NO_SERVER_SIDE_CONTEXT_IN_REPLY    = SMCID + 0x0;
    };
}
