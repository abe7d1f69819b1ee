/*
 * Registers the service bindings the server plugin knows, keyed by binding name (service plus
 * version), with the fully qualified factory class name for each. Two space-separated default
 * lists give the v1 and v2 binding sets. Both lists share the token, transport and replicate
 * bindings and differ only in the authentication and authz versions. The map stays empty until the
 * package-private init runs, so lookups before init find nothing.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.service.server.ServerConfigTags;

import java.util.Map;
import java.util.TreeMap;

public class SupportedBinding implements ServerConfigTags {
        public static final String TRANSPORT_SERVICE_1     = "TransportService-1.0";
	public static final String REPLICATE_SERVICE_1     = "ReplicateService-1.0";
        
        private static final String AUTHN_SERVICE_1_FACTORY = 
        "com.gallerel.isf.plugins.server.v1.AuthenticationServiceFactory";
        private static final String AUTHN_SERVICE_2_FACTORY = 
        "com.gallerel.isf.plugins.server.AuthenticationServiceFactory";
        private static final String AUTHZ_SERVICE_1_FACTORY = 
        "com.gallerel.isf.plugins.server.v1.AuthzDecisionServiceFactory";
        private static final String AUTHZ_SERVICE_2_FACTORY = 
        "com.gallerel.isf.plugins.server.ServerAuthzDecisionServiceFactory";
        private static final String TOKEN_SERVICE_1_FACTORY =    
        "com.gallerel.isf.plugins.TokenServiceFactory";
	private static final String TRANSPORT_SERVICE_1_FACTORY =    
        "com.gallerel.isf.plugins.server.TransportServiceFactory";
	private static final String REPLICATE_SERVICE_1_FACTORY =    
        "com.gallerel.isf.plugins.server.ReplicationServiceFactory";
        
        /**
         * Space-separated names, each of which init puts into the map as a key, so splitting this
         * string on spaces yields five keys that resolve to factories once init has run.
         */
        public static final String TAG_ISF_DEFAULT_V1_BINDINGS = 
        "AuthenticationService-1.0" + " " +
	"AuthzDecisionService-1.0" + " " +
        "TokenService-1.0" + " " + TRANSPORT_SERVICE_1 + " " +
        REPLICATE_SERVICE_1;

        public static final String TAG_ISF_DEFAULT_V2_BINDINGS = 
        "AuthenticationService-2.0" + " " +
	"AuthzDecisionService-2.0" + " " +
        "TokenService-1.0" + " " + TRANSPORT_SERVICE_1 + " " +
        REPLICATE_SERVICE_1;
       
        /**
         * Raw TreeMap, so keys iterate in string order, for example AuthenticationService-1.0
         * before AuthenticationService-2.0; it is public and mutable, and entries added elsewhere
         * sit beside the ones from init.
         */
        public static Map supportedBindingList = new TreeMap();
        
        /**
         * Calling this more than once puts the same seven keys again with the same values, so the
         * map keeps seven entries.
         */
        static void init () {
                supportedBindingList.put("AuthenticationService-1.0",
                                AUTHN_SERVICE_1_FACTORY);
                supportedBindingList.put("AuthenticationService-2.0",
                                AUTHN_SERVICE_2_FACTORY);
                supportedBindingList.put("AuthzDecisionService-1.0",
                                AUTHZ_SERVICE_1_FACTORY);
                supportedBindingList.put("AuthzDecisionService-2.0",
                                AUTHZ_SERVICE_2_FACTORY);
                supportedBindingList.put("TokenService-1.0",
                                TOKEN_SERVICE_1_FACTORY);
                supportedBindingList.put(TRANSPORT_SERVICE_1,
                                TRANSPORT_SERVICE_1_FACTORY);
		supportedBindingList.put(REPLICATE_SERVICE_1,
                                REPLICATE_SERVICE_1_FACTORY);
                
        }
}
