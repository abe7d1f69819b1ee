/*
 * Registers the isf_login plug-in with the plug-in manager singleton when it is constructed. It
 * gives each ORB that initializes it a new LoginPerORBState.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.ORB;

public class LoginPlugIn extends org.omg.CORBA.LocalObject implements ORBPlugIn
{

    private short plugin_type = 0;

    public static final String PLUGIN_NAME = "isf_login";

    public LoginPlugIn() {
        try {
            // AlreadyRegistered is ignored, so constructing another instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ex) {}
    }

    public PerORBState ORB_init(ORB orb) {
      return new LoginPerORBState(orb);
    }

    public short type() {
      // Always reports type 0, since plugin_type is never changed.
      return plugin_type;
    }

    public String name() {
      return PLUGIN_NAME;
    }

}
