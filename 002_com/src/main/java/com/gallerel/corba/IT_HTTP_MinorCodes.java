/*
 * Holds int minor codes in six nested groups, each counting upward by one from SMCID = 1230244288.
 * Values repeat across groups, so a code is read together with its group.
 */
package com.gallerel.corba;

public interface IT_HTTP_MinorCodes {
	public static final int SMCID = 1230244288;
	public interface TIMEOUT {
		public static final int EXPIRED_DURING_CONNECTION_CREATION = 1230244288;
		public static final int EXPIRED_DURING_SEND_REQUEST = 1230244289;
		public static final int EXPIRED_DURING_RECEIVE_RESPONSE = 1230244290;
	}
	/**
	 * CONNECTION_CLOSED_RESERVING_SEND_BANDWIDTH is SMCID + 2 here and SMCID + 6 under TRANSIENT.
	 */
	public interface BAD_INV_ORDER {
		public static final int INVALID_INTERCEPTOR_FACTORY_ORDER = 1230244288;
		public static final int LISTEN_TO = 1230244289;
		public static final int CONNECTION_CLOSED_RESERVING_SEND_BANDWIDTH = 1230244290;
	}
	public interface BAD_PARAM {
		public static final int ADDR_COMPONENT_FACTORY_LOOKUP_FAILED = 1230244288;
	}
	/**
	 * Eight codes with no gaps, SMCID + 0 to SMCID + 7.
	 */
	public interface TRANSIENT {
		public static final int BAD_CONFIGURED_PORT = 1230244288;
		public static final int HOST_LOOKUP_ATTEMPT_FAILED = 1230244289;
		public static final int CREATE_LISTENER = 1230244290;
		public static final int CONNECTION_CREATION_TIMEOUT = 1230244291;
		public static final int SOCKET_CONNECT_FAILED = 1230244292;
		public static final int TIMEOUT_RESERVING_SEND_BANDWIDTH = 1230244293;
		public static final int CONNECTION_CLOSED_RESERVING_SEND_BANDWIDTH = 1230244294;
		public static final int EXCEPTION_RESERVING_SEND_BANDWIDTH = 1230244295;
	}
	public interface COMM_FAILURE {
		public static final int INVALID_INTERCEPTOR_STATE = 1230244288;
		public static final int LOCAL_CONNECTION_CLOSED = 1230244289;
	}
	/**
	 * The first two entries have the same names and offsets 0 and 1 as GIOP INITIALIZE, yet their
	 * values differ because the bases differ (1230244288 versus 1230242304).
	 */
	public interface INITIALIZE {
		public static final int SERVER_BINDING_LIST_SYNTAX = 1230244288;
		public static final int SERVER_BINDING_LIST_UNKNOWN_FACTORY = 1230244289;
		public static final int REQUIRED_PLUGIN_NOT_LOADED = 1230244290;
		public static final int CANNOT_CREATE_LISTENER = 1230244291;
		public static final int COMPATIBLE_TRANSPORT_UNAVAILABLE = 1230244292;
		public static final int PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED = 1230244293;
	}
}
