/*
 * Finds xt plugins in the installation's registry and looks them up by name prefix. getInstance
 * builds the single instance on first call, rooted at the plugin.dir, install.dir or user.dir
 * system property, checked in that order. The constructor scans every registry package once. A
 * package becomes a plugin when its directory name and package name start with "xt-", its version
 * equals Main.VERSION and its type is "java". The plugin name is the package name without the
 * "xt-" prefix.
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

public final class PluginManager {
	private static Logger log = Logger.getLogger(PluginManager.class);

	private static PluginManager instance;

	private File installDir;
	private Plugin[] plugins;
	/**
	 * Holds the same plugins as the array, keyed by name; a later package with the same name
	 * replaces the map entry, while the array keeps both.
	 */
	private Map pluginMap = new HashMap();

	private PluginManager(File installDir) throws Exception {
		this.installDir = installDir;

		// read the registry to come up with list of installed plugins
		Registry reg = new Registry(installDir);
		PackageSection[] sections =
			reg.getComponentMetadata().getAllPackages();
		log.debug("PackageSections found is " + sections.length);
		List pluginList = new ArrayList();

		for (int i = 0; i < sections.length; i++) {
			if (log.isDebugEnabled()) {
				PackageInfo pi = sections[i].getPackageInfo();
				log.debug(
					"Checking package for xt plugin - dir="
						+ sections[i].getDirectory().getName()
						+ ",name="
						+ pi.getName()
						+ ", version="
						+ pi.getVersion()
						+ ", packagetype="
						+ pi.getPackageType());
			}

			if (sections[i].getDirectory().getName().startsWith("xt-")) {
				PackageInfo pi = sections[i].getPackageInfo();
				if (pi.getName().startsWith("xt-")
						&& pi.getVersion().equals(Main.VERSION)
						&& pi.getPackageType().equals("java")) {
					log.debug(
						"Attempting to add name="
							+ pi.getName()
							+ ", version="
							+ pi.getVersion()
							+ ", packagetype="
							+ pi.getPackageType()
							+ " to the plugins list.");
					Plugin plugin =
						new Plugin(
							pi.getName().substring("xt-".length()),
							getJarLocation(pi.getChannel(), pi.getName(), pi.getVersion()));
					pluginList.add(plugin);
					pluginMap.put(plugin.getName(), plugin);

					log.info("Found plugin: " + plugin);
				}
			}
		}

		plugins = (Plugin[]) pluginList.toArray(new Plugin[pluginList.size()]);
	}

	public static PluginManager getInstance() throws Exception {
		if (instance == null) {
			String installDirProp =
				System.getProperty(Main.PROP_PLUGIN_DIR);
			if (installDirProp == null) {
				installDirProp =
					System.getProperty(Main.PROP_INSTALL_DIR);
				if (installDirProp == null) {
					installDirProp = System.getProperty("user.dir");
				}
			}
			instance = new PluginManager(new File(installDirProp));
		}
		return instance;
	}

	/**
	 * Matching is by prefix. With "list" and "locate" installed, "li" returns list and "l" returns
	 * null as ambiguous. A stem equal to a full name also fails when another name extends it, e.g.
	 * "info" next to "infos".
	 */
	public Plugin getPlugin(String stem) {
		// returns null if there isnt a plugin, or if there are multiple plugins matching request
		String onlyName = null;

		Iterator it = pluginMap.keySet().iterator();
		while (it.hasNext()) {
			String pluginName = (String) it.next();
			if (pluginName.startsWith(stem)) {
				// this works
				if (onlyName != null) {
					// there is already one, therefore request is ambiguous
					return null;
				}
				onlyName = pluginName;
			}
		}
		if (onlyName == null) {
			return null;
		}
		return (Plugin) this.pluginMap.get(onlyName);
	}

	public Plugin[] getPlugins() {
		return plugins;
	}

	private File getJarLocation(String channel, String name, String version) {
		// E.g. channel "core", name "xt-query" and version "0.9" give
		// installDir/lib/core/xt-query/0.9/xt-query.jar; existence is checked only later, when
		// Plugin reads the toolspec.
		File jarLocation =
			new File(
				installDir,
					"lib/"
					+ channel
					+ "/"
					+ name
					+ "/"
					+ version
					+ "/"
					+ name
					+ ".jar");
		return jarLocation;
	}
}
