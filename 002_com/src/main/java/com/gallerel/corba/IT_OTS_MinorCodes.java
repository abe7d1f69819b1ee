/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions, all in the
 * block based at SMCID 0x49540900. Each group counts upward from the base in steps of one, so the
 * same value, such as 0x49540900, appears once per group, and a code is only meaningful with its
 * group. Names can also repeat across groups with different values. As interface fields they are
 * compile-time constants copied into the classes that use them, so changing a value means
 * recompiling those classes.
 */
package com.gallerel.corba;

public interface IT_OTS_MinorCodes
{
    /**************************************************************************
     *
     * Silver MinCodeId
     *
     *************************************************************************/
    public static final int SMCID = 0x49540900;

    //OTS exceptions

    public static interface TRANSACTION_ROLLEDBACK
    {
        public static final int TRANSACTIONAL_ONEWAY = 0x49540900;
        public static final int OBJECT_NOT_EXIST_ON_COMMIT = 0x49540901;
        /**
         * The sequence runs unbroken from 0x49540900 to 0x49540904, with this entry holding
         * 0x49540902. A new code in this group would take 0x49540905.
         */
        public static final int not_assigned_yet = 0x49540902;
        public static final int AUTO_COMMIT_FAILED = 0x49540903;
        public static final int SERVER_SIDE_LAST_CALL_COMMIT_FAILED   = 0x49540904;
    }
    
    public static interface TRANSACTION_REQUIRED 
    {
        public static final int NO_TX_ON_REQUEST = 0x49540900;
        public static final int NO_TX_ON_REPLY = 0x49540901;
        /**
         * POLICY_REQUIRES_UNSHARED is 0x49540902 here but 0x49540901 under TRANSACTION_MODE, so
         * the qualifying interface decides the value.
         */
        public static final int POLICY_REQUIRES_UNSHARED = 0x49540902;
        public static final int POLICY_REQUIRES_SHARED = 0x49540903;
        public static final int POLICY_REQUIRES_EITHER     = 0x49540904;
        public static final int REQUIRES_POLICY     = 0x49540905;
    }
    
    public static interface TRANSACTION_MODE 
    {
        public static final int POLICY_ALLOWS_UNSHARED = 0x49540900;
        public static final int POLICY_REQUIRES_UNSHARED = 0x49540901;
        public static final int POLICY_UNKNOWN = 0x49540902;
        public static final int SYNCH_REQ_WITH_UNSHARED_POLICY = 0x49540903;
        public static final int ASYNCH_REQ_WITH_SHARED_POLICY = 0x49540904;
        public static final int INCOMPATIBLE_COMPONENTS = 0x49540905;
     }
    
    public static interface INVALID_TRANSACTION 
    {
         public static final int POLICY_ALLOWS_NONE  = 0x49540900;
         public static final int FORBIDS_POLICY      = 0x49540901;
    }

    public static interface MARSHAL
    {
        public static final int NIL_CONTEXT_LIST = 0x49540900;
    }

    public static interface BAD_PARAM 
    {
        public static final int PROPAGATION_CONTEXT_NULL_COORDINATOR = 0x49540900;
        public static final int TRANSACTION_POLICY_COMPONENT = 0x49540901;
        public static final int SERVER_REQUEST_DATA = 0x49540902;
        public static final int SERVER_REQUEST_CALLBACK = 0x49540903;
        public static final int CLIENT_REQUEST = 0x49540904;
        public static final int REPLY_NOTIFIER = 0x49540905;
        public static final int CLIENT_REQUEST_HANDLER = 0x49540906;
        public static final int NEXT_INTERCEPTOR  = 0x49540907;
        public static final int INTERCEPTOR_FACTORY  = 0x49540908;
        public static final int PROPAGATION_CONTEXT_READ_FAILED  = 0x49540909;
        /**
         * The count runs past 9 into hex letters: 0x49540909 is followed by 0x4954090a, 0x4954090b
         * and 0x4954090c, which are the eleventh to thirteenth BAD_PARAM codes.
         */
        public static final int PROPAGATION_CONTEXT = 0x4954090a;
        public static final int OTS_POLICY_COMPONENT = 0x4954090b;
        public static final int INV_POLICY_COMPONENT = 0x4954090c;
    }

    public static interface NO_IMPLEMENT 
    {
        public static final int INTERPOSE_NESTED = 0x49540900;
        public static final int NULL_TRANSACTION_FACTORY = 0x49540901;
        public static final int SINGLE_CALL_COMMIT_OPTIMIZATION = 0x49540902;
        public static final int INTEROP_SERVER_SIDE_SHARED = 0x49540903;
     }                
          
    public static interface INTERNAL
    {
        public static final int NO_SERVER_SIDE_CONTEXT_IN_REPLY = 0x49540900;
    }
                            
    public static interface INITIALIZE
    {
        /**
         * The name is shared with the code at 0x49540a00 in the other transaction block, but here
         * it holds this block's base value.
         */
        public static final int DEPENDANT_PLUGIN_NOT_LOADED = 0x49540900;
    }                                        
}
