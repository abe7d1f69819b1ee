/*
 * Collects integer codes for a locator service, each computed as the base SMCID plus a decimal
 * offset and grouped in nested interfaces named after CORBA system exception types. Offsets
 * restart at zero in every group, so equal numbers recur across groups: OBJECT_NOT_EXIST.ORB_INFO
 * and BAD_PARAM.NO_ACTIVATOR_NAME are both 0x49540B00, and only the group name tells them apart.
 */
package com.gallerel.corba;

/**
 * This interface will store all of the minor codes
 * The Smcid for this process is 0x49540B00
 */
public interface IT_LOCATOR_MinorCodes
{
  /**
   * Every code here falls between 0x49540B00 and 0x49540B0D, since the largest offset is 13; that
   * stays below the 0x49540B40 base used for the node daemon codes.
   */
  static final int SMCID = 0x49540B00;

    public interface OBJECT_NOT_EXIST
    {
        /**
         * Offsets are listed out of order: ORB_INFO below takes 0, this one 1, ACTIVE_PROCESS 2.
         */
        static final int PROCESS_INFO = SMCID + 1;
        static final int ACTIVE_PROCESS = SMCID + 2;
        static final int ORB_INFO = SMCID + 0;
    };
    public interface BAD_PARAM  
    {
        static final int NO_ACTIVATOR_NAME = SMCID + 0;
        static final int NO_ACTIVATOR_INFO = SMCID + 1;
        static final int ACTIVATOR_REG_NO_NAME = SMCID + 2;
        static final int ACTIVATOR_REG_NO_REF = SMCID + 3;
        static final int ACTIVATOR_UNREG_NO_NAME = SMCID + 4;
        static final int UNEXPECTED_NULL = SMCID + 5;
        /**
         * BAD_PARAM uses offsets 0 to 6 in order, ending at 0x49540B06.
         */
        static final int PROCESS_NOT_EXIST = SMCID + 6;

    };

    public interface BAD_OPERATION
    {
        /* For a slave OAD locator that is called */
        static final int NOT_A_SLAVE                     = SMCID + 0;
    };

    public interface TRANSIENT
    {
        /**
         * MASTER_UNAVAIL also appears in INITIALIZE with offset 12, giving 0x49540B0C there
         * instead of 0x49540B00 here.
         */
        static final int MASTER_UNAVAIL = SMCID + 0;
    };
    public interface INITIALIZE 
    {
        // This is for other plugins that locator depends on 
        static final int NOT_OA_LOC_PLUGIN = SMCID + 0;
        static final int BAD_INITIAL_REFERENCE = SMCID + 1;
        static final int UNKNOWN = SMCID + 2;
        static final int LOCATOR_NO_OA_PLUGIN_LIST = SMCID + 3;
        static final int LOCATOR_PLUGIN_FAILED = SMCID + 4;
        static final int CIRCULAR_DEPENDENCY = SMCID + 5;
        static final int PI_MGR_NOT_REGISTERED = SMCID + 6; 
        static final int PI_MGR_ALREADY_REG = SMCID  + 7;
        static final int LOCATOR_MISSING_CONFIG = SMCID  + 8;
        static final int COULD_NOT_LOAD_ACTIVE_NODE_DAEMON_DB = SMCID + 9;
        static final int MASTER_REF_NOT_FOUND = SMCID + 10;
        static final int BAD_MASTER_REF = SMCID + 11;
        static final int MASTER_UNAVAIL = SMCID + 12;
		/**
		 * NO_ENTERPRISE_LICENSE is SMCID + 13 (0x49540B0D) here and SMCID + 1 in NO_PERMISSION, so
		 * the two same-named constants resolve to different numbers.
		 */
		static final int NO_ENTERPRISE_LICENSE = SMCID + 13;
        
    };
    public interface NO_IMPLEMENT
    {
       static final int PROC_INFO_REG_OBSERVER = SMCID + 0;
       static final int PROC_INFO_UNREG_OBSERVER = SMCID + 1;
       static final int ORB_INFO_REG_OBSERVER = SMCID + 2;
       static final int ORB_INFO_UNREG_OBSERVER = SMCID + 3;
       static final int ACTIVE_PROC_REG_OBSERVER = SMCID + 4;
       static final int ACTIVE_PROC_UNREG_OBSERVER = SMCID + 5;
       static final int ACTIVE_ORB_REG_OBSERVER = SMCID + 6;
       static final int ACTIVE_ORB_UNREG_OBSERVER = SMCID + 7;
	   /**
	    * Highest offset in this group, giving 0x49540B08.
	    */
	   static final int IMR_DESTROY = SMCID + 8;
    };
    public interface NO_PERMISSION
    {
        static final int PROCESS_IN_DIFFERENT_NODE_DAEMON = SMCID + 0;
        static final int NO_ENTERPRISE_LICENSE = SMCID + 1;
    };
    
    public interface INTERNAL
    {
        static final int PROCESS_DYNAMIC_INFO_CREATE = SMCID + 0;
        static final int PROCESS_MONITOR_CREATE = SMCID + 1;
        static final int PROCESS_STATIC_CREATE_FAILED = SMCID + 2;
        static final int ITLOCTOOL_OA_REPOSITORY_REGISTRY = SMCID + 3;
        static final int ITLOCTOOL_POA_IMR = SMCID + 4;
        static final int ITLOCTOOL_POA_IMR_NARROW = SMCID + 5;
        static final int ITLOCTOOL_POA_LOC = SMCID + 6;
        static final int ITLOCTOOL_POA_LOC_NARROW = SMCID + 7;
        static final int PROCESS_DATABASE = SMCID + 8;
	    static final int PROCESS_STATE_DATABASE = SMCID + 9;
	    static final int ORB_NAME_DATABASE = SMCID + 10;
        /**
         * INTERNAL offsets run 0 to 11 with no gaps, so its last code is 0x49540B0B.
         */
        static final int PROCESS_MONITOR_BAD_EVENT = SMCID + 11;
        
    };

    
}
