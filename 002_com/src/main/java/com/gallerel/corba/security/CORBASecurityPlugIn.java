/*
 * ORB plug-in that sets up shared security statics and registers itself with the plug-in manager
 * when constructed, then hands each initialised ORB a CORBASecurityPerORBState.
 */
package com.gallerel.corba.security;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.security.security_level2.CORBASecStatics;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public final class CORBASecurityPlugIn extends LocalObject
                                       implements ORBPlugIn
{
    public CORBASecurityPlugIn()
    {
        // The shared statics are set up first, before the plug-in is handed to the manager.
        CORBASecStatics.init();    
        try
        {
            // A second registration raises AlreadyRegistered, which is ignored so that
            // constructing another instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e)
        {
        }
    }
    
    public String toString()
    {
        return new StringBuffer().append(this.name()).append(" plugin").toString();
    }

    public short type()
    {
        return PLUGIN_TYPE;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState ORB_init(ORB orb)
    {
        CORBASecurityPerORBState state = null;
        // A null ORB gets no state, and null is returned.
        if (orb != null)
        {
            state= new CORBASecurityPerORBState(orb);
        }

        return state;
    }

    private static final String PLUGIN_NAME = "corba_security";
    private static final short PLUGIN_TYPE = 0;
}
