/*
 * Holds int minor codes in six groups, each counting up from SMCID = 1230242560. This base is 256
 * above the GIOP base, and the GIOP codes reach only their SMCID + 28, so the two ranges do not
 * overlap.
 */
package com.gallerel.corba;

public interface IT_IIOP_MinorCodes {
	public static final int SMCID = 1230242560;
	/**
	 * Three codes, SMCID + 0 to SMCID + 2.
	 */
	public interface TIMEOUT {
		public static final int EXPIRED_DURING_HOST_LOOKUP = 1230242560;
		public static final int EXPIRED_DURING_CONNECTION_CREATION = 1230242561;
		public static final int EXPIRED_DURING_MESSAGE_WRITE = 1230242562;
	}
	public interface INITIALIZE {
		public static final int DEPENDANT_PLUGIN_NOT_LOADED = 1230242560;
	}
	public interface BAD_INV_ORDER {
		public static final int INVALID_INTERCEPTOR_FACTORY_ORDER = 1230242560;
	}
	public interface BAD_PARAM {
		public static final int UNEXPECTED_NULL = 1230242560;
	}
	/**
	 * SOCKET_CREATE_FAILED through INVALID_INTERCEPTOR_STATE hold the same offsets, 1 to 12, here
	 * and in TRANSIENT. HOST_LOOKUP_FAILED, however, is SMCID + 0 here and SMCID + 13 there.
	 */
	public interface COMM_FAILURE {
		public static final int HOST_LOOKUP_FAILED = 1230242560;
		public static final int SOCKET_CREATE_FAILED = 1230242561;
		public static final int SOCKET_CONNECT_FAILED = 1230242562;
		public static final int SOCKET_NOT_INITIALIZED = 1230242563;
		public static final int SOCKET_READ_FAILED = 1230242564;
		public static final int SOCKET_WRITE_FAILED = 1230242565;
		public static final int SOCKET_LISTEN_FAILED = 1230242566;
		public static final int SOCKET_BIND_FAILED = 1230242567;
		public static final int SOCKET_ACCEPT_FAILED = 1230242568;
		public static final int SETSOCKOPT_FAILED = 1230242569;
		public static final int SOCKET_KERNEL_PORT = 1230242570;
		public static final int PORT_ALLOCATION_FAILED = 1230242571;
		public static final int INVALID_INTERCEPTOR_STATE = 1230242572;
	}
	/**
	 * UNKNOWN_HOSTNAME takes offset 0 where COMM_FAILURE has HOST_LOOKUP_FAILED.
	 */
	public interface TRANSIENT {
		public static final int UNKNOWN_HOSTNAME = 1230242560;
		public static final int SOCKET_CREATE_FAILED = 1230242561;
		public static final int SOCKET_CONNECT_FAILED = 1230242562;
		public static final int SOCKET_NOT_INITIALIZED = 1230242563;
		public static final int SOCKET_READ_FAILED = 1230242564;
		public static final int SOCKET_WRITE_FAILED = 1230242565;
		public static final int SOCKET_LISTEN_FAILED = 1230242566;
		public static final int SOCKET_BIND_FAILED = 1230242567;
		public static final int SOCKET_ACCEPT_FAILED = 1230242568;
		public static final int SETSOCKOPT_FAILED = 1230242569;
		public static final int SOCKET_KERNEL_PORT = 1230242570;
		public static final int PORT_ALLOCATION_FAILED = 1230242571;
		public static final int INVALID_INTERCEPTOR_STATE = 1230242572;
		/**
		 * Offsets 13 to 15 (1230242573 to 1230242575) exist only in this group; the TLS minor
		 * codes give these three names the same offsets on their own base.
		 */
		public static final int HOST_LOOKUP_FAILED = 1230242573;
		public static final int HOST_LOOKUP_TIMEOUT = 1230242574;
		public static final int CONNECTION_CREATION_TIMEOUT = 1230242575;
	}
}
