/*
 * Registers one portable-interceptor plug-in with the PlugInManagerImpl singleton when it is
 * constructed. For each ORB it is initialised against, it returns a new PIPerORBStateImpl that
 * holds that ORB's interceptor state.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class PIORBPlugInImpl
    extends LocalObject
    implements ORBPlugIn
{
    private final static String PLUGIN_NAME="portable_interceptor";
    private final static short  PLUGIN_TYPE=0;

    public PIORBPlugInImpl()
    {
        // A repeated registration raises AlreadyRegistered, which is swallowed so that building
        // another instance still succeeds.
        try  
        {        
            PlugInManagerImpl.instance().register_plugin(this);
        } catch(AlreadyRegistered ex){}
    }

    public String toString()
    {  
        return (new StringBuffer()).append(name()).append(" plugin").toString();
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
        return new PIPerORBStateImpl(orb);
    }

}
