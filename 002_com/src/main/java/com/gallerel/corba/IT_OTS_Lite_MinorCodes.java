/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions, in a block
 * based at SMCID 0x49540a00. Each group numbers its codes from the base itself, so most groups
 * here hold a single code equal to 0x49540a00 and only the group name tells them apart.
 */
package com.gallerel.corba;

public interface IT_OTS_Lite_MinorCodes
{
    /**************************************************************************
     *
     * Silver MinCodeId
     *
     *************************************************************************/
    public static final int SMCID = 0x49540a00;

    //OTS Lite exceptions
    public static interface BAD_INV_ORDER
    {
        public static final int COMPLETION_IN_PROGRESS = 0x49540a00;
    }
       
    public static interface TRANSACTION_ROLLEDBACK
    {
        /**
         * TIMEDOUT, COMMIT_FAILED and MARKED_ROLLBACK are base+0, base+1 and base+2.
         */
        public static final int TIMEDOUT        = 0x49540a00;
        public static final int COMMIT_FAILED        = 0x49540a01;
        public static final int MARKED_ROLLBACK  = 0x49540a02;
    }

    public static interface INVALID_TRANSACTION
    {
        /**
         * The name also appears in the block based at 0x49540900, where it has a different value.
         * Use the interface that matches the block in use.
         */
        public static final int POLICY_ALLOWS_NONE  = 0x49540a00;
    }
    
    public static interface BAD_PARAM
    {
        public static final int  PROPAGATION_CONTEXT = 0x49540a00;
    }
    
    public static interface NO_IMPLEMENT
    {
        public static final int  RECREATE_NESTED = 0x49540a00;
    }

    public static interface IMP_LIMIT
    {
        public static final int  SINGLE_RESOURCE_ALREADY_REGISTERED = 0x49540a00;
    }
    
    public static interface INITIALIZE
    {
        public static final int  DEPENDANT_PLUGIN_NOT_LOADED = 0x49540a00;
    }
}
