/*
 * ORB plug-in that registers itself with the plug-in manager singleton when constructed and
 * ignores a duplicate registration. It answers ORB_init by delegating to createPerORBState, which
 * builds a CLServletPerORBState.
 */
package com.gallerel.servlet.classloaderservlet;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

public class CLServletPlugin extends org.omg.CORBA.LocalObject 
      implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn {

    static final String PLUGIN_NAME = "it_classloader_servlet";

    /**
     * The type stays 0, since nothing here changes it.
     */
    private short plugin_type = 0;

    public CLServletPlugin() {
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered alreadyRegisteredEx) { }
    }

    public String name() {
       return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(org.omg.CORBA.ORB orb)
    {
        return new CLServletPerORBState(orb);
    }

    public short type() {
        return plugin_type;
    }

    public PerORBState ORB_init(org.omg.CORBA.ORB orb) {
        return this.createPerORBState(orb);
    }

}
