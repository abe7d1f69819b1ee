/*
 * Registers the x509 ORB plug-in with the global plug-in manager and, for each ORB it is
 * initialised for, returns a state object that publishes the certificate factory under IT_X509.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

//
// ORBPlugIn implementation for the x509 plugin.
//
public class X509PlugIn 
extends LocalObject implements ORBPlugIn
{
    /**
     * Constructor - registers the plugin.
     */
    public X509PlugIn()
    {
        // An AlreadyRegistered plug-in is ignored, so constructing this class a second time is
        // harmless.
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ex) {
            // ignore already registered
        }
    }


    public final short type() {
        return 0;
    }


    public String name() {
        return "x509";
    }


    public PerORBState ORB_init(ORB orb)
    {
        // A new state object is created per ORB; its constructor performs the registration.
        return new X509PlugInORBState(orb);
    }


} // X509PlugIn
