package com.gallerel.corba.art.plugin;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_PlugIn.PlugIn;
import com.gallerel.corba.IT_PlugIn.PlugInIterator;
import com.gallerel.corba.IT_PlugIn.PlugInManager;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.NotRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnloadFailed;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

/**
 * Coordinates the loading and registration of plugins.
 */

public class PlugInManagerImpl extends LocalObject implements PlugInManager
{
    // Set to the seperator that needs to go between elements of the
    // IT config namespace as a string. ie. abc:def references
    // towards def within the abc namespace.
    private static final String IT_NAMESPACE_SEPERATOR = ":";

    /**
     * Manages the ClassLoaderEnvironments used to load plugins.
     */
    private ClassLoaderEnvironmentManager m_ce_manager = new ClassLoaderEnvironmentManager ();

    /**
     * Names of the plugins currently being loaded, so the loader
     * doesn't get into an infinite loop trying to load a plugin it's
     * in the middle of loading already.
     */
    private Vector m_plugins_initialising = new Vector(15);
    private Vector m_registered_plugin_list = new Vector (15);

    public String toString()
    {
        return "Plugin Manager";
    }

    public
    void load_plugin(
        String pInterfaceName,
        Configuration pConfiguration
        )
        throws
            LoadFailed,
            CircularDependency
    {
        // An empty plugin name is ignored.
	    if (pInterfaceName.equals("")) return;

        // Registration happens inside the plugin's instantiation, so a plugin found here counts as
        // loaded.
        PlugIn plugin_temp = null;

	    // Check if the plugin is already registered
	    for (int i = 0; i < m_registered_plugin_list.size(); i++)
	    {
	        plugin_temp = (PlugIn) m_registered_plugin_list.elementAt(i);
	        if (plugin_temp.name().equals(pInterfaceName))
	            return;
	    }

	    // Check if this plugin is already in the process of being loaded.
	    // If so then throw a circular dependency exception.
        for (int i=0;i < m_plugins_initialising.size(); i++)
        {
            if (((String) m_plugins_initialising.elementAt(i))
                .equals(pInterfaceName))
            {
                throw new CircularDependency();
            }
        }

        // Marks this name as in progress before prerequisites load, so a prerequisite that leads
        // back here hits the CircularDependency check above.
        m_plugins_initialising.addElement(pInterfaceName);

        // Check for a list of prerequisite plugins listed under
        // pInterfaceName:PrerequisitePlugIn.
        ConfigListHolder prerequisite_plugins = new ConfigListHolder();

          try
          {
            // Tries to load each of the plugins that are listed next to
            // the prerequiste tag under the config namespace for the plugin
            // being loaded.
            if (pConfiguration.get_list
		(pInterfaceName +
		 IT_NAMESPACE_SEPERATOR +
		 "PrerequisitePlugIn",
		 prerequisite_plugins))
            {
                    // Prerequisites load depth-first, ahead of this plugin, in list order.
                    for (int i = 0; i < prerequisite_plugins.value.length; i++)
                    {
                        // Make sure we don't try to load ourself as a
                        // prerequisite plugin.
                        if (! prerequisite_plugins.value[i].equals (pInterfaceName))
                        {
                            try
                            {
		                        // Load the prerequisite plugins of the plugin being
		                        // loaded ahead of the plugin being loaded.
		                        load_plugin (prerequisite_plugins.value[i],
                                             pConfiguration);
                            }
                            catch (Exception ex)
                            {
                                // The name is removed and LoadFailed is thrown, but the outer
                                // catch of Exception then swallows it, so loading this plugin
                                // carries on.
                                m_plugins_initialising.removeElement (pInterfaceName);
                                throw new LoadFailed (pInterfaceName, ex.toString ());
                            }
                        }
                    }
            }
         }
         catch (TypeMismatch ex)
         {
         }
         catch (Exception ex)
         {
            // A failed prerequisite does not stop loading this plugin.
         }


        // Look up the class name tag under the plugins config namespace
        // for this PlugIn, load the class through its classloader
        // environment and instantiate it.
        StringHolder plugin_class_name = new StringHolder ();
        try
        {
            // Looks up "plugins:<name>:ClassName"; without it the plugin cannot be located.
            if (! pConfiguration.get_string
    		    ("plugins" + IT_NAMESPACE_SEPERATOR + pInterfaceName + IT_NAMESPACE_SEPERATOR + "ClassName",
		         plugin_class_name))
            {
                m_plugins_initialising.removeElement (pInterfaceName);
                throw new LoadFailed (pInterfaceName,
                                      CoreExceptionMessages.FAILED_TO_LOCATE_THIS_PLUGIN_MSG + pInterfaceName + "]");
            }

            // First, load the classloader environment for this plugin interface.
            ClassLoader plugin_classloader;

            try
            {
                plugin_classloader =
                    m_ce_manager.get_classloader(pInterfaceName, pConfiguration);
            }
            catch (CircularDependency ex)
            {
                m_plugins_initialising.removeElement (pInterfaceName);
                throw ex;
            }
            catch (LoadFailed ex)
            {
                // Cannot load the ClassLoaders for the classloader
                // environments, so the plugin stops loading.
                m_plugins_initialising.removeElement (pInterfaceName);
                throw ex;
            }

            // Finally, instantiate it using the loaded classloader
            try
            {
                // Initialising the class (second argument true) runs its static initialisers in
                // the CE's loader before the instance is created.
                Class plugin_class = Class.forName (plugin_class_name.value, true, plugin_classloader);
                // The instance is not kept here; the plugin is expected to register itself during
                // construction.
                PlugIn plugin = (PlugIn) plugin_class.newInstance ();
            }
            catch (Exception ex)
            {
                // The plugin can't be loaded, remove it from the
                // plugins being initialised.
                m_plugins_initialising.removeElement (pInterfaceName);
                throw new LoadFailed(pInterfaceName, ex.toString ());
            }
    	}
    	catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch ex)
    	{
    	}

