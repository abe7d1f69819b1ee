/*
 * Plugs SNMP trap support into the management plugin framework by registering a plugin object with
 * the PlugInManagerImpl singleton when it is constructed and passing its work to an SnmpBridge.
 * load_plugin builds the bridge from the outlet's root POA and management service, and init,
 * clean_up and pre_orb_shutdown all use that bridge, so load_plugin with a non-null outlet must
 * come first. clean_up and pre_orb_shutdown both stop the bridge and drop it, so only one of them
 * can run per load.
 */
package com.gallerel.management.snmp.trap;

import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.management.IT_ManagementPlugIn.Outlet;
import com.gallerel.management.IT_ManagementPlugIn.PlugIn;
import com.gallerel.management.IT_ManagementService.ManagementService;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * Management plugin that registers itself with the plugin manager
 * and delegates its work to a SnmpBridge.
 */
public class SnmpPlugIn extends LocalObject implements PlugIn
{
    public SnmpPlugIn()
    {
        try
        {
            PlugInManagerImpl piManager = PlugInManagerImpl.instance();
            piManager.register_plugin(this);
        }
        catch (AlreadyRegistered ex)
        {
            // A duplicate registration is only traced; the object is still built and usable.
            Util.traceException(ex);
        }
    }

    public void load_plugin(Outlet msOutlet)
    {
        if (msOutlet != null)
        {
            POA rootPOA = msOutlet.root_poa();
            ManagementService ms = msOutlet.management_service();
            m_bridge = new SnmpBridge(rootPOA, ms);
        }
    }

    public boolean init()
    {
        // Returns the bridge's init result unchanged.
        boolean rc = m_bridge.init();
        return rc;
    }

    public void unload_plugin()
    {
        try
        {
            // Unregisters under PLUGIN_NAME, the same value name() returns to the manager.
            PlugInManagerImpl.instance().unregister_plugin(PLUGIN_NAME);
        }
        catch (UnregisterFailed ex)
        {
            Util.traceException(ex);
        }
        catch(Exception e)
        {
            Util.traceException(e);
        }
    }

    public void clean_up()
    {
        m_bridge.stop();
        m_bridge = null;
    }

    public void pre_orb_shutdown()
    {
        m_bridge.stop();
        m_bridge = null;
    }

    public String toString()
    {
        return (name()+" plugin");
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    public short type()
    {
        return m_pluginType;
    }

    private final short m_pluginType = 1;
    private ORB m_orb = null;
    private SnmpBridge m_bridge = null;
    private static final String PLUGIN_NAME = "snmp";

} //SnmpPlugin
