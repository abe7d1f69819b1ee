/*
 * Holds int minor codes in eight groups, each counting up from SMCID = 1230245632, so the same
 * value can stand for different codes in different groups.
 */
package com.gallerel.corba;

public interface IT_NAMING_MinorCodes {
	public static final int SMCID = 1230245632;
	public interface PERSIST_STORE {
		public static final int OBJECT_GROUP_DB_ENTRY_CORRUPT = 1230245632;
	}
	/**
	 * Four codes, SMCID + 0 to SMCID + 3. NOT_A_SLAVE is 1230245634 here, distinct from the
	 * locator constant of the same name.
	 */
	public interface BAD_OPERATION {
		public static final int CANNOT_DESTROY_INITIAL_NC = 1230245632;
		public static final int DOES_NOT_SUPPORT_IONA_EXT = 1230245633;
		public static final int NOT_A_SLAVE = 1230245634;
		public static final int NOT_THE_MASTER = 1230245635;
	}
	public interface BAD_PARAM {
		public static final int OBJECT_IS_NIL = 1230245632;
	}
	public interface OBJECT_NOT_EXIST {
		public static final int NAMING_CONTEXT_ID_NOT_FOUND = 1230245632;
		public static final int OBJECT_GROUP_ID_NOT_FOUND = 1230245633;
		public static final int OG_FACTORY_ID_NOT_FOUND = 1230245634;
	}
	public interface NO_PERMISSION {
		public static final int DESTRUCTIVE_METHODS_DISABLED = 1230245632;
	}
	public interface TRANSIENT {
		public static final int MASTER_NAMING_SERVICE_UNAVAILABLE = 1230245632;
		public static final int DELEGATION_TO_MASTER_FAILED = 1230245633;
	}
	public interface BAD_INV_ORDER {
		public static final int PLUGIN_CALL_REENTERED = 1230245632;
	}
	/**
	 * INITIAL_REFERENCE_NOT_FOUND through SLAVE_DATABASE_NOT_READY take offsets 0 to 3 (1230245632
	 * to 1230245635).
	 */
	public interface INITIALIZE {
		public static final int INITIAL_REFERENCE_NOT_FOUND = 1230245632;
		public static final int DB_NOT_CONFIGURED = 1230245633;
		public static final int NO_MASTER_REFERENCE_SPECIFIED = 1230245634;
		public static final int SLAVE_DATABASE_NOT_READY = 1230245635;
	}
}
