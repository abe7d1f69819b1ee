package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of ServiceManagerPlugIn.
 */
public class ServiceManagerPlugIn extends LocalObject implements ORBPlugIn {

    /**
     * Constructor.
     * Must register the plugin name upon creation.
     */
    public ServiceManagerPlugIn() {
        // register the plugin with the PlugInManager
        try {
            // Registering a second instance is tolerated; the one registered first stays in the
            // manager.
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered ar) {
            // do nothing
            // the plugin may have been previously registered
            // if so it will be in the PlugInManager
        }
    }

    /**
     * Type of ORBPlugIn.
     */
    public short type() {
        return plugin_type;
    }

    /**
     * Name of the plugin as known to the ORB.
     */
    public String name() {
        return PLUGIN_NAME;
    }

    /**
     * Creates and returns a new PerORBState object when invoked.
     * This is used by the ORB to create the PerORBState object
     * upon ORB_init
     */
    public PerORBState ORB_init(ORB orb) {
        // Called once per ORB during ORB_init, so each ORB gets its own state object, all sharing
        // the static service manager.
        return new ServiceManagerPerORBState(orb);
    }

    /**
     * The plugin type.
     */
    private final short plugin_type = 0;

    /**
     * The plugin name.
     */
    public static final String PLUGIN_NAME = "it_service_manager";
}
