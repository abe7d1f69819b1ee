package com.gallerel.webservices.art.security;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.SecurityService;

import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

/**
 * The web-service container's connection to the security service, registered on the container's
 * ORB as the initial reference "security_service"; services authenticate their callers through
 * its AuthManager. As the per-ORB state of the it_ws_security plug-in it takes the AuthManager the
 * security service gives for the plug-in's settings (plugins:it_ws_security:is2_properties, the
 * security service's properties as "name=value" strings, e.g. the URL of the security server).
 */
public class SecurityServicePerORBState extends com.gallerel.servlet.plugin.BasePerORBState {

    static final String IS2_PROPERTIES = "plugins:" + SecurityServicePlugIn.PLUGIN_NAME + ":is2_properties";

    private final AuthManager _authManager;

    /**
     * Takes a ready AuthManager without an ORB; nothing is registered as an initial reference.
     */
    public SecurityServicePerORBState(AuthManager authManager) {
        _authManager = authManager;
    }

    public SecurityServicePerORBState(ORB orb) {
        super(orb);
        Properties props = new Properties();
        ConfigListHolder list = new ConfigListHolder();
        try {
            if (getConfiguration().get_list(IS2_PROPERTIES, list)) {
                for (int i = 0; i < list.value.length; i++) {
                    // Each entry splits at its first '=', so "a = b=c" gives name "a" and value
                    // "b=c"; an entry without '=' makes substring throw, reported as INITIALIZE.
                    int eq = list.value[i].indexOf('=');
                    props.setProperty(list.value[i].substring(0, eq).trim(), list.value[i].substring(eq + 1).trim());
                }
            }
            _authManager = SecurityService.instance().getAuthManager(props);
        } catch (Exception ex) {
            throw new INITIALIZE("no connection to the security service: " + ex);
        }
        // Registered only after the AuthManager is obtained, so a failed connection leaves no
        // security_service reference.
        registerInitialReference("security_service", this);
    }

    public AuthManager getAuthManager() {
        return _authManager;
    }
}
