/*
 * An ORB plug-in that registers itself with the plug-in manager singleton when it is constructed.
 * For each ORB passed to ORB_init, it creates a fresh EGMIOPComponentPerORBStateImpl.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.ORB;

public class EGMIOPComponentORBPlugInImpl
        extends org.omg.CORBA.LocalObject
        implements ORBPlugIn {

    private final static String PLUGIN_NAME = "egmiop_component";
    private final static short  PLUGIN_TYPE = 0;

    public EGMIOPComponentORBPlugInImpl() {
        try {
            // AlreadyRegistered is ignored, so constructing a second instance is not an error.
            PlugInManagerImpl.instance().register_plugin(this);
        } catch(AlreadyRegistered ex) {}
    }

    /**
     * Implementation of java.lang.Object
     */
    public String   toString() {
        // Yields "egmiop_component plugin".
        return name() + " plugin";
    }

    /**
     * Implementation of com.gallerel.corba.IT_PlugIn.PlugIn
     */
    public short    type() {
        return  PLUGIN_TYPE;
    }

    public String   name() {
        return  PLUGIN_NAME;
    }

    /**
     * Implementation of com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
     */
    public PerORBState  ORB_init(ORB orb) {
        return  new EGMIOPComponentPerORBStateImpl(orb);
    }
}
