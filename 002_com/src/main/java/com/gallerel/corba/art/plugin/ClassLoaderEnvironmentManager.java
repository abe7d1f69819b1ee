/*
 * Resolves the class loader a plugin should be loaded with. The key plugins:<name>:CE_Name names a
 * class loader environment, and get_ce builds that environment from its ce:<name>:Parent,
 * FileName, ResourceName and Delegates entries, building the parent and each delegate first. Built
 * environments are cached in a ClassLoaderEnvironmentMap together with the config data they came
 * from, so a later request for the same name with different settings fails with LoadFailed.
 * Plugins with no CE_Name, and the two dummy configurations, get this class's own loader.
 */
package com.gallerel.corba.art.plugin;

import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.art.configuration.art_config_args.DummyArgConfig;
import com.gallerel.corba.art.configuration.art_config_file.DummyBootConfig;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.omg.CORBA.StringHolder;

/**
 * Responsible for managing ClassLoaderEnvironments on behalf of the
 * PlugInManager. Provides methods for instantiating CEs and obtaining
 * ClassLoaders.
 */

//PUBLIC_EXPOSED

public class ClassLoaderEnvironmentManager
{
    private ClassLoaderEnvironmentMap ce_map =
	new ClassLoaderEnvironmentMap ();

    ClassLoaderEnvironmentManager ()
    {
    }

    ClassLoader get_classloader (String    plugin_name,
                                 Configuration cfg)
	throws
	    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch,
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed,
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency
    {
        // Default result when the configuration names no environment for the plugin.
        ClassLoader plugin_classloader = getClass().getClassLoader();

        // The dummy configurations skip all config lookups and return the default loader.
        if (cfg instanceof DummyArgConfig || cfg instanceof DummyBootConfig)
            return plugin_classloader;

	StringHolder classloader_env = new StringHolder ();
	// The environment is only built when get_string reports the CE_Name key as present, otherwise
	// the default loader is kept.
	if (cfg.get_string ("plugins:" + plugin_name + ":CE_Name",
			    classloader_env))
	    plugin_classloader =
		get_ce (classloader_env.value, cfg).getClassLoader ();
        return plugin_classloader;
    }


    /**
     * Obtains a class loader environment. If it hasn't been loaded yet,
     * it is instantiated together with its parent and delegates, otherwise
     * the existing instance is returned.
     */
    private ClassLoaderEnvironment get_ce (final String ce_name, Configuration cfg)
	throws
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency,
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed,
	    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch
    {
        // Each top-level lookup starts with an empty path, so cycle detection covers only one
        // resolution.
        return get_ce (ce_name, cfg, new LinkedList ());
    }

    /**
     * Depth-first walk over parent and delegate CEs. visited holds every name on the current path,
     * so a cycle through Parent or Delegates throws CircularDependency instead of recursing
     * forever.
     */
    private ClassLoaderEnvironment get_ce(final String ce_name, Configuration cfg, List visited)
	throws
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency,
	    com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed,
	    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch
    {
        // Names are removed from visited on return, so a CE reached twice through different
        // branches (for example as both parent and delegate) is not reported as circular.
        if (visited.contains(ce_name))
            throw new CircularDependency(ce_name);
        // The name is added before recursing into parent and delegates, so a cycle such as A
        // parent B, B parent A finds A on the path and throws.
        visited.add(ce_name);

	// Config data is read before the cache lookup so the map can compare it with the settings the
	// cached environment was built from.
	CEConfigData ce_data = getCEConfigData (ce_name, cfg);
	ClassLoaderEnvironment ce = ce_map.get_ce (ce_name, ce_data);

	if (ce != null) {
	    // On a cache hit the name leaves the path again, keeping visited limited to names still
	    // being resolved.
	    visited.remove(ce_name);
	    return ce;
	}

	// Environments with no Parent entry get this class's loader as parent.
	ClassLoader parent_class_loader = getClass ().getClassLoader ();

	if (ce_data.parent != null) {
	    ce = get_ce (ce_data.parent, cfg, visited);
	    if (ce != null)
		parent_class_loader = ce.getClassLoader ();
	    else
		throw new LoadFailed(ce_name, "Parent ClassLoader environment cannot be loaded : " + ce_data.parent);
	}

	URL url = null;

	// FileName is turned into a file URL, and a relative path resolves against the current working
	// directory.
	if (ce_data.file != null)
            try
            {
                url = new File (ce_data.file).toURL ();
            }
            catch (MalformedURLException ex)
            {
                ex.printStackTrace();
		throw new com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.
		    LoadFailed(ce_name, ex.toString());
            }

	// When both FileName and ResourceName are set, the resource URL replaces the file URL. The
	// resource is looked up in the parent loader first, then in this class's loader.
	if (ce_data.resource != null)
        {
	    url = parent_class_loader.getResource(ce_data.resource);

            if (url == null)
                url = getClass ().getClassLoader ().getResource (ce_data.resource);

            if (url == null)
		throw new LoadFailed (ce_name,
		  "Unable to find CE config resource " + ce_data.resource + " for ce " + ce_name);
        }

	// Neither FileName nor ResourceName gave a URL, so there is nothing to build the environment
	// from.
	if (url == null)
	    throw new LoadFailed(ce_name,
	      "Cannot load ce " + ce_name +
	      ". Missing config item ce:" + ce_name + ":FileName or ce:" + ce_name + ":ResourceName");

	// Stays null when no Delegates entry exists, and is passed to obtain as null.
	ClassLoader[] delegate_class_loaders = null;

	if (ce_data.delegates != null)
        {
	    delegate_class_loaders = new ClassLoader [ce_data.delegates.length];
	    for (int i = 0; i < delegate_class_loaders.length; i++) {
		// Delegates are resolved in list order, so loader index i matches the i-th configured
		// name. An exception from any delegate leaves this environment unbuilt and uncached.
		ce = get_ce (ce_data.delegates [i], cfg, visited);
		delegate_class_loaders [i] = ce.getClassLoader ();
            }
        }

	try
        {
	    // Any failure while creating the environment is printed and rethrown as LoadFailed with
	    // the cause's text.
	    ce = ClassLoaderEnvironment.obtain (url, ce_name,
                                                parent_class_loader,
                                                delegate_class_loaders);
        }
	catch (Exception e)
        {
	    e.printStackTrace();
	    throw new com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.
		LoadFailed(ce_name, e.toString());
        }

	// Cached only after parent and delegates succeed. put_ce stores it only when nothing is cached
	// under the name yet.
	ce_map.put_ce (ce_name, ce, ce_data);
	visited.remove(ce_name);
	return ce;
    }

