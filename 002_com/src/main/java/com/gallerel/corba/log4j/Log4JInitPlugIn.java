/*
 * Connects log4j setup to ORB startup. Creating the plugin registers it with the plugin manager,
 * and each ORB_init call builds a Log4JInitPerORBState, whose constructor performs the
 * initialization.
 */
package com.gallerel.corba.log4j;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

/**
 *  Log4JInitPlugIn initializes the log4j logging API.
 */
public class Log4JInitPlugIn extends org.omg.CORBA.LocalObject 
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
    private short plugin_type;
    public final static String PLUGIN_NAME = "it_log4j";

    public Log4JInitPlugIn() {
        plugin_type = 0;
        // AlreadyRegistered is swallowed, so a duplicate instance still constructs.
        try {
            com.gallerel.corba.art.plugin.PlugInManagerImpl
                .instance().register_plugin (this);
        } catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered e) {
        }
    }

    // implementation of ORBPlugin
    // init ORB-related information during ORB init
    public PerORBState ORB_init (org.omg.CORBA.ORB orb)  {
        // log4j is configured again for every ORB that is initialized.
        return new Log4JInitPerORBState(orb);
    }

    public short type() { return plugin_type; }
    public String name() { return PLUGIN_NAME; }

}
