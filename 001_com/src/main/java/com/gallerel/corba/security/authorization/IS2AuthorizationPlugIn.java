/*
 * Registers itself with the plugin manager singleton when constructed, then creates one
 * IS2AuthorizationPerORBState for each ORB passed to ORB_init. The plugin reports the name
 * it_is2_authorization and type 0.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * IS2 authorization ORB plugin
 */
public class IS2AuthorizationPlugIn extends LocalObject
                                    implements ORBPlugIn {
    private short plugin_type = 0;
    public final static String PLUGIN_NAME = "it_is2_authorization";
    public IS2AuthorizationPlugIn() {
		try {
	        // AlreadyRegistered is swallowed, so constructing the plugin a second time does not
	        // fail.
	        PlugInManagerImpl.instance().register_plugin(this);
		} catch (AlreadyRegistered e) {
			// do nothing. This is OK.
		}
    }
	public PerORBState ORB_init(ORB anOrb) {
        IS2AuthorizationPerORBState is2AuthorizationPerORBState = new IS2AuthorizationPerORBState(anOrb);
	return is2AuthorizationPerORBState;
    }
    public String name() {
        return PLUGIN_NAME;
    }
    public short type() {
        return plugin_type;
    }
}
