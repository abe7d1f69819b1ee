package com.gallerel.isf.service.server;

/**
 * Configuration information stored in the product configuration file.
 *
 * <table border='1' cellspacing = '0' >
 * <tr>
 * <th><i>configuration_tag</i></th>
 * <th>Description</th>
 * </tr>
 * <tr><td>isf.server.properties</td><td> Lists the controlling properties of the
 *         ISFServer. If neither ORB is specified both will be used.
 *         <br>Example: orbs=IONA</td></tr>
 * <tr><td>isf.server.version</td><td> The Security Server supports multiple versions
 *         of the ISF Protocol (similar to the CORBA ORB GIOP). The Server checks that
 *         the client has support for the version(s) it supports.</td></tr>
 * <tr><td>isf.server.supported_bindings</td><td>The names of the bindings that the server
 *         will instantiate when it is started.
 *         <br>Example:
 *         <pre>
 *            com.gallerel.orb.transcriptor_factory = com.gallerel.isf.server.plugins.config.GenericConfigurationFactory
 *            com.gallerel.orb.retrocall_factory = com.gallerel.isf.server.plugins.config.SessionConfigurationFactory
 *            com.gallerel.ws.transcriptor_factory = com.gallerel.isf.server.plugins.config.GenericConfigurationFactory
 *            com.gallerel.ws.retrocall_factory = com.gallerel.isf.server.plugins.config.SessionConfigurationFactory
 *         </pre>
 *         These binding names must match the supported_binding_lists types in the
 *         business_domains and user_domains.
 *         <br>Example:
 *         <pre>
 *             isf.server.supported_bindings = BINDING.CORBA BINDING.SOAP BINDING.HTTP
 *             business_domain.IONA.supported_bindings = BINDING.CORBA BINDING.SOAP BINDING.HTTP
 *         </pre>
 *         </td></tr>
 * </table>
 **/
public interface ServerConfigTags
{
    /**
     * The prefix of configuration properties used by this security service.
     **/
    String TAG_ISF_SERVER_PREFIX = "isf.server.";

    /**
     * The name tag for the service manager.
     **/
    String TAG_ISF_SERVICE_MANAGER_ID = TAG_ISF_SERVER_PREFIX + "manager";

    /**
     * The properties used to control creation of a server instance.
     **/
    String TAG_ISF_SERVER_PROPERTIES = TAG_ISF_SERVER_PREFIX + "properties";

    /**
     * The version of the ISF Protocol supported by the Security Server.
     **/
    String TAG_ISF_SERVER_VERSION = TAG_ISF_SERVER_PREFIX + "version";

    /**
     * The list of bindings supported by the Security service.
     **/
    String TAG_ISF_SUPPORTED_BINDINGS = TAG_ISF_SERVER_PREFIX + "supported_bindings";

    /**
     * The name of the internal authentication service used by the server.
     * This value is unique within the system.
     **/
    String AUTHN_SERVICE_1 = "AuthenticationService-1.0";
    
    /**
     * The name of the internal authentication service used by the server.
     * This value is unique within the system.
     **/
    String AUTHN_SERVICE_2 = "AuthenticationService-2.0";
    
    /**
     * The name of the internal authorization service used by the server.
     * This value is unique within the system.
     **/
    String AUTHZ_SERVICE_1 = "AuthzDecisionService-1.0";
    
    /**
     * The name of the internal authorization service used by the server.
     * This value is unique within the system.
     **/
    String AUTHZ_SERVICE_2 = "AuthzDecisionService-2.0";
    
    /**
     * The name of the internal token service used by the server.
     * This value is unique within the system.
     **/
    String TOKEN_SERVICE_1 = "TokenService-1.0";
    
    /**
     * When using native log, flag used to enable or disable
     **/
    String USE_NATIVE_LOG = "isf.server.logging.use_native_log";
    
    /**
     * When using native log, this is used to locate the config
     **/
    String NATIVE_LOG_CONFIG = "isf.server.logging.native_log_config";
}
