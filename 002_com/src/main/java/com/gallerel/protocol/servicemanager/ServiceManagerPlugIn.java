/*
 * ORB plug-in that registers itself with the plug-in manager singleton when constructed. On each
 * ORB_init it returns a new per-ORB state, and that state registers its service manager as an
 * initial reference of the given ORB.
 */
package com.gallerel.protocol.servicemanager;

import org.omg.CORBA.LocalObject;

public class ServiceManagerPlugIn extends LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
    private final short plugin_type = 0;
    public static final String PLUGIN_NAME = "it_service_manager";

    /** Register instance of plugin upon instantiation.
     */
    public ServiceManagerPlugIn()
    {
        try
        {
            // If the manager reports the plug-in as already registered, the exception is ignored
            // and construction still succeeds.
            com.gallerel.corba.art.plugin.PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ar)
        {
        }
    }

    public short type()
    {
        return plugin_type;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    public com.gallerel.corba.IT_ORBPlugIn.PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {
        return new ServiceManagerPerORBState(orb);
    }
}
