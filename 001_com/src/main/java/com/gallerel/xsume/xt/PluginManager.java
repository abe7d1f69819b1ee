/*
 * Lazily created singleton that reads the package registry under a base directory once and keeps
 * the packages that qualify as xt plugins. A package qualifies when its directory name and package
 * name both begin with "xt-", its version equals Main.VERSION and its type is "java". The plugin
 * name is the package name without that prefix, and the jar path is built from channel, name and
 * version. The array and the map are fixed after construction. getPlugin resolves a typed name by
 * unique prefix.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A nice singleton that goes around finding installed xt plugins.
 * 
 */
public class PluginManager {
    /**
     * Maps plugin name to Plugin, holding the same objects as the plugins array.
     */
    private Map pluginMap = new HashMap ();
    private File installDir;
    private Plugin[] plugins;

    private static Logger log = Logger.getLogger (PluginManager.class);
    private static PluginManager instance;

    /**
     * The base directory is taken from plugin.dir, then install.dir, then the working directory.
     * Only the first call reads these properties; later calls return the same instance.
     */
    public static PluginManager getInstance () throws Exception {
        if (instance == null) {
            String installDirProp = System.getProperty (Main.PROP_PLUGIN_DIR);
            if (installDirProp == null) {
                installDirProp = System.getProperty (Main.PROP_INSTALL_DIR);
                if (installDirProp == null) {
                    installDirProp = System.getProperty ("user.dir");
                }
            }
            instance = new PluginManager (new File (installDirProp));
        }
        return instance;
    }

    private PluginManager (File installDir) throws Exception {
        this.installDir = installDir; 
        Registry reg = new Registry (installDir);
        PackageSection[] sections = reg.getComponentMetadata().getAllPackages();

        log.debug ("PackageSections found is " + sections.length);

        // go looking for plugin packages
        List pluginList = new ArrayList ();

        for (int i=0; i<sections.length; i++) {
            // The guard keeps the extra getPackageInfo call and string building out of runs where
            // debug logging is off.
            if (log.isDebugEnabled()) {
                PackageInfo pi = sections[i].getPackageInfo();
                log.debug("Checking package for xt plugin"
                    + " - dir=" + sections[i].getDirectory().getName()
                    + ",name=" + pi.getName()
                    + ", version=" + pi.getVersion() 
                    + ", packagetype=" + pi.getPackageType());
            }
            if (sections[i].getDirectory().getName().startsWith("xt-")) {
                PackageInfo pi = sections[i].getPackageInfo();
                if (pi.getName().startsWith ("xt-")
                    && pi.getVersion().equals(Main.VERSION)
                    && pi.getPackageType().equals("java")) {
                    log.debug ("Attempting to add name="+pi.getName()
                        + ", version="+pi.getVersion()
                        + ", packagetype="+pi.getPackageType()
                        + " to the plugins list.");
                    // For example, package "xt-list" at version "0.9" on channel c becomes plugin
                    // "list" with jar lib/c/xt-list/0.9/xt-list.jar under the base directory.
                    Plugin plugin = new Plugin(
                        pi.getName ().substring ("xt-".length()),
                        getJarLocation(pi.getChannel(),pi.getName(),pi.getVersion())
                    );
                    pluginList.add (plugin);
                    // If two packages share a stripped name, the later one replaces the earlier in
                    // the map while both stay in the array.
                    pluginMap.put (plugin.getName(), plugin);
                    log.info ("Found plugin: " + plugin);
                }
            }
        }

        plugins = (Plugin[]) pluginList.toArray (new Plugin [pluginList.size()]);
    }

    /**
     * For example, with plugins "list" and "listall", the stems "l" and "list" both match twice
     * and give null, while "lista" gives listall. An empty stem matches every name.
     */
    public Plugin getPlugin (String stem) {
        String onlyName = null;
        Iterator it = pluginMap.keySet().iterator();
        while (it.hasNext()) {
            String pluginName = (String)it.next();
            if (pluginName.startsWith (stem)) {
                if (onlyName != null) {
                    // ambiguous ...
                    return null;
                }
                onlyName = pluginName;
            }
        }
        if (onlyName == null) {
            return null;
        }
        return (Plugin) pluginMap.get (onlyName);
    }

    /**
     * Returns the internal array itself, in registry order.
     */
    public Plugin[] getPlugins () {
        return plugins;
    }

    private File getJarLocation (String channel, String name, String version) {
        return new File (
            installDir,
            "lib/" + channel + "/" + name + "/" + version + "/" + name + ".jar"
        );
    }


}
