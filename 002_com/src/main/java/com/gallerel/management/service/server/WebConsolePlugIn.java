/*
 * Acts as the plug-in that sets up a WebConsoleHelper for the management service. The constructor
 * registers this object with the PlugInManagerImpl singleton. load_plugin then builds the helper
 * from the outlet's root POA and management service, and init hands off to that helper, so the
 * calls must come in that order. clean_up and pre_orb_shutdown only drop the helper reference, and
 * unload_plugin unregisters under the name "webconsole".
 */
package com.gallerel.management.service.server;

import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.management.IT_ManagementPlugIn.Outlet;
import com.gallerel.management.IT_ManagementPlugIn.PlugIn;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.common.WebConsoleHelper;

import org.omg.CORBA.LocalObject;
import org.omg.PortableServer.POA;

/****************************************************************************
 * <p>
 * This PlugIn creates and initializes a WebConsoleHelper object used to
 * support the WebConsole.
 * <p>
 ****************************************************************************/


public class
WebConsolePlugIn
    extends LocalObject
    implements PlugIn
{

    /**
     * Used both by name() and as the key for unregister_plugin, and toString builds "webconsole
     * plugin" from it.
     */
    private static final String PLUGIN_NAME = "webconsole" ;


    public
    WebConsolePlugIn() 
    {
        super();

        try 
        {
            // register the plugin with the PlugInManager
            PlugInManagerImpl.instance() .register_plugin( this );
        } 
        catch( AlreadyRegistered arex ) 
        { 
            // A duplicate registration is only printed, and construction still completes.
            arex.printStackTrace(); 
        }
    }

    public void
    load_plugin( Outlet msOutlet ) 
    {
        // A null outlet leaves the helper null, so init must not run until a non-null outlet has
        // been loaded.
        if( msOutlet != null ) {

            POA poa = msOutlet.root_poa();
            ManagementService ms = msOutlet.management_service();

            m_webConsoleHelper = new WebConsoleHelper( poa, ms );
        }
    }

    public boolean
    init() 
    {
        // Returns whatever the helper's own init reports.
        boolean result = m_webConsoleHelper.init();

        return result;
    }

    public void
    unload_plugin() 
    {
        try 
        { 
            PlugInManagerImpl.instance() .unregister_plugin( PLUGIN_NAME ); 
        }
        catch( UnregisterFailed urex ) 
        { 
            urex.printStackTrace(); 
        }
        catch( Exception ex ) 
        { 
            // Any other failure from the manager is also only printed, so unloading never throws
            // to the caller.
            ex.printStackTrace(); 
        }
    }

    public void
    clean_up() 
    { 
        // Only the reference is released; nothing here asks the helper to stop its work.
        m_webConsoleHelper = null;
    }

    public void
    pre_orb_shutdown() 
    {
        m_webConsoleHelper = null;
    }

    public String
    toString()
    {
        return name() + " plugin";
    }

    public String
    name() 
    { 
        return PLUGIN_NAME; 
    }

    public short 
    type() 
    { 
        return m_pluginType ; 
    }

    private final short m_pluginType = 1; 

    private WebConsoleHelper m_webConsoleHelper = null;

}
