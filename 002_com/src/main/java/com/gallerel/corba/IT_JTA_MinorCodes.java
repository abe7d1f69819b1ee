/*
 * Holds int minor codes in three groups, each counting up from SMCID = 1230245440.
 */
package com.gallerel.corba;

public interface IT_JTA_MinorCodes {
	public static final int SMCID = 1230245440;
	public interface OBJECT_NOT_EXIST {
		public static final int NO_SUCH_XID = 1230245440;
	}
	public interface INTERNAL {
		public static final int CANNOT_CREATE_POA = 1230245440;
		public static final int CANNOT_SET_DEFAULT_POA_SERVANT = 1230245441;
		public static final int UNEXPECTED_XA_ERROR = 1230245442;
		public static final int UNABLE_TO_OBTAIN_OBJECT_ID = 1230245443;
		/**
		 * DEPENDANT_PLUGIN_NOT_LOADED is SMCID + 4 here but SMCID + 0 under INITIALIZE.
		 */
		public static final int DEPENDANT_PLUGIN_NOT_LOADED = 1230245444;
		public static final int CANNOT_CREATE_RESOURCE_REF = 1230245445;
	}
	public interface INITIALIZE {
		public static final int DEPENDANT_PLUGIN_NOT_LOADED = 1230245440;
	}
}
