/*
 * Holds int minor codes in eight groups named by error kind, every group numbering its entries
 * upward by one from SMCID = 1230244608. A value is therefore only unique together with its group:
 * 1230244608 alone is the first code of all eight groups. Other classes read these fields
 * directly, and there is no behavior here.
 */
package com.gallerel.corba;

public interface IT_LOCATOR_MinorCodes {
	public static final int SMCID = 1230244608;
	/**
	 * NOT_A_SLAVE is SMCID + 0 on this base, while the constant of the same name among the naming
	 * codes is 1230245634, so the two are distinct values.
	 */
	public interface BAD_OPERATION {
		public static final int NOT_A_SLAVE = 1230244608;
	}
	/**
	 * NO_ENTERPRISE_LICENSE is SMCID + 1 here and SMCID + 13 under INITIALIZE.
	 */
	public interface NO_PERMISSION {
		public static final int PROCESS_IN_DIFFERENT_NODE_DAEMON = 1230244608;
		public static final int NO_ENTERPRISE_LICENSE = 1230244609;
		public static final int PROCESS_ACTIVE_IN_DIFFERENT_NODE_DAEMON = 1230244610;
		public static final int ON_DEMAND_PROCESS_IN_DIFFERENT_NODE_DAEMON = 1230244611;
	}
	/**
	 * Nine codes, SMCID + 0 to SMCID + 8, ending with IMR_DESTROY at 1230244616.
	 */
	public interface NO_IMPLEMENT {
		public static final int PROC_INFO_REG_OBSERVER = 1230244608;
		public static final int PROC_INFO_UNREG_OBSERVER = 1230244609;
		public static final int ORB_INFO_REG_OBSERVER = 1230244610;
		public static final int ORB_INFO_UNREG_OBSERVER = 1230244611;
		public static final int ACTIVE_PROC_REG_OBSERVER = 1230244612;
		public static final int ACTIVE_PROC_UNREG_OBSERVER = 1230244613;
		public static final int ACTIVE_ORB_REG_OBSERVER = 1230244614;
		public static final int ACTIVE_ORB_UNREG_OBSERVER = 1230244615;
		public static final int IMR_DESTROY = 1230244616;
	}
	/**
	 * MASTER_UNAVAIL is SMCID + 0 here and SMCID + 12 under INITIALIZE. Code that tests for it
	 * must compare against the constant from the matching group.
	 */
	public interface TRANSIENT {
		public static final int MASTER_UNAVAIL = 1230244608;
	}
	public interface OBJECT_NOT_EXIST {
		public static final int ORB_INFO = 1230244608;
		public static final int PROCESS_INFO = 1230244609;
		public static final int ACTIVE_PROCESS = 1230244610;
	}
	/**
	 * Largest group here: seventeen codes with no gaps, from SMCID + 0 to SMCID + 16 (1230244608
	 * to 1230244624).
	 */
	public interface INITIALIZE {
		public static final int NOT_OA_LOC_PLUGIN = 1230244608;
		public static final int BAD_INITIAL_REFERENCE = 1230244609;
		public static final int UNKNOWN = 1230244610;
		public static final int LOCATOR_NO_OA_PLUGIN_LIST = 1230244611;
		public static final int LOCATOR_PLUGIN_FAILED = 1230244612;
		public static final int CIRCULAR_DEPENDENCY = 1230244613;
		public static final int PI_MGR_NOT_REGISTERED = 1230244614;
		public static final int PI_MGR_ALREADY_REG = 1230244615;
		public static final int LOCATOR_MISSING_CONFIG = 1230244616;
		public static final int COULD_NOT_LOAD_ACTIVE_NODE_DAEMON_DB = 1230244617;
		public static final int MASTER_REF_NOT_FOUND = 1230244618;
		public static final int BAD_MASTER_REF = 1230244619;
		public static final int MASTER_UNAVAIL = 1230244620;
		public static final int NO_ENTERPRISE_LICENSE = 1230244621;
		public static final int NO_CONNECTION_FILTER_PI = 1230244622;
		public static final int NO_CFG_CONN_FIL_ADDR = 1230244623;
		public static final int INVALID_CFG_CONN_FIL_ADDR = 1230244624;
	}
	/**
	 * Fourteen codes, SMCID + 0 to SMCID + 13.
	 */
	public interface INTERNAL {
		public static final int PROCESS_DYNAMIC_INFO_CREATE = 1230244608;
		public static final int PROCESS_MONITOR_CREATE = 1230244609;
		public static final int PROCESS_STATIC_CREATE_FAILED = 1230244610;
		public static final int ITLOCTOOL_OA_REPOSITORY_REGISTRY = 1230244611;
		public static final int ITLOCTOOL_POA_IMR = 1230244612;
		public static final int ITLOCTOOL_POA_IMR_NARROW = 1230244613;
		public static final int ITLOCTOOL_POA_LOC = 1230244614;
		public static final int ITLOCTOOL_POA_LOC_NARROW = 1230244615;
		public static final int PROCESS_DATABASE = 1230244616;
		public static final int PROCESS_STATE_DATABASE = 1230244617;
		public static final int ORB_NAME_DATABASE = 1230244618;
		public static final int PROCESS_MONITOR_BAD_EVENT = 1230244619;
		public static final int PROCESS_ENTRY_NOT_FOUND = 1230244620;
		public static final int BAD_OBSERVER_DB = 1230244621;
	}
	/**
	 * Nine codes, SMCID + 0 to SMCID + 8. UNEXPECTED_NULL is SMCID + 5 here, whereas the constants
	 * of that name among the GIOP and IIOP codes are 1230242314 and 1230242560.
	 */
	public interface BAD_PARAM {
		public static final int NO_ACTIVATOR_NAME = 1230244608;
		public static final int NO_ACTIVATOR_INFO = 1230244609;
		public static final int ACTIVATOR_REG_NO_NAME = 1230244610;
		public static final int ACTIVATOR_REG_NO_REF = 1230244611;
		public static final int ACTIVATOR_UNREG_NO_NAME = 1230244612;
		public static final int UNEXPECTED_NULL = 1230244613;
		public static final int PROCESS_NOT_EXIST = 1230244614;
		public static final int OBSERVER_NIL = 1230244615;
		public static final int BAD_OBSERVER_ID = 1230244616;
	}
}
