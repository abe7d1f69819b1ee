/*
 * Lists integer codes for a lightweight transaction service, each the base SMCID plus an offset,
 * in nested interfaces named after CORBA system exception types.
 */
package com.gallerel.corba;

public interface IT_OTS_Lite_MinorCodes
{
    /**
     * All seven groups start at offset 0x0, so 0x49540A00 names seven codes; only
     * TRANSACTION_ROLLEDBACK goes further, to 0x49540A02.
     */
    static final int SMCID = 0x49540A00;

    public interface IMP_LIMIT
    {
        static final int SINGLE_RESOURCE_ALREADY_REGISTERED = SMCID + 0x0;
    };

    public interface INITIALIZE
    {
        static final int DEPENDANT_PLUGIN_NOT_LOADED         = SMCID + 0x0;
    };

    public interface NO_IMPLEMENT
    {
        static final int RECREATE_NESTED 	             = SMCID + 0x0;
    };

    public interface BAD_PARAM
    {
        static final int PROPAGATION_CONTEXT	      	     = SMCID + 0x0;
    };

    public interface INVALID_TRANSACTION
    {
        static final int POLICY_ALLOWS_NONE                  = SMCID + 0x0;
    };

    public interface TRANSACTION_ROLLEDBACK
    {
        static final int TIMEDOUT                            = SMCID + 0x0;
        static final int COMMIT_FAILED                       = SMCID + 0x1;
        /**
         * Highest value in this file: 0x49540A00 + 0x2.
         */
        static final int MARKED_ROLLBACK                     = SMCID + 0x2;
    };

    public interface BAD_INV_ORDER
    {
        static final int COMPLETION_IN_PROGRESS              = SMCID + 0x0;
    };
}
