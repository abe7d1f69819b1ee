package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/***

 * Class
 * 	com.gallerel.protocol.http.HTTPPlugIn
 *
 * Description
 * 	The HTTP ORB plugin.
 * 	Plugs the HTTP protocol into the ORB.
 *
 * Constructor(s)
 *
 * Methods
 *	toString
 * 	type
 * 	name
 *	ORB_init
 ***/
public class HTTPPlugIn extends LocalObject implements ORBPlugIn {

    private static final String PLUGIN_NAME = "http";
    
    private short m_plugin_type = 0;

    public						 
    HTTPPlugIn() {

	/**
	// The constructor registers this instance with
	// the plugin manager.
	**/
	try{

	    // Constructing the plugin registers it, and a second instance is ignored silently when it
	    // is already registered.
	    PlugInManagerImpl.instance().register_plugin(this);

	}catch(AlreadyRegistered ar){}
    }

    public String
    toString() {
    
	return name() + " plugin";
    }

    public short
    type() {

	return m_plugin_type;
    }

    public String
    name() {

	return PLUGIN_NAME;
    }

    public PerORBState 
    ORB_init(ORB orb) {

	// Every ORB gets its own state with the "http" protocol name and "IT_HTTP" policy prefix, the
	// same as the one-argument state constructor.
	return new HTTPPerORBState(orb, "http", "IT_HTTP");
    }

}
