/*
 * Supplies integer codes for a POA locator service, each the base SMCID plus a decimal offset,
 * grouped in nested interfaces named after CORBA system exception types. Every group counts from
 * zero again, so one number can denote different conditions, for instance SMCID + 0 in all ten
 * groups.
 */
package com.gallerel.corba;

/**
 * This interface will store all of the minor codes
 * The Smcid for this process is 0x49540C00
 */
public interface IT_POA_LOCATOR_MinorCodes
{
    /**
     * The largest offset is 8 in OBJECT_NOT_EXIST, so all codes lie between 0x49540C00 and
     * 0x49540C08.
     */
    static final int SMCID = 0x49540C00;

    public interface OBJECT_NOT_EXIST 
    {
        static final int ENDPOINT_INFO = SMCID + 0;
        static final int ENDPOINT_REGISTRY_NO_ENTRY = SMCID + 1;
        static final int ENDPOINT_NO_ORB = SMCID + 2;
        static final int SERVER_ENDPOINT_NON_EXISTENT = SMCID + 3;
        static final int NO_ENDPOINT_INFO_IMR_ENTRY = SMCID + 4;
        static final int ACTIVE_ENDPOINT_PERSIS_DATA = SMCID + 5;
		/**
		 * ENDPOINT_ACTIVATION_FAILURE is SMCID + 6 here and SMCID + 2 in TRANSIENT, so the two
		 * same-named constants differ.
		 */
		static final int ENDPOINT_ACTIVATION_FAILURE = SMCID + 6;
		static final int POA_ACTIVE_ORB = SMCID + 7;
		static final int CACHED_POA = SMCID + 8;
    };


   public interface BAD_PARAM 
   {
		static final int NO_ENDPOINT_NAME = SMCID + 0;
		static final int NO_NAMESPACE_NAME = SMCID + 1;
        static final int NO_ORB_NAME = SMCID + 2;
        static final int ORB_NAME_NON_EXISTENT = SMCID + 3;
        static final int TRANSIENT_WITH_ORB_NAME = SMCID + 4;
   };

   public interface BAD_INV_ORDER
   {
		static final int ENDPOINT_ACTIVATOR_ALREADY_REGISTERED = SMCID + 0;
   };


    public interface BAD_OPERATION
    {
		static final int POA_NOT_PERSISTENT = SMCID + 0;
		static final int POA_HAS_MULTIPLE_REPLICAS = SMCID + 1;
    };

    public interface TRANSIENT
    {
		static final int SERVER_NOT_READY = SMCID + 0;
        static final int SERVER_START_FAILURE = SMCID + 1;
		static final int ENDPOINT_ACTIVATION_FAILURE = SMCID + 2;
		static final int ENDPOINT_NOT_REGISTERED = SMCID + 3;
		/**
		 * ENDPOINT_ACTIVATE_FAILURE is a separate code, SMCID + 4, from
		 * ENDPOINT_ACTIVATION_FAILURE above.
		 */
		static final int ENDPOINT_ACTIVATE_FAILURE =SMCID + 4;
		static final int USER_EXCEPTION = SMCID + 5;
		/**
		 * MASTER_UNAVAIL is SMCID + 6 here and SMCID + 1 in INITIALIZE, giving 0x49540C06 versus
		 * 0x49540C01.
		 */
		static final int MASTER_UNAVAIL = SMCID + 6;	
    };

    public interface INITIALIZE
    {
		static final int NO_ACTIVE_ORB_FOR_ENDPOINT = SMCID + 0;
		static final int MASTER_UNAVAIL =  SMCID + 1;
    };

    public interface INV_OBJREF
    {
		static final int BAD_OBJECT_KEY = SMCID + 0;
		static final int NO_OBJECT_KEY = SMCID + 1;
    };

    public interface INTERNAL
    {
		static final int NAMESPACE_DATABASE = SMCID + 0;
		static final int ENDPOINT_DATABASE = SMCID + 1;
		/**
		 * ORB_NAME_DATABASE here is 0x49540C02; the locator codes use the same name for
		 * 0x49540B0A.
		 */
		static final int ORB_NAME_DATABASE = SMCID + 2;
		static final int ACTIVE_ENDPOINT_CREATION = SMCID + 3;
		static final int ACTIVE_ORB_CREATION = SMCID + 4; 
    };

    public interface NO_IMPLEMENT
    {
		static final int POA_IMR_DESTROY = SMCID + 0;
		static final int POA_IMR_REGISTER_OBSERVER = SMCID + 1;
		static final int POA_IMR_UNREGISTER_OBSERVER = SMCID + 2;
		static final int ACTIVE_POA_REGISTER_OBSERVER = SMCID + 3;
		static final int ACTIVE_POA_UNREGISTER_OBSERVER = SMCID + 4;
    };

    public interface UNKNOWN
    {
		/**
		 * UNKNOWN holds two codes, 0x49540C00 and 0x49540C01.
		 */
		static final int POA_LOC_INTERCEPTOR_EXCEPTION = SMCID + 0;
		static final int ENDPOINT_INTERCEPTOR_EXCEPTION = SMCID + 1;
    };

}
