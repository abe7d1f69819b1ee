/*
 * Registers itself with the plug-in manager on construction and creates a separate servlet
 * dispatch state for each ORB it is initialised with.
 */
package com.gallerel.protocol.dispatch;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ServletDispatchPlugIn extends LocalObject implements ORBPlugIn {

    private static final String PLUGIN_NAME = "it_servlet_dispatch";

    private short m_plugin_type = 0;

    public ServletDispatchPlugIn() {
        try {
            // An AlreadyRegistered failure is only printed; the object is still constructed.
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered ex) {
            ex.printStackTrace();
        }
    }

    public short type() {
        return m_plugin_type;
    }

    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState ORB_init(ORB orb) {
        // Each call returns a new state, so no state is shared between ORBs.
        return new ServletDispatchPerORBState(orb);
    }

    public String toString() {
        return name() + " plugin";
    }

}
