/*
 * Integer constants grouped under nested interfaces named for CORBA system exceptions, in the
 * block based at SMCID 0x49540c00. Each group restarts at the base and counts up by one, so
 * 0x49540c00 appears in every group and a code means nothing without its group. Some names repeat
 * across groups with different values, such as MASTER_UNAVAIL and ENDPOINT_ACTIVATION_FAILURE.
 * Every value in this file lies between 0x49540c00 and 0x49540c08.
 */
package com.gallerel.corba;

/**************************************************************************
 *
 *   Silver MinCodeId
 *
 **************************************************************************/
public interface IT_POA_LOCATOR_MinorCodes
{
    /**
     * This is the base of the block. The first code of each group below equals it exactly rather
     * than base plus one.
     */
    public static final int SMCID   = 0x49540c00;

    public static interface INITIALIZE
    {
        public static final int NO_ACTIVE_ORB_FOR_ENDPOINT  = 0x49540c00;
        /**
         * INITIALIZE.MASTER_UNAVAIL is 0x49540c01 while TRANSIENT.MASTER_UNAVAIL is 0x49540c06, so
         * the two are not interchangeable.
         */
        public static final int MASTER_UNAVAIL    = 0x49540c01;
        public static final int SEC_CONSTRAINTS_AUTHENTICATION_UNAVAIL = 0x49540c02;
        public static final int INVALID_NAME_SEC_CONSTRAINTS_AUTHENTICATION = 0x49540c03;
    }

    public static interface NO_IMPLEMENT
    {
        /**
         * NO_IMPLEMENT spans base+0 to base+4, so a new code here would take 0x49540c05.
         */
        public static final int POA_IMR_DESTROY            = 0x49540c00;
        public static final int POA_IMR_REGISTER_OBSERVER  = 0x49540c01;
        public static final int POA_IMR_UNREGISTER_OBSERVER  = 0x49540c02;
        public static final int ACTIVE_POA_REGISTER_OBSERVER = 0x49540c03;
        public static final int ACTIVE_POA_UNREGISTER_OBSERVER = 0x49540c04;
    }

    public static interface INTERNAL
    {
        public static final int NAMESPACE_DATABASE            = 0x49540c00;
        public static final int ENDPOINT_DATABASE             = 0x49540c01;
        public static final int ORB_NAME_DATABASE             = 0x49540c02;
        public static final int ACTIVE_ENDPOINT_CREATION      = 0x49540c03;
        public static final int ACTIVE_ORB_CREATION           = 0x49540c04;
        /**
         * The same name is an INTERNAL code in the node daemon block, where it is 0x49540b43,
         * while here it is base+5.
         */
        public static final int CURRENT_ACCESSED_OUTSIDE_POA_CONTEXT = 0x49540c05;
        public static final int UNKNOWN_REPLICA_LIST_STATUS   = 0x49540c06;
    }

    public static interface TRANSIENT
    {
        public static final int SERVER_NOT_READY        = 0x49540c00;
        public static final int SERVER_START_FAILURE    = 0x49540c01;
        /**
         * The same name is also under OBJECT_NOT_EXIST, where ENDPOINT_ACTIVATION_FAILURE is
         * 0x49540c06 rather than 0x49540c02.
         */
        public static final int ENDPOINT_ACTIVATION_FAILURE = 0x49540c02;
        public static final int ENDPOINT_NOT_REGISTERED = 0x49540c03;
        public static final int ENDPOINT_ACTIVATE_FAILURE  = 0x49540c04;
        public static final int USER_EXCEPTION          = 0x49540c05;
        public static final int MASTER_UNAVAIL          = 0x49540c06;
    }

    public static interface OBJECT_NOT_EXIST
    {
        /**
         * (EndpointName, accountName) pair not in the persistent data
         */
        public static final int ENDPOINT_INFO = 0x49540c00;

        /**
         * no (EndpointName, hostName) pair in the Active Endpoint Registry
         */
        public static final int ENDPOINT_REGISTRY_NO_ENTRY     = 0x49540c01;

        /**
         * there is no ORB responsible for this Endpoint
         */
        public static final int ENDPOINT_NO_ORB = 0x49540c02;
        
        /**
         * endpoint is non-existent (or no longer exists) 
         *  in a specified node of a domain.
         */
        public static final int SERVER_ENDPOINT_NON_EXISTENT = 0x49540c03;

        /**
         * account, enpointname not in IMR database
         */          
        public static final int NO_ENDPOINT_INFO_IMR_ENTRY = 0x49540c04;

        /**
         * active endpoint (already created) no persistent data on 
         * initiating host
         */
        public static final int ACTIVE_ENDPOINT_PERSIS_DATA =  0x49540c05;

        /**
         * failure to start endpoint handler
         */
        public static final int ENDPOINT_ACTIVATION_FAILURE =  0x49540c06;
        
        /**
         * no active orb for this endpoint and account 
         */
        public static final int POA_ACTIVE_ORB = 0x49540c07;

        /**
         * This is base+8, the highest value in this file.
         */
        public static final int CACHED_POA = 0x49540c08;
  
     }
    public static interface BAD_INV_ORDER
    {
        /**
         * Endpoint Activator already Registered
         */
        public static final int ENDPOINT_ACTIVATOR_ALREADY_REGISTERED = 0x49540c00; 
     }
    
    public static interface  INV_OBJREF
    {
        public static final int BAD_OBJECT_KEY= 0x49540c00;
        public static final int NO_OBJECT_KEY = 0x49540c01;
    }

    public static interface BAD_OPERATION
    {
        /**
         * The two BAD_OPERATION codes are 0x49540c00 and 0x49540c01.
         */
        public static final int POA_NOT_PERSISTENT         = 0x49540c00;
        public static final int POA_HAS_MULTIPLE_REPLICAS  = 0x49540c01;
    }
    public static interface BAD_PARAM
    {
        /**
         * BAD_PARAM codes run from base+0 to base+4, so a new one would take 0x49540c05.
         */
        public static final int NO_ENDPOINT_NAME           = 0x49540c00;
        public static final int NO_NAMESPACE_NAME           = 0x49540c01;
        public static final int NO_ORB_NAME   = 0x49540c02;
        public static final int ORB_NAME_NON_EXISTENT = 0x49540c03;
        public static final int TRANSIENT_WITH_ORB_NAME = 0x49540c04;
    }
  
    public static interface UNKNOWN
    {
        /**
         * Both interceptor codes are filed under UNKNOWN, at base+0 and base+1.
         */
        public static final int POA_LOC_INTERCEPTOR_EXCEPTION = 0x49540c00;
        public static final int ENDPOINT_INTERCEPTOR_EXCEPTION = 0x49540c01;
    }

}
