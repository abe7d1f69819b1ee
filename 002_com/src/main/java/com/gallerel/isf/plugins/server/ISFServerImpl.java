/*
 * Keeps one process-wide server object that prepares a configuration map, passes it to a
 * ServiceManager and resolves server services from it. initialize fills the caller's map in place:
 * it sets up the binding registry and optional native logging, applies the version 1.0 or 2.0
 * defaults, and writes the services list and one service.<name>.factory entry for each listed
 * service before the manager is created. Before initialize, getService throws NotFound and
 * isShutdown reports true. shutdown discards both the manager and the singleton, so the next
 * getInstance returns a new, uninitialized server.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.BadState;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.Service;
import com.gallerel.isf.service.ServiceManager;
import com.gallerel.isf.service.ShutdownFailure;
import com.gallerel.isf.service.server.ServerConfigTags;
import com.gallerel.isf.service.server.ServerService;
import com.gallerel.isf.types.NotFound;
import com.gallerel.security.logging.Log4jToNative;
import com.gallerel.security.logging.NativeLogConfig;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implementation of ISF server interface.
 * 
 */
public class ISFServerImpl implements ServerConfigTags {

    /**
     * Created lazily by getInstance and reset to null by shutdown.
     */
    private static ISFServerImpl instance = null;
    /**
     * Stays null until initialize runs and again after shutdown; it also serves as the flag that
     * makes repeat initialize calls do nothing.
     */
    private ServiceManager mgr = null;
    private Map props = null;

    /**
     * Synchronized on the class so that two threads cannot each create an instance.
     */
    public synchronized static ISFServerImpl getInstance() {
        if ( instance == null )
            instance = new ISFServerImpl();
        return instance;
    }

    public synchronized void initialize( Map config ) throws InitFailure, BadParam {
        if (mgr == null) {
            //Init supported binding list
            SupportedBinding.init();

            //Init logging service
            initLogging(config);

            //define running mode in 2.0 or 1.0.
            String mode = (String)config.get("isf.server.version");
            // A missing version key counts as 1.0; any value other than "1.0" or "2.0" skips both
            // branches, so the manager is created without services or factory entries being
            // written.
            if (null == mode || "1.0".equals(mode)) {
                loadDefaultConfigV1(config);
            } else if ("2.0".equals(mode)) {
                String services = (String)config.get("services");
                if (services == null) {
                    // Default 2.0 list, used when the config names no services; the tokens are
                    // separated by spaces, as loadServiceConfig expects.
                    services = "AuthenticationService-2.0 AuthzDecisionService-2.0 " +
                    "TokenService-1.0 " + "TransportService-1.0 " + "ReplicateService-1.0";
                }
                loadServiceConfig(config, services);
            }

            // Created only after the map holds its service and factory keys, because the manager
            // is given that same filled map.
            mgr = ServiceManager.initialize( "isf.server.manager", config);
            props = config;
        }
    }

    public ServerService getService(String serviceType) throws NotFound, BadState
    {
        ServerService service = null;
        
        if( mgr != null )
        {
            // A registered service that is not a ServerService is treated like an unregistered one
            // and ends in NotFound.
            Service baseservice = mgr.getService(serviceType);
            if (baseservice instanceof ServerService)
            service = (ServerService)baseservice;
        }
        if (service == null)
        {
            throw new NotFound(
            ErrorCodes.ERR_NO_SUCH_SERVICE,
            "An attempt to resolve a Service failed because the service "
            + "type " + serviceType + " has not been registered "
            + "with the ServiceManager on which the resolution operation "
            + "was performed." );
        }
        
        return service;
    }

    public void shutdown() throws ShutdownFailure {
        if ( mgr != null ) {
            mgr.shutdown();
            mgr = null;
            // Clearing the singleton lets a later getInstance build a fresh server that needs
            // initialize again.
            instance = null;
        }
    }

    public boolean isShutdown() {
        if ( mgr == null ) return true;
        else return mgr.isShutdown();
    }

