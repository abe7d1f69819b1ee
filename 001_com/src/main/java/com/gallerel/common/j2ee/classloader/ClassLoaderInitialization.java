/*
 * Sets up process-wide class loading state once, in a static initializer that runs on class load.
 * It finds a configuration resource, builds the parent loader for deployed applications from it,
 * and then creates a default Configuration whose parent factory and jar cache selector depend on
 * that state. Static flags, read later by the selector and by callers, tune single-loader use and
 * war caching. setReloading publishes a modified copy of the default configuration instead of
 * changing it in place.
 */
package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.JarCacheTypeSelector;
import com.gallerel.common.classloading.JarKey;
import com.gallerel.common.classloading.ParentClassLoaderFactory;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;

import java.net.URL;
import java.util.StringTokenizer;

/**
* Initializes parent and cache classloaders for the entire Java EE engine.
*/
public class ClassLoaderInitialization {

	/** Name of the system property which names the class loader configuration resource*/
	public static final String CLASSLOADER_ENVIRONMENT_CFG_PROPERTY = "com.gallerel.common.j2ee.classloader.configuration";

	/** Name of the default Java EE configuration file*/
	public static final String CLASSLOADER_ENVIRONMENT_DEFAULT = "j2ee_ce.xml";

	/**
	 * All flags default to true and are plain statics without synchronization.
	 */
	private static boolean singleClassLoader = true;
	private static boolean singleClassLoaderForWebInf = true;
	private static ClassLoader parentClassLoader;
	private static Configuration defConfiguration = null;
	private static boolean forceExplodeWarsToDisk = true;

	static {
		// The jar cache type selector installed below forces war files to be
		// cached on disk while forceExplodeWarsToDisk is set.

		String config = System.getProperty(CLASSLOADER_ENVIRONMENT_CFG_PROPERTY, CLASSLOADER_ENVIRONMENT_DEFAULT);
		URL url;

		// Tries the system loader first, then this class's own loader with a leading slash so that
		// the name is resolved from the root.
		url = ClassLoader.getSystemClassLoader().getResource(config);
		if (url == null) {
			url = ClassLoaderInitialization.class.getResource("/" + config);
		}

		if (url != null) {

			try {
				// Failure here is rethrown unchecked, so loading this class fails with
				// ExceptionInInitializerError.
				parentClassLoader = ClassLoaderEnvironment.obtain(url, "j2ee", Thread.currentThread().getContextClassLoader()).getClassLoader();
			} catch (ProductException e) {
				throw new ProductRuntimeException (e);
			}

		} else if ("NONE".equals(System.getProperty(CLASSLOADER_ENVIRONMENT_CFG_PROPERTY, "NONE"))){
			BytesProviderFactory.getLog().log(ClassLoaderMessages.CONFIGURATION_NOT_FOUND, (short) 16, config);
			parentClassLoader = ClassLoaderInitialization.class.getClassLoader();
		} else {
	        throw new ProductRuntimeException(ClassLoaderMessages.CONFIGURATION_NOT_FOUND, config);
		}

        defConfiguration = Configuration.getNewLocal();

		// Accepts only the system loader or this class's loader as the requested parent and always
		// substitutes the deployed-app parent; any other parent throws
		// INCOMPATIBLE_PARENT_CLASSLOADER.
		final ParentClassLoaderFactory factory = new ParentClassLoaderFactory() {
			public ClassLoader obtainClassLoader(ClassLoader parent) {
				if (parent != ClassLoader.getSystemClassLoader() &&
						parent != ClassLoaderInitialization.class.getClassLoader()) {
					throw new ProductRuntimeException (ClassLoaderMessages.INCOMPATIBLE_PARENT_CLASSLOADER, parent);
				}

				return ClassLoaderInitialization.getDeployedAppParentClassLoader();
			}
		};

		defConfiguration.setParentClassLoaderFactory(factory);

		// The previous selector is captured before being replaced, so the wrapper delegates to it
		// instead of to itself.
		final JarCacheTypeSelector jcts = defConfiguration.getJarCacheTypeSelector();
		defConfiguration.setJarCacheTypeSelector(
			new JarCacheTypeSelector() {
				public int selectJarCacheType(JarKey key) {
					int type = jcts.selectJarCacheType(key);
					// The flag is read on every call, so later setForceExplodeWarsToDisk calls
					// apply to new keys; for example "lib/App.WAR" lowercases to a ".war" name.
					if (forceExplodeWarsToDisk && key.getName().toLowerCase().endsWith(".war")) {
						// on-disk cache type
						type = 2;
					}
					return type;
				}
			}
		);
	}
	
	public static void setSingleClassLoader(boolean single) {
        singleClassLoader = single;
    }

    public static boolean isSingleClassLoader() {
        return singleClassLoader;
    }

    public static void setSingleClassLoaderForWebInf(boolean single) {
        singleClassLoaderForWebInf = single;
    }


    public static boolean isSingleClassLoaderForWebInf() {
        return singleClassLoaderForWebInf;
    }

	public static Configuration getDefaultConfiguration() {
        return defConfiguration;
    }
    
	/**
	 * Parses entries like "key=d1,d2" into name "key" with values [d1, d2]; "key" alone yields no
	 * values and is skipped, and Math.max keeps an empty entry from producing a negative array
	 * size.
	 */
	public static void setExtraClassLoaderDependencies(final Configuration configuration, final String[] extraDependencies) {
		for (int i = 0; i < extraDependencies.length; i++) {
			StringTokenizer tokens = new StringTokenizer(extraDependencies[i], "=,");
			String name = null;
			String[] values = new String[Math.max(tokens.countTokens() - 1, 0)];
			if (tokens.hasMoreTokens()) {
				name = tokens.nextToken();
			}
			int index = 0;
			while (tokens.hasMoreTokens()) {
				values[index] = tokens.nextToken();
				index++;
			}
			if (name != null && values.length != 0) {
				configuration.setDependency(name, values);
			}
		}
	}

	public static void setForceExplodeWarsToDisk(boolean force) {
		forceExplodeWarsToDisk = force;
	}

	public static boolean isForceExplodeWarsToDisk() {
		return forceExplodeWarsToDisk;
	}

	public static ClassLoader getDeployedAppParentClassLoader() {
		return parentClassLoader;
	}

	/**
	 * Copy, change, activate, then publish; the synchronized method keeps two setters from racing
	 * on defConfiguration.
	 */
	public static synchronized void setReloading(boolean reloading) {
		final Configuration newConfig = Configuration.getNewLocal(defConfiguration);
		newConfig.setReloading(reloading);
		newConfig.activate();
		defConfiguration = newConfig;
	}

	public static boolean isReloading() {
		// Reads whichever configuration setReloading last published.
		return defConfiguration.isReloading();
	}
}
// vim: sw=4:et:ts=4
