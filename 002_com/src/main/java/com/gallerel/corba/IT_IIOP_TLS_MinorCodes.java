/*
 * Holds int minor codes in two groups counting up from SMCID = 1230244416.
 */
package com.gallerel.corba;

public interface IT_IIOP_TLS_MinorCodes {
	public static final int SMCID = 1230244416;
	public interface INITIALIZE {
		public static final int DEPENDANT_PLUGIN_NOT_LOADED = 1230244416;
		public static final int PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED = 1230244417;
	}
	public interface TRANSIENT {
		public static final int UNKNOWN_HOSTNAME = 1230244416;
		/**
		 * These three codes sit at offsets 13 to 15, matching the IIOP TRANSIENT offsets for the
		 * same names, which leaves 1 to 12 unused here.
		 */
		public static final int HOST_LOOKUP_FAILED = 1230244429;
		public static final int HOST_LOOKUP_TIMEOUT = 1230244430;
		public static final int CONNECTION_CREATION_TIMEOUT = 1230244431;
	}
}
