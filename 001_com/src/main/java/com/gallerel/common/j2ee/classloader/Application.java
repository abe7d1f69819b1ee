/*
 * Builds a Java EE application from a URL by resolving an application bytes provider, parsing its
 * deployment descriptor and creating a Module for each listed module URI, or only for the one
 * requested. Once the modules exist, initClassLoaders assigns class loaders and parses each module
 * descriptor, and the instance is then registered under a unique name in a static weak registry.
 * In "single" mode all module bytes providers are grouped into one class loader that every module
 * shares, and rar class loaders are merged through preference delegation. In "system" mode every
 * module gets the system class loader, and other types get no loader from this class. refresh
 * drops the grouped provider and runs the same loader setup again.
 */
package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.BytesProviderPreferenceDelegationClassLoader;
import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.iPASApplicationBytesProvider;
import com.gallerel.common.j2ee.dd.ApplicationArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDDException;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Application represents a Java EE application and sets up the class loaders
 * of its modules according to the selected class loader type.
 */
public class Application extends Archive {

    /**
     * Class loader type values, compared case-insensitively in initClassLoaders; only SINGLE and
     * SYSTEM get their own branch there.
     */
    public static final String SINGLE = "single";
    public static final String SYSTEM = "system";

    /**
     * None of these three per-module values is tested in this class; like any other value except
     * single or system, they skip loader assignment in initClassLoaders.
     */
    public static final String PER_MODULE = "per-module";
    public static final String PER_MODULE_WEB_INF_OPT = "per-module-web-inf-opt";
    public static final String PER_MODULE_SIMPLE = "per-module-simple";

    private ArchiveDD archiveDD;
    private Module[] modules;
    /**
     * Resolved in the constructor: an explicit argument beats the thread-local single flag, which
     * beats this default.
     */
    private String classLoaderType = PER_MODULE;

    /**
     * Supplies the descriptor stream, the resources and the resolved URL; the constructor throws
     * before finishing if it is null.
     */
    private iPASApplicationBytesProvider bytesProvider;
    /**
     * The grouped provider built only in single mode; it is null in other modes and between
     * refresh and the rebuild.
     */
    private AbstractBytesProvider applicationBP;

    /**
     * Leaves modules null, which getModule and getModules handle by returning null or an empty
     * array.
     */
    protected Application() {

    }

    /**
     * create the Java EE application
     *
     * @param url the url of the application
     * @param classLoaderType the class loader type (may be null)
     * @param extraDependencies extra dependencies to plug into jar caches (may be null)
     * @exception ProductException exception creating the application
     */
     public Application(String url, String classLoaderType, String[] extraDependencies)
           throws ProductException {
        // A null moduleToInit makes the delegate create every module listed in the descriptor.
        this(null, url, classLoaderType, extraDependencies);
    }

     /**
      * create the Java EE application
      *
      * @param moduleToInit
      *            the URI of a single module within the application to be initialized
      * @param url
      *            the URL of the application to be created
      * @param classLoaderType
      *            the class loader type (may be null)
      * @param extraDependencies
      *            list of extra Dependencies ("key=d1,d2,...,dn")
      * @exception ProductException
      *                product exception
      */
	public Application(String moduleToInit, String url,
			String classLoaderType, String[] extraDependencies)
			throws ProductException {

        // Example: with the configuration flag set and an argument of "per-module", the type ends
        // up "per-module"; with a null argument it stays "single".
        if (ClassLoaderConfiguration.getConfigurationFromThreadLocal()
                .isSingleClassLoader()) {
            this.classLoaderType = SINGLE;
        }
        if (classLoaderType != null) {
            this.classLoaderType = classLoaderType;
        }

		// A null provider means the URL is not recognised as an application, so construction fails
		// with J2EE_ARCHIVE_NOT_VALID.
		bytesProvider = iPASApplicationBytesProvider.getApplicationBytesProvider(url);
		if (bytesProvider == null) {
			throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, url);
		}

		type = bytesProvider.getType();
		// The provider's URL replaces the given one and later gives the registry name in
		// addApplication.
		this.url = bytesProvider.getURL();

		// The descriptor must be parsed before its module URIs can be read; the cast expects an
		// application descriptor.
		initDD();
		String[] uris = ((ApplicationArchiveDD) getDeploymentDescriptor())
				.getModules();