        // Mark this plugin as no longer being loaded
        m_plugins_initialising.removeElement(pInterfaceName);
    }

    public
    void unload_plugin(
	    String pInterfaceName
        )
	    throws
	        UnloadFailed
    {}

    public
    void register_plugin(
        PlugIn pregister_plugin
        )
        throws
            AlreadyRegistered
    {
	    // Scan the list of added plugins to make sure the added plugin
	    // isn't already in the registered list. If so then throw an
	    // exception, otherwise add it into the plugins already registered.
        PlugIn plugin_temp = null;
        for (int i = 0; i < m_registered_plugin_list.size(); i++)
        {
            plugin_temp = (PlugIn) m_registered_plugin_list.elementAt(i);
            if (plugin_temp.name().equals(pregister_plugin.name()))
                throw new AlreadyRegistered();
        }

	    // Add this plugin to the registered list.
        m_registered_plugin_list.addElement(pregister_plugin);
    }

    /**
     * Synchronized, while register_plugin and load_plugin are not; the Vector still serialises
     * each single call.
     */
    public synchronized
    void unregister_plugin(
        String pinterface_name
        )
        throws
            UnregisterFailed
    {
	    // Locate the index of the plugin name provided. If we cant
	    // find it throw an unregister failed exception. If we locate
	    // it then remove it.
        PlugIn plugin_temp = null;
        for (int i = 0; i < m_registered_plugin_list.size(); i++)
        {
            plugin_temp = (PlugIn) m_registered_plugin_list.elementAt(i);
            if (plugin_temp.name().equals(pinterface_name))
            {
                m_registered_plugin_list.removeElementAt(i);
                return;
            }
        }

        throw new UnregisterFailed();
    }

    public synchronized
    PlugIn get_plugin(
        String pinterface_name,
        Configuration pconfig
        )
        throws
            LoadFailed,
            NotRegistered
    {
        // See if the plugin is already registered. If so then simply
        // return it.
	    PlugIn plugin_temp = null;
        for (int i = 0; i < m_registered_plugin_list.size(); i++)
        {
            plugin_temp = (PlugIn) m_registered_plugin_list.elementAt(i);
            if (plugin_temp.name().equals(pinterface_name))
                return plugin_temp;
        }

	    // PlugIn not found. Try to load it; the plugins must register
	    // themselves when they are instantiated.
	    try {
            // get_plugin holds the manager's lock while loading, so nested get_plugin calls from
            // plugin constructors re-enter on the same thread.
            load_plugin (pinterface_name, pconfig);
    	}
    	catch (CircularDependency ex)
        {
    	    // The plugin is already being loaded, so this is ignored.
        }
    	catch (LoadFailed ex)
        {
    	    throw ex;
    	}
    	catch (Exception ex)
        {
    	    throw new LoadFailed (pinterface_name, ex.toString());
    	}

	    // Now see if it's registered
        for (int i = 0; i < m_registered_plugin_list.size(); i++)
        {
            plugin_temp = (PlugIn) m_registered_plugin_list.elementAt(i);
            if (plugin_temp.name().equals(pinterface_name))
                return plugin_temp;
        }

	    // Plugin is not registered
        throw new NotRegistered();
    }

    public ClassLoaderEnvironmentManager get_ce_manager ()
    {
        return m_ce_manager;
    }

    public PlugInManagerImpl ()
    {
    }

    // Singleton access
    private static PlugInManagerImpl sm_instance = null;

    static public PlugInManagerImpl instance()
    {
        // Lazy singleton; the read on return happens after the synchronized block, so later
        // callers see the one instance.
        synchronized(PlugInManagerImpl.class) {
            if (sm_instance == null) {
                sm_instance = new PlugInManagerImpl();
            }
        }
        return sm_instance;
    }

    // Support methods from IDL interface

    public PlugInIterator iterator() {
        throw new NO_IMPLEMENT();
    }
}
