/*
 * Holds int minor codes in eight groups named by error kind, each numbering its entries upward by
 * one from SMCID = 1230243904 with no gaps. Groups hold two to six codes, so the highest value
 * used is SMCID + 5 = 1230243909.
 */
package com.gallerel.corba;

public interface IT_NOTIFICATION_MinorCodes {
	public static final int SMCID = 1230243904;
	public interface PERSIST_STORE {
		public static final int FILTER_FACTORY_ALREADY_EXIST = 1230243904;
		public static final int FILTER_FACTORY_CREATE = 1230243905;
	}
	/**
	 * Six codes, SMCID + 0 to SMCID + 5. CHANNEL_MANAGER_FIND_BY_REF at + 4 is a separate code
	 * from CHANNEL_MANAGER_FIND_BY_REF_TYPED at + 2.
	 */
	public interface NO_IMPLEMENT {
		public static final int CHANNEL_MANAGER_CREATE_TYPED = 1230243904;
		public static final int CHANNEL_MANAGER_FIND_TYPED = 1230243905;
		public static final int CHANNEL_MANAGER_FIND_BY_REF_TYPED = 1230243906;
		public static final int CHANNEL_MANAGER_LIST_TYPED = 1230243907;
		public static final int CHANNEL_MANAGER_FIND_BY_REF = 1230243908;
		public static final int QUENCH_NOT_ENABLED = 1230243909;
	}
	public interface INV_OBJREF {
		public static final int CHANNEL_BEING_DESTROYED = 1230243904;
		public static final int FILTER_BEING_DESTROYED = 1230243905;
	}
	public interface INTERNAL {
		public static final int CHANNEL_CREATION_FAILURE = 1230243904;
		public static final int UNKNOWN_FL_IDENTCNT_FAILURE = 1230243905;
		public static final int UNKNOWN_FL_ALLOCIDENT_FAILURE = 1230243906;
		public static final int UNKNOWN_FL_IDENTLOAD_FAILURE = 1230243907;
		public static final int UNKNOWN_FL_COPYIDENT_FAILURE = 1230243908;
		public static final int UNKNOWN_INVALID_CONSTRAINT_FAILURE = 1230243909;
	}
	/**
	 * UNKNOWN here is SMCID + 0 on this base; the locator codes also define INITIALIZE.UNKNOWN, at
	 * 1230244610, so the two values differ.
	 */
	public interface INITIALIZE {
		public static final int UNKNOWN = 1230243904;
		public static final int DB_NOT_CONFIGURED = 1230243905;
		public static final int INVALID_DB_CONFIGURATION = 1230243906;
		public static final int LICENSE_UNAVAILABLE = 1230243907;
		public static final int INVALID_LOCATOR_REF_IN_CFG = 1230243908;
		public static final int NO_POA_REGISTRY_IN_IMR = 1230243909;
	}
	/**
	 * Three codes, SMCID + 0 to SMCID + 2 (1230243904 to 1230243906).
	 */
	public interface IMP_LIMIT {
		public static final int CHANNEL_QUEUE_OVERFLOW = 1230243904;
		public static final int OS_IMPOSED_THREAD_LIMIT = 1230243905;
		public static final int MAX_CHANNELS_EXCEEDED = 1230243906;
	}
	/**
	 * Six codes, offsets 0 to 5, with STARTTIME_STOPTIME_MISMATCH last at 1230243909.
	 */
	public interface BAD_QOS {
		public static final int BAD_PRIORITY_VALUE = 1230243904;
		public static final int BAD_STOPTIME_VALUE = 1230243905;
		public static final int BAD_STARTTIME_VALUE = 1230243906;
		public static final int BAD_TIMEOUT_VALUE = 1230243907;
		public static final int BAD_EVENTRELIABILITY_VALUE = 1230243908;
		public static final int STARTTIME_STOPTIME_MISMATCH = 1230243909;
	}
	public interface BAD_PARAM {
		public static final int NIL_CALLBACK_IOR = 1230243904;
		public static final int INVALID_DATA_TYPE = 1230243905;
	}
}
