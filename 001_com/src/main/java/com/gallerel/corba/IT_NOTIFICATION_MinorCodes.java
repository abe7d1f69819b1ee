/*
 * Declares integer codes for a notification service, each the base SMCID, 0x49540840, plus an
 * offset from 0 to 5, so every value lies in 0x49540840 to 0x49540845. Codes sit in nested
 * interfaces named after CORBA system exception types, and offsets restart in each group, so a
 * bare number such as 0x49540840 matches the first code of every group.
 */
package com.gallerel.corba;

public interface IT_NOTIFICATION_MinorCodes
{
    static final int SMCID = 0x49540840;

    /**
     * The static modifier adds nothing, as a member interface of an interface is implicitly static
     * and public.
     */
    static public interface BAD_QOS
    {
        static final int BAD_PRIORITY_VALUE =  SMCID;
        static final int BAD_STOPTIME_VALUE =  SMCID+1;
        static final int BAD_STARTTIME_VALUE =  SMCID+2;
        static final int BAD_TIMEOUT_VALUE =  SMCID+3;
        static final int BAD_EVENTRELIABILITY_VALUE =  SMCID+4;
        /**
         * Highest offset in this file: 0x49540840 + 5 = 0x49540845.
         */
        static final int STARTTIME_STOPTIME_MISMATCH =  SMCID+5;
    };

    static public interface INTERNAL
    {
        static final int CHANNEL_CREATION_FAILURE =  SMCID;
        static final int UNKNOWN_FL_IDENTCNT_FAILURE =  SMCID+1;
        static final int UNKNOWN_FL_ALLOCIDENT_FAILURE =  SMCID+2;
        static final int UNKNOWN_FL_IDENTLOAD_FAILURE =  SMCID+3;
        static final int UNKNOWN_FL_COPYIDENT_FAILURE =  SMCID+4;
        static final int UNKNOWN_INVALID_CONSTRAINT_FAILURE =  SMCID+5;
    }; // public interface INTERNAL

    public interface INV_OBJREF
    {
        static final int CHANNEL_BEING_DESTROYED = SMCID;
	static final int FILTER_BEING_DESTROYED = SMCID+1; 
    };

    public interface BAD_PARAM
    {
        /**
         * NIL_CALLBACK_IOR shares 0x49540840 with BAD_QOS.BAD_PRIORITY_VALUE; only the group tells
         * them apart.
         */
        static final int NIL_CALLBACK_IOR = SMCID;
        static final int INVALID_DATA_TYPE = SMCID+1;
    };

    public interface PERSIST_STORE 
    {
        static final int FILTER_FACTORY_ALREADY_EXIST = SMCID;
	static final int FILTER_FACTORY_CREATE = SMCID+1;
    };

    static public interface IMP_LIMIT
    {
        /**
         * IMP_LIMIT codes run 0x49540840 to 0x49540842.
         */
        static final int CHANNEL_QUEUE_OVERFLOW =  SMCID;
        static final int OS_IMPOSED_THREAD_LIMIT =  SMCID+1;
        static final int MAX_CHANNELS_EXCEEDED =  SMCID+2;
    };
     
    static public interface NO_IMPLEMENT
    {
 	//CHANNEL MANAGER 
        static final int CHANNEL_MANAGER_CREATE_TYPED = SMCID;
        /**
         * Offsets run on from CHANNEL_MANAGER_CREATE_TYPED at SMCID, so
         * CHANNEL_MANAGER_FIND_BY_REF below is 0x49540844.
         */
        static final int CHANNEL_MANAGER_FIND_TYPED= SMCID+1;
        static final int CHANNEL_MANAGER_FIND_BY_REF_TYPED= SMCID+2;
        static final int CHANNEL_MANAGER_LIST_TYPED= SMCID+3;
        static final int CHANNEL_MANAGER_FIND_BY_REF= SMCID+4;

        //QUENCH STATUS
        static final int QUENCH_NOT_ENABLED= SMCID+5;
    };
    /**
     * INITIALIZE writes its first offset as SMCID + 0, which equals the bare SMCID used by the
     * other groups.
     */
    public interface INITIALIZE
    {
        // UNKNOWN
        static final int UNKNOWN = SMCID + 0;
        // Master database not configured
        static final int DB_NOT_CONFIGURED = SMCID + 1;
        // Master database is not the correct schema/version for notification
        static final int INVALID_DB_CONFIGURATION = SMCID + 2;
        //NOT ENOUGH LICENSE LEFT
	    static final int LICENSE_UNAVAILABLE = SMCID + 3;
        //LOCATOR INTERFACE NAME INVALID IN CONFIG FILE
	    static final int INVALID_LOCATOR_REF_IN_CFG = SMCID + 4;
        // No POA registry in the locator ir
        static final int NO_POA_REGISTRY_IN_IMR = SMCID + 5;


    };
}