		// Single-module mode keeps a one-slot array and stops at the first URI equal to
		// moduleToInit.
		if (moduleToInit != null) {
			modules = new Module[1];
			for (int i = 0; i < uris.length; i++) {
				if (uris[i].equals(moduleToInit)) {
					// Modules receive the raw classLoaderType argument, which may be null, not the
					// resolved this.classLoaderType.
					Module module = new Module(this, uris[i],
                        						classLoaderType,
							extraDependencies);
					modules[0] = module;
					break;
				}
			}

			// The slot stays null when no URI matched, including when the descriptor lists no
			// modules.
			if (modules[0] == null) {
				throw new ProductException(ClassLoaderMessages.MODULE_NOT_FOUND, moduleToInit);
			}
		} else {
            // Array order follows the descriptor's module order, which the grouped provider in
            // single mode also follows.
            modules = new Module[uris.length];
            for (int i = 0; i < uris.length; i++) {
                Module module = new Module(this, uris[i],
                                                classLoaderType,
                        extraDependencies);
			    modules[i] = module;
            }
		}

        // Registration comes after loader setup, so an exception here leaves the application
        // unregistered.
        initClassLoaders();

		addApplication(this);
	}

    /**
     * Assumes modules is filled; the same method serves both construction and refresh.
     */
    private final void initClassLoaders() throws ProductException {
        if (classLoaderType.equalsIgnoreCase(SINGLE)) {
            BytesProviderFactory.getLog().log(
                    ClassLoaderMessages.USING_SINGLE_CLASSLOADER,
                    (short) 16,
                    url);

            List bytesProviders = new LinkedList();
            List rarLoaders = new LinkedList();

            for (int i = 0; i < modules.length; i++) {
                bytesProviders.add(modules[i].getBytesProvider());

                // need to combine all rar classloaders of the modules as well
                ClassLoader[] cls = modules[i].getBytesProvider().getRarClassLoaders();
                if (cls != null) {
				    for (int j = 0; j < cls.length; j++) {
                        // Deduplicates by equals across modules, keeping the order of first
                        // appearance.
                        if (!rarLoaders.contains(cls[j])) {
                            rarLoaders.add(cls[j]);
                        }
				    }
                }
            }

            // One provider over all module providers, in module order, so every module resolves
            // classes through the same source.
            applicationBP =
                BytesProviderFactory.createGroupedBytesProvider(
                        (BytesProvider[]) bytesProviders
                                .toArray(new BytesProvider[0]));


            ManagedClassLoader classLoader = null;

            // Without rar loaders, a plain loader is taken from the grouped provider, with the
            // configured deployed-app parent as its parent.
            if ( rarLoaders.size()==0 ) {
                classLoader = applicationBP.getClassLoader(
                        ClassLoaderConfiguration.getConfigurationFromThreadLocal()
                                .getDeployedAppParentClassLoader());
            } else {
			    // Need to use preference delegation
			    BytesProviderPreferenceDelegationClassLoader bppdcl =
                        new BytesProviderPreferenceDelegationClassLoader(
                                applicationBP,
                                applicationBP,
							    (ClassLoader[]) rarLoaders.toArray(new ClassLoader[0]),
                                new AbstractBytesProvider[0],
                                ClassLoaderConfiguration.getConfigurationFromThreadLocal()
                                    .getDeployedAppParentClassLoader());
				// The grouped provider is passed in both provider positions, followed by the
				// merged rar loaders and an empty extra-provider array.
				classLoader = bppdcl;
		    }

		    // Labels the shared loader with the application's display name.
		    classLoader.setDescription(getDeploymentDescriptor().getDisplayName());

		    // Every module gets the same loader instance, so all classes of the application share
		    // one namespace.
		    for (int i = 0; i < modules.length; i++) {
                modules[i].setClassLoader(classLoader);
			}
        } else if (classLoaderType.equalsIgnoreCase(SYSTEM)) {
            BytesProviderFactory.getLog().log(
                    ClassLoaderMessages.USING_SYSTEM_CLASSLOADER,
                    (short) 16,
                    url);

            for (int i = 0; i < modules.length; i++) {
                modules[i].setClassLoader(ClassLoader.getSystemClassLoader());
            }
        }

        // Runs for every loader type, after any loader assignment, so each module descriptor is
        // parsed with its final loader in place.
        for (int i = 0; i < modules.length; i++) {
            modules[i].initDD();
        }
    }

    /**
     * Archive.refresh does nothing, so the work here is removing the grouped provider, refreshing
     * the modules and rebuilding the loaders.
     */
    public void refresh() throws ProductException {
        super.refresh();

        if ( applicationBP!=null ) {
            // Removing the provider from the factory before nulling the field lets
            // initClassLoaders build a fresh group rather than reuse the old one.
            BytesProviderFactory.removeBytesProvider(applicationBP);
            applicationBP = null;
        }
        if ( modules!=null ) {
            // Modules are refreshed without parsing their descriptors, because initClassLoaders
            // parses them once loaders are reassigned; the application descriptor is not re-read.
            for ( int m=0; m<modules.length; m++ ) modules[m].refreshNoInitDD();
        }

        initClassLoaders();
    }

    /**
     * Gets a descriptor object for this archive type and fills it from the provider's stream;
     * parse errors surface as J2EE_ARCHIVE_NOT_VALID carrying the URL.
     */
    final void initDD() throws ProductException {
            try {
            archiveDD = ArchiveDD.getDeploymentDescriptor(
                type, this);
            archiveDD.refresh(getDeploymentDescriptorAsStream());

        }
        catch (ArchiveDDException e1) {
			throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, url, e1);
		}
    }

    /**
     * Returns null until initDD has run.
     */
    public ArchiveDD getDeploymentDescriptor() throws ProductException {
        return archiveDD;
    }

    public InputStream getDeploymentDescriptorAsStream() {
        return bytesProvider.getDeploymentDescriptorAsStream();
    }

	/**
	 * @see com.gallerel.common.j2ee.classloader.provider.ArchiveType#getResourceAsStream(java.lang.String)
     */
    public InputStream getResourceAsStream(String name) {
        return bytesProvider.getResourceAsStream(name);
    }

    public URL getResourceURL(String name) {
        return bytesProvider.getResourceURL(name);
    }


    /**
     * get the module associated with this application
     */
    public Module getModule(String uri) {
        if (modules == null) {
            return null;
        } else {
            // Linear search by URI; uri must not be null while modules exist.
            for (int i = 0; i < modules.length; i++) {
                if (uri.equals(modules[i].getURI())) {
                    return modules[i];
                }
            }
            return null;
        }
    }


	/**
	 * @return a list of modules in this application
	 */
	public String[] getModules() {
        if (modules == null) {
            return new String[0];
		}

        String[] uris = new String[modules.length];
        for (int i = 0; i < modules.length; i++) {
            uris[i] = modules[i].getURI();
		}

		return uris;
	}

    // registry of deployed applications by unique name, held weakly
    private static Map applications = Collections.synchronizedMap(new HashMap());
    private static void addApplication(Application app)
            throws ProductException {
        // The name is the last path segment, so "file:/apps/shop.ear" gives "shop.ear"; a URL with
        // no slash gives index 0, and a trailing slash is reset to 0, so the whole URL is used.
        int index = app.getURL().lastIndexOf('/') + 1;
        if (index >= app.getURL().length()) {
            index = 0;
        }
        String app_name = app.getURL().substring(index);

        // Scrubbing, choosing a unique key and inserting run under one lock so that two
        // deployments cannot claim the same name.
        synchronized (applications) {
            Utils.scrubWeakReferenceMap(applications);
            String existingName = Utils.getUniqueName(applications, app_name);
            // A null name means no free unique name was available, which is reported as too many
            // redeploys.
            if (existingName == null) {
                throw new ProductException(ClassLoaderMessages.TOO_MANY_REDEPLOYS,
                        app_name);
            }
            // Stored weakly, so the registry does not keep an undeployed application reachable.
            applications.put(existingName, new WeakReference(app));
        }
    }

    public static String[] getApplicationNames() {
        synchronized (applications) {
            Utils.scrubWeakReferenceMap(applications);
            // The TreeSet copy returns names in sorted order, taken under the same lock as the
            // scrub.
            Set keys = new TreeSet(applications.keySet());
            String[] res = new String[keys.size()];
            Iterator iter = keys.iterator();
            int i = 0;
            while (iter.hasNext() && (i < res.length)) {
                res[i] = (String) iter.next();
                i++;
            }
            return res;
        }
    }

    /**
     * Reads without the explicit lock and relies on the synchronized map wrapper; it returns null
     * if the name is absent or the application was collected.
     */
    public static Application getApplication(String app_name) {
        Reference ref = (WeakReference) applications.get(app_name);
        if (ref != null) {
            return (Application) ref.get();
        } else {
            return null;
        }
    }

    static void clearApplications() {
        // Replaces the map instead of clearing it; code that already holds the old map keeps using
        // it.
        applications = Collections.synchronizedMap(new HashMap());
    }

}

// vim: sw=4:et
