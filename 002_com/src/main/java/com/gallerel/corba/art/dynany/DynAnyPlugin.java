/*
 * ORB plugin that installs the DynamicAny factory. Constructing it registers it with the plugin
 * manager singleton and ignores a duplicate registration. For each ORB it initializes, it creates
 * one DynAnyFactoryImpl bound to that ORB and publishes it as the initial reference
 * "DynAnyFactory". It keeps no state for each ORB.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.DynamicAny.DynAnyFactory;

//DynAny plugin class

public class DynAnyPlugin extends LocalObject implements ORBPlugIn {
    private static final String PLUGIN_NAME = "dynamic_any";

    private short m_plugin_type = (short) 0;

    /**
     * When the plugin is already registered, AlreadyRegistered is swallowed, so constructing a
     * second instance still succeeds.
     */
    public DynAnyPlugin() {
        // register with the plugin manager if possible
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered e) {
            // the plugin was already registered so press on regardless
        }
    }

    public String toString() {
        return "DynAnyPlugin";
    }

    // ////////////////////////////////////////////////////////////////////
    // com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn methods
    // ////////////////////////////////////////////////////////////////////

    public short type() {
        return m_plugin_type;
    }

    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState ORB_init(ORB core) {
        // Each ORB gets its own factory. The cast requires core to be an ORBImpl, and null is
        // returned because no state is kept for each ORB.
        DynAnyFactory dynfactory = new DynAnyFactoryImpl(core);
        ((ORBImpl) core).it_register_initial_reference("DynAnyFactory", dynfactory, false);

        return null;
    }
}