    /**
     * Returns the names of all environments cached so far, in the map's iteration order.
     */
    public String[] list_ce_names ()
    {
	Set ce_names = ce_map.get_ce_map ().keySet ();
	String[] large = new String [ce_names.size ()];

	int count = 0;
	Iterator it = ce_names.iterator ();
	while (it.hasNext ()) {
	    large [count++] = (String) it.next ();
	}
	return large;
    }

    /**
     * @returns the classloader for this CE
     */
    public ClassLoader get_classloader (String ce_name)
    {
	// Looks up by name only, without a config check, and gives null for an environment that has
	// not been built.
	ClassLoaderEnvironment ce = ce_map.get_ce (ce_name);
	if (ce != null) {
	    return ce.getClassLoader();
	}
	else
	    return null;
    }


    /**
     * Value object for one environment's config entries, used as the config stored next to each
     * cached environment. Two instances are equal when all four fields match, null matching null,
     * and delegates match in order, so delegates {a, b} and {b, a} count as different settings.
     */
    private static class CEConfigData {
	String parent;
	String file;
	String resource;
	String [] delegates;

        private boolean strEq(String a, String b) {
            if (a == null)
                if (b == null)
                    return true;
                else
                    return false;
            else
                return a.equals(b);
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;

            if (!(o instanceof CEConfigData))
                return false;

            CEConfigData  other = (CEConfigData) o;

            return strEq(parent,other.parent) &&
                   strEq(file,other.file) &&
                   strEq(resource,other.resource) &&
                   Arrays.equals(delegates,other.delegates);
        }

        /**
         * Combines the same fields that equals compares, with a null field or a null delegate
         * counting as 0, so equal objects get equal hashes.
         */
        public int hashCode() {
            int result = 17;
            result = 37 * result + (parent == null ? 0 : parent.hashCode());
            result = 37 * result + (file == null ? 0 : file.hashCode());
            result = 37 * result + (resource == null ? 0 : resource.hashCode());

            if (delegates != null)
                for (int i =0; i < delegates.length; i++)
                    result = 37 * result + (delegates[i] == null ? 0 : delegates[i].hashCode());

            return result;
        }

        public String toString() {
            return "parent: " + parent +
                   "; file: " + file +
                   "; resource: " + resource +
                   "; delegates: " + Arrays.asList(delegates == null ? new String [] {} : delegates);
        }
    }

    /**
     * Any key that is not present leaves its field null. TypeMismatch from the config lookups is
     * passed to the caller.
     */
    private CEConfigData getCEConfigData (String name, Configuration cfg)
	throws
	    com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch
    {
	CEConfigData ceConfigData = new CEConfigData ();
	StringHolder parent = new StringHolder ();
	StringHolder filename = new StringHolder ();
	StringHolder resource = new StringHolder ();
	ConfigListHolder delegate_list = new ConfigListHolder ();

	if (cfg.get_string ("ce:" + name + ":Parent", parent))
	    ceConfigData.parent = parent.value;

	if (cfg.get_string ("ce:" + name + ":FileName", filename))
	    ceConfigData.file = filename.value;

	if (cfg.get_string ("ce:" + name + ":ResourceName", resource))
	    ceConfigData.resource = resource.value;

	if (cfg.get_list ("ce:" + name + ":Delegates", delegate_list))
	    ceConfigData.delegates = delegate_list.value;

	return ceConfigData;
    }
}
