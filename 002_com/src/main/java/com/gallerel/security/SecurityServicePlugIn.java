/*
 * Registers itself with the plug-in manager singleton when constructed, ignoring AlreadyRegistered
 * so that a repeat construction does not fail. For each ORB passed to ORB_init, it creates a fresh
 * SecurityServicePerORBState, which builds and registers that ORB's security service.
 */
package com.gallerel.security;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class SecurityServicePlugIn extends LocalObject implements ORBPlugIn {
    // a short defining the type of ORB plug-in
    private short plugin_type = 0;
    
    // the string identifying this plug-in
    public static final String PLUGIN_NAME = "it_security_service";
    
    public SecurityServicePlugIn(){
	try {
	    com.gallerel.corba.art.plugin.PlugInManagerImpl.instance().register_plugin(this);
	} catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ex) {
	}
    }
    
    public PerORBState ORB_init(ORB orb) {
	return new SecurityServicePerORBState(orb);
    }
    
    public short type() {
	return plugin_type;
    }
    
    public String name() {
	return PLUGIN_NAME;
    }
}
