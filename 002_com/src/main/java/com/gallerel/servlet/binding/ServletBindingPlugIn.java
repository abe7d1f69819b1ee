/*
 * ORB plug-in that registers itself with the PlugInManagerImpl singleton when constructed and
 * creates a new ServletBindingPerORBState for each ORB passed to ORB_init.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ServletBindingPlugIn
    extends LocalObject
    implements ORBPlugIn {

    /**
     * Never changed, so type() always returns 0.
     */
    private short m_plugin_type = 0;

    private static final String m_plugin_name =
        "it_servlet_binding_manager";

    public ServletBindingPlugIn() {
        // Get the PlugInManager and register ourselves with
        // it initially.
        try {
            // AlreadyRegistered is swallowed, so constructing another instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e) {}
    }

    /**
     * Simple accessor returning the plugin type.
     */
    public short type() { return m_plugin_type; }

    /**
     * Simple accessor returning the plugin name.
     */
    public String name() { return m_plugin_name; }

    /**
     * Each call builds fresh per-ORB state, which in turn creates and publishes a new
     * ServletBindingManager for that ORB.
     */
    public PerORBState ORB_init(ORB orb) {
        return new ServletBindingPerORBState(orb);
    }

    public String toString() {
        return m_plugin_name;
    }
}
