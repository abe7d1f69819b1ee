package com.gallerel.uddi.v2.plugin;

/**
 * The UDDI plug-in for an ORB.
 *
 */
public class UDDIPlugIn
    extends com.gallerel.webservices.art.plugin.FirewallBasePlugIn
{

    /**
     * The UDDI plug-in name. 
     */
    public static final String PLUGIN_NAME  = "it_uddi";

    /**
     * Configuration keys read by UDDIPerORBState.init_complete; each fills the matching
     * placeholder in properties.xml.
     */
    public static final String DB_LOCATION  = "plugins:it_uddi:db_location";
    public static final String DB_MAXROWS   = "plugins:it_uddi:db_maxrows";
    public static final String DB_CONFIG    = "plugins:it_uddi:db_config";


    /**
     * @return The plug-in name.
     */
    public String name ()
    {
        return PLUGIN_NAME;
    }

    
    /**
     * @return The name of the PerORBState class.
     */
    public String perORBStateClassName()
    {
        // Must match the fully qualified name of UDDIPerORBState, which is looked up by this
        // string rather than by a class reference.
        return "com.gallerel.uddi.v2.plugin.UDDIPerORBState";
    }
    
    
}