    // load default ISF service configuration.
    private void loadDefaultConfigV1( Map config )
    {
        String services = "AuthenticationService-1.0 "
                         + "AuthzDecisionService-1.0 "
                         + "TokenService-1.0 "
                         + "TransportService-1.0 "
                         + "ReplicateService-1.0";
        loadServiceConfig(config, services);

        // Only the 1.0 defaults register token binding elements, SAMLToken and SSOToken, each
        // mapped to its factory class below.
        config.put( "service.TokenService-1.0.binding_elements", "SAMLToken SSOToken" );

        config.put( "service.TokenService-1.0.binding_element.SAMLToken.factory", "com.gallerel.isf.binding.server.token.SAMLTokenBindingElementFactory" );
        config.put( "service.TokenService-1.0.binding_element.SSOToken.factory", "com.gallerel.isf.binding.server.token.SSOTokenBindingElementFactory" );
    }

    /**
     *
     * @param config container of default configuration
     * @param services user defined supported binding list
     *        separated by space
     */
    public void loadServiceConfig( Map config, String services) {
        //Validate supported binding
        String adapterList = (String)config.get("isf.server.supported_bindings");
        // When a supported-bindings key exists, the whole services string must appear in it as one
        // substring, not token by token: with "A B C" supported, services "A B" passes but "A C"
        // fails.
        if (null != adapterList) {
            //make sure specified services binding all supported
            if (adapterList.indexOf(services) < 0) {
                throw new InitFailure(
                ErrorCodes.ERR_BINDING_NOT_SUPPORTED,
                "Specified binding " + services +
                " is not supported");
            }

            //read specified service binding list
            adapterList = (String)config.get(services);
            // The lookup just above uses the whole services string as a config key; its value
            // becomes the list actually loaded, and a missing key aborts startup.
            if (adapterList == null) {
                //could not find supported identifier list
                throw new InitFailure(
                ErrorCodes.ERR_NO_BINDING_LISTS_DEFINED,
                "Supported inding list is not defined");
            }
            //take only specified supported service list
            services = adapterList;
        }

        //add default service definition
        if (services.indexOf("ReplicateService-1.0") < 0) {
            // Replicate and Transport services are appended when absent, so
            // "AuthenticationService-2.0" becomes "AuthenticationService-2.0 ReplicateService-1.0
            // TransportService-1.0".
            services = services + " ReplicateService-1.0";
        }
        if (services.indexOf("TransportService-1.0") < 0) {
            services = services + " TransportService-1.0";
        }

        // The final list is written back so the manager sees exactly the services that factory
        // keys are made for below.
        config.put( "services", services );

        StringTokenizer st = new StringTokenizer(services);
        while( st.hasMoreTokens() ) {
            String tok = st.nextToken();

            // Each token needs an entry in the SupportedBinding registry; the first unknown token
            // aborts with InitFailure, after factory keys for earlier tokens are already in the
            // map.
            if (!isServiceSupported(tok)) {
                throw new InitFailure(
                ErrorCodes.ERR_BINDING_NOT_SUPPORTED,
                "Specified binding " + tok +
                " is not supported");
            }

            // Produces keys such as service.TokenService-1.0.factory, valued with the registry's
            // entry for that token.
            config.put( "service." + tok + ".factory",
            	SupportedBinding.supportedBindingList.get(tok));
        }
    }

    private boolean isServiceSupported(String service) {
        if (SupportedBinding.supportedBindingList.get(service)== null) {
            return false;
        }

        return true;
    }

    private void initLogging(Map config)
    {
        boolean is_using_nlog = false;

        //Determine logging mechanism
        String loggingService = (String)config.get("isf.server.logging.use_native_log");
        // Only the value "true", in any letter case, turns on native logging; otherwise no logging
        // is set up here.
        if (null != loggingService && loggingService.equalsIgnoreCase("true")) {
            is_using_nlog = true;
        }
        //Init logging mechanism
        if (is_using_nlog) {
            //Load native log configuration
            NativeLogConfig logConfig = null;
            // The map must hold a NativeLogConfig object under this key, not a string; any other
            // type fails with ClassCastException.
            logConfig = (NativeLogConfig)config.get("isf.server.logging.native_log_config");
            //init native logging
            Log4jToNative l2n = new Log4jToNative(logConfig);
            l2n.initLogging();
        }
    }
}
