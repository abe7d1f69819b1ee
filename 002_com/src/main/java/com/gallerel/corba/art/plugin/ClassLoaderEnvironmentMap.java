/*
 * Caches built class loader environments by name, along with the config object each one was built
 * from. put_ce checks and inserts under the synchronized map's lock and stores only when the name
 * is not cached yet. get_ce with a config throws LoadFailed when a cached entry's stored config is
 * not equal to the requested one. get_ce_map gives a read-only view.
 */
package com.gallerel.corba.art.plugin;

import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains a map of ClassLoaderEnvironments which are indexed by name.
 */

class ClassLoaderEnvironmentMap
{
   private final Map m_ce_map = Collections.synchronizedMap (new HashMap ());
   private final Map m_ce_configs_map = new HashMap ();

   boolean put_ce (String name, ClassLoaderEnvironment ce, Object cfg)
	throws
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
	synchronized (m_ce_map)
	{
	    // This lookup throws LoadFailed for a cached entry with different config and returns false
	    // for one with equal config.
	    if (get_ce (name, cfg) == null)
	    {
		m_ce_map.put(name, ce);
		m_ce_configs_map.put (name, cfg);
		return true;
	    }
	    else
		return false;
	}
    }

    ClassLoaderEnvironment get_ce(String name)
    {
        return (ClassLoaderEnvironment) m_ce_map.get(name);
    }

    ClassLoaderEnvironment get_ce (String name, Object cfg)
	throws
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed
    {
	ClassLoaderEnvironment ce = get_ce(name);

	if (ce != null)
        {
	    Object ce_cfg = m_ce_configs_map.get (name);

	    // Equality is decided by the requested object's equals, so for CEConfigData it is
	    // field-by-field value equality.
	    if (! cfg.equals (ce_cfg))
		throw new com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.
		    LoadFailed (name,
				"Trying to obtains the same ce under different config settings. " +
				"Requested: " + cfg + " Existing: " + ce_cfg);
        }

	return ce;
    }

     Map get_ce_map ()
    {
	// The returned view cannot be modified, but it still shows entries added later.
	return Collections.unmodifiableMap(m_ce_map);
    }
}
