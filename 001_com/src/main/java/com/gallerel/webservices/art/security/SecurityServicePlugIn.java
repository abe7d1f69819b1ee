package com.gallerel.webservices.art.security;

/**
 * The ORB plug-in of the web-service container's connection to the security service: its per-ORB
 * state registers the initial reference "security_service".
 */
public class SecurityServicePlugIn
    extends com.gallerel.webservices.art.plugin.FirewallBasePlugIn
{
    /**
     * Also forms the configuration scope plugins:it_ws_security of the per-ORB state's settings.
     */
    public static final String PLUGIN_NAME = "it_ws_security";

    public String name()
    {
        return PLUGIN_NAME;
    }

    public String perORBStateClassName()
    {
        // The state class is loaded by this name, so it must match that class's full name.
        return "com.gallerel.webservices.art.security.SecurityServicePerORBState";
    }
}
