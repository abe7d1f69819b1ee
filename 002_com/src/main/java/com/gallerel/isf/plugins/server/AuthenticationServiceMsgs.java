/*
 * Defines the message codes for the authentication service's success, failure and lifecycle
 * reports as string constants shared through an interface. A class that implements or imports the
 * interface can use the constants by bare name. The codes cover user, certificate, token and
 * remote token authentication outcomes, adapter loading and closing, security setup, cluster
 * properties and licensing, server IDs, sessions and the single sign-on cache.
 */
package com.gallerel.isf.plugins.server;

/**
 * Message codes for AuthenticationServiceImpl
 * 
 */
public interface AuthenticationServiceMsgs {
	
	/**
	 * Readiness code, kept separate from the four start and stop lifecycle codes further down.
	 */
	public static final String MSG_READY = "ready";
	
	public static final String MSG_USER_AUTH_SUCCESS = "userAuthSuccess";
	
	public static final String MSG_CERT_AUTH_SUCCESS = "certAuthSuccess";
	
	public static final String MSG_TOKEN_AUTH_SUCCESS = "tokenAuthSuccess";
	
	/**
	 * Adapter codes begin here; the codes for load and close failures, and for null adapter class
	 * or name, appear further down.
	 */
	public static final String MSG_NO_ADAPTER = "noAdapter";
	
	/**
	 * Security setup codes: a missing algorithm, a missing provider, and a failed security service
	 * start.
	 */
	public static final String MSG_NO_SECURITY_ALGORITHM = "noSecurityAlgorithm";
	
	public static final String MSG_NO_SECURITY_PROVIDER = "noSecurityProvider";
	
	public static final String MSG_SECURITY_SERVICE_INIT_FAILED = "securityServiceInitFailed";
	
	/**
	 * Cluster codes: absent cluster properties and a cluster exception here, with codes for
	 * properties found, and found in the classpath, further down.
	 */
	public static final String MSG_NO_CLUSTER_PROPERTIES = "noClusterProperties";

	public static final String MSG_CLUSTER_EXCEPTION = "clusterException";
	
	/**
	 * Server ID codes: a parse error, no current ID, and an ID being required.
	 */
	public static final String MSG_PARSE_SERVER_ID_ERROR = "parseServerIDError";
	
	public static final String MSG_NO_CURRENT_SERVER_ID = "noCurrentServerID";
	
	public static final String MSG_NEED_SERVER_ID = "needServerID";
	
	public static final String MSG_USER_AUTH_FAILED = "userAuthFailed";
	
	public static final String MSG_NO_DEFAULT_USER = "noDefaultUser";
	
	public static final String MSG_NO_AUTHZ_INFO = "noAuthzInfo";
	
	public static final String MSG_CERT_AUTH_FAILED = "certAuthFailed";
	
	public static final String MSG_TOKEN_AUTH_FAILED = "tokenAuthFailed";
	
	public static final String MSG_NO_SSO_CACHE = "noSSOCache";
	
	public static final String MSG_NO_AUTHZ_INFO_FOUND = "noAuthzInfoFound";
	
	public static final String MSG_NO_SESSION_MANAGER = "noSessionManager";
	
	public static final String MSG_NO_TOKEN_IN_SESSION = "noTokenInSession";
	
	public static final String MSG_SERVER_NOT_RECOGANIZED = "serverNotRecoganized";
	
	public static final String MSG_CLOSE_ADAPTER_FAILED = "closeAdapterFailed";
	
	public static final String MSG_LOAD_ADAPTER_FAILED = "loadAdapterFailed";
	
	/**
	 * Two numbered variants of the adapter load failure code, each with a string distinct from the
	 * plain one above.
	 */
	public static final String MSG_LOAD_ADAPTER_FAILED_1 = "loadAdapterFailed1";
	
	public static final String MSG_LOAD_ADAPTER_FAILED_2 = "loadAdapterFailed2";
	
	public static final String MSG_TOKEN_NOT_RECOGANIZED = "tokenNotRecoganized";
	
	public static final String MSG_MISSING_PROPERTY = "missingProperty";
	
	public static final String MSG_CERT_PARSE_ERROR = "certParseError";
	
	public static final String MSG_NO_INIT_PROPERTY = "noInitProperty";
	
	public static final String MSG_NULL_ADAPTER_CLASS = "nullAdapterClass";
	
	public static final String MSG_NULL_ADAPTER_NAME = "nullAdapterName";
	
	/**
	 * Licensing codes: an invalid license and a missing cluster license.
	 */
	public static final String MSG_INVALID_LICENSE = "invalidLicense";
	
	public static final String MSG_NO_CLUSTER_LICENSE = "noClusterLicense";

	public static final String MSG_REMOTE_TOKEN_AUTH_SUCCESS = "remoteTokenAuthSucccess";
	
	public static final String MSG_REMOTE_TOKEN_AUTH_FAILED = "remoteTokenAuthFailed";
	
	public static final String MSG_FOUND_CLUSTER_PROP = "foundClusterProp";
	
	public static final String MSG_FOUND_CLUSTER_PROP_IN_CLASSPATH = "foundClusterPropInClasspath";
	
	public static final String MSG_NULL_CERT = "nullCert";
	
	/**
	 * Four lifecycle codes follow, one each for starting, stopping, started and stopped.
	 */
	public static final String MSG_SERVICE_STARTING = "serviceStarting";

	public static final String MSG_SERVICE_STOPPING = "serviceStopping";

	public static final String MSG_SERVICE_STARTED = "serviceStarted";

	public static final String MSG_SERVICE_STOPPED = "serviceStopped";
	
	public static final String MSG_CLIENT_NOT_TRUSTED = "clientNotTrusted";

}
