package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.BytesProviderPreferenceDelegationClassLoader;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.J2EEManifest;
import com.gallerel.common.j2ee.classloader.provider.ModuleBytesProvider;
import com.gallerel.common.j2ee.classloader.provider.iPASModuleBytesProvider;
import com.gallerel.common.j2ee.dd.ApplicationArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.ModuleArchiveDD;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;

/********************************************************************************
 *
 * A class representing a module - either a war or a jar 
 * Creates a classloader and processes the deployment descriptor
 *
 */
public class Module extends Archive
{
    /* The module's relative URI. */
    private String uri;
    /* Deployment Descriptor associated with this module */
    private ArchiveDD archiveDD;
    /**
     * The archive containing this module, or null when the URI is used as the URL directly.
     */
    private Archive parent;
    /* Provides access to the .jar's bytes. */
    private ModuleBytesProvider bytesProvider;
    private ClassLoader classLoader;
    /* The classloader type requested at construction. */
    private String classLoaderType;

    /** Map of modules associated with their URLs. */
    private static Map modules = Collections.synchronizedMap(new HashMap());

    /**
     * Captured when the object is created, from the thread's configuration before any constructor
     * body runs. A per-module-web-inf-opt change made in the constructor does not reach this
     * field.
     */
    private Configuration classloaderConfig = ClassLoaderConfiguration.getConfigurationFromThreadLocal().
        getLowLevelConfiguration();

    /** Constructor for subclasses. */
	protected Module() {}

	/** Creates a new Module for the given URI. */
    public Module(String uri, String[] dependencies) throws ProductException
    {
        this(null, uri, null, dependencies);
    }

	public Module(String uri, String classLoaderType, String[] dependencies) throws ProductException
    {
        this(null, uri, classLoaderType, dependencies);
	}

    /** Creates a new Module for the given URI belonging to the given archive. */
    public Module(Archive archive, String uri, String[] dependencies) throws ProductException
    {
        this(archive, uri, null, dependencies);
    }

    /**
     * May replace the thread's configuration, and that change stays in place after the constructor
     * returns.
     */
    public Module(Archive parent, String uri, String classLoaderType, String[] dependencies) throws ProductException
    {
        this.uri = uri;
        this.classLoaderType = classLoaderType;

        // Builds an activated copy with both single-classloader flags off and installs it for this
        // thread. Later lookups on the thread use it until cleared.
        if ("per-module-web-inf-opt".equals(classLoaderType))
        {
            ClassLoaderConfiguration lcCFG = ClassLoaderConfiguration.getNewLocal(
                ClassLoaderConfiguration.getConfigurationFromThreadLocal());
            lcCFG.setSingleClassLoader(false);
            lcCFG.setSingleClassLoaderForWebInf(false);
            ClassLoaderConfiguration.setConfigurationInThreadLocal(lcCFG);
        }

        //
        //  Set up the URL for this url.
        //  Note: uri can represent:
        //            1) a relative path for a *.war or *.jar on the parent.
        //            2) an absolute path for a *.war or *.jar.
        //
       if (parent != null)
        {
            // Try to use a file if possible:
            if (parent.getResourceURL(uri) != null)
            {
                // Make a url:
                url = parent.getResourceURL(uri).toString();
            // See if we need to correct the url
            fixDirectoryURL();
            }
            else
                throw new ProductException(ClassLoaderMessages.MODULE_NOT_FOUND, uri);
        }
        else
            url = uri;

        // Set only after the URL has been resolved; init reads this field.
        this.parent = parent;

        // setup initial dependencies, if required
        if (dependencies != null)
        {
            // Copied before editing so the shared low-level configuration is not modified.
            classloaderConfig = Configuration.getNewLocal(classloaderConfig);

            // An empty array clears all dependencies, while null keeps the inherited ones.
            if (dependencies.length == 0) // clear all dependencies.
                classloaderConfig.clearDependencies();
            else
            {
                ClassLoaderInitialization.setExtraClassLoaderDependencies(classloaderConfig, dependencies);
            }
        }
        //
        //  Peform remaining initialization steps and add to list of modules.
        //
        init();
        // Must follow init, since the per-module-simple path reads the bytes provider that init
        // sets.
        initializeClassLoaderType(classLoaderType);
        // Registered last, so a module that failed to construct is never listed.
        addModule(this);
	}

    /** Register any alternate DD and obtain the bytes provider for this module. */
    private final void init() throws ProductException
    {
        //
        //  Identify the Alternate DD (if any).  For wars and jars this comes from the parent
        //  and so if the parent is null Nada will be returned.
        //
        if (parent != null)
        {
            // Assumes the parent's descriptor is an application descriptor; any other kind throws
            // ClassCastException.
            String altDD = ((ApplicationArchiveDD) parent.getDeploymentDescriptor()).getModule_AltDD(uri);
            if (altDD != null)
            {
                ClassLoaderConfiguration config = ClassLoaderConfiguration.
                    getConfigurationFromThreadLocal();
                // Stored on the thread's active configuration. This is allowed because setAltDDURL
                // does not check the active flag.
                config.setAltDDURL(url, parent.getResourceURL(altDD));
            }
        }
        //
        //        Modules inside a parent are read from the parent's stream; otherwise
        //        the bytes provider is obtained from the url.
        //
        if (parent != null && parent.getType() != "earsco:")
        {
            // The "earsco:" type is compared by reference, so it only matches an identical String
            // instance.
            bytesProvider = iPASModuleBytesProvider.
                getModuleBytesProvider(parent.getResourceAsStream(uri), url, classloaderConfig);
        }
        else
        {
            bytesProvider = iPASModuleBytesProvider.getModuleBytesProvider(url, classloaderConfig);
        }
        //
        //        If a bytesprovider was not possible (or was null) throw 
		// exception to make that situation known.
        //
        if (bytesProvider == null)
        {
            throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, url);
        }
        // The module's type comes from its bytes provider.
        type = bytesProvider.getType();
	}

    /**
     * Set up a dedicated classloader for the module if the "per-module-simple" type is requested.
     * @param classLoaderType A 'Type' which is compared with one of the static strings to
     *        determine what unique classloader (if any) to use.
     */
    private void initializeClassLoaderType(String classLoaderType)
    {
        // Any other value, including null, leaves the classloader to be created lazily by
        // getClassLoader.
        if ("per-module-simple".equals(classLoaderType))
        {
            BytesProviderFactory.getLog().log(ClassLoaderMessages.USING_PER_MODULE_SIMPLE_CLASSLOADER,
                                                         (short) 1,
                                                         url);

            AbstractBytesProvider groupBytesProvider = null;
            groupBytesProvider = BytesProviderFactory.obtainGroupedBytesProvider(getBytesProvider().
                                                                                 getAbstractBytesProviders());
            ManagedClassLoader loader = null;
            ClassLoader[] rarCL = getBytesProvider().getRarClassLoaders();
            // Without RAR loaders the grouped provider builds a plain loader. Otherwise the RAR
            // loaders are consulted through a preference-delegation loader.
            if (rarCL == null)
            {
                loader = groupBytesProvider.getClassLoader(
                    ClassLoaderConfiguration.getConfigurationFromThreadLocal().
                        getDeployedAppParentClassLoader());
            }
            else
            {
                loader = new BytesProviderPreferenceDelegationClassLoader(groupBytesProvider,
                                                                          groupBytesProvider,
                                                                          rarCL,
                                                                          new AbstractBytesProvider[0],
                                                                          ClassLoaderConfiguration.
                                                                              getConfigurationFromThreadLocal().
                                                                                  getDeployedAppParentClassLoader());
            }
            setClassLoader(loader);
        }
    }
	
    /** If the file:/ URL is a directory, append a "/" if needed */
    private void fixDirectoryURL()
    {
        // Only file URLs are checked against the disk.
        if (url.startsWith("file:"))
        {
            String fileName = Text.URLtoFilename(url);
            File f = new File(fileName);

            // If this is a directory, make sure that it points to a directory:
            if (f.isDirectory())
            {
                if (!url.endsWith("/"))
                {
                    // We need to append a "/", since this is pointing to a directory:
                    url += "/";
                }
            }
        }
    }

    /**
     * Initialize the deployment descriptor. Should only be called after the module has been fully
     * set up. A module deployment descriptor is also told which module it belongs to.
     * @throws ProductException if the creation the deploymentDescriptor fails.
     */
    final void initDD() throws ProductException
    {
        // Must run after init, because it needs bytesProvider.
        archiveDD = bytesProvider.getArchiveDD();

        if (archiveDD instanceof ModuleArchiveDD)
        {
            try
            {
                ((ModuleArchiveDD)archiveDD).setModule(this);
            }
            catch (ArchiveDDException e)
            {
                throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, url, e);
            }
        }
    }

    /** Gets the archiveDD
     */
    public ArchiveDD getDeploymentDescriptor() throws ProductException
    {
        return this.archiveDD;
    }

    /**
     * Drops the cached provider and classloader so they are rebuilt from current contents. The
     * descriptor is not reloaded; use refresh for that.
     */
    public void refreshNoInitDD() throws ProductException
    {
        bytesProvider.unCache();
        bytesProvider = null; // clean-up and do it again
        classLoader = null; // recreate also

        // A null result from init throws and leaves bytesProvider null.
        init();
        initializeClassLoaderType(classLoaderType);
    }

    /**
     * Replaces the ModuleArchive bytesProvider to return the modified files. This is used for the
     * reloading ModuleArchives.
     */
    public void refresh() throws ProductException
    {
        refreshNoInitDD();
        initDD();
    }
    
    /************************************************************************************************
     * Class lookup for a class inside the given module
     *
     * @param clazz The class to look up, in the format of any standard JVM
     */
    public Class getClass( String clazz ) throws ClassNotFoundException
    {
        return getClassLoader().loadClass(clazz);
    }

    public Archive getParent()
    {
        return parent;
    }

    public InputStream getResourceAsStream( String name )
    {
        return getClassLoader().getResourceAsStream(name);
    }

    public URL getResourceURL( String name )
    {
        return getClassLoader().getResource(name);
    }

    public String[] listDirectory( String uri )
    {
        ClassLoader classLoader = getClassLoader();
        if (classLoader instanceof ManagedClassLoader)
            return ((ManagedClassLoader)classLoader).listDirectory(uri);
        else
            return new String[0];
    }

    public InputStream getDeploymentDescriptorAsStream() throws ProductException
    {
        return bytesProvider.getDeploymentDescriptorAsStream();
    }

    /**
     * Lazily created from the bytes provider on first use, including after a refresh.
     */
    public ClassLoader getClassLoader()
    {
        if (classLoader == null)
        {
            // lazy load the classloader
            setClassLoader(bytesProvider.getClassLoader());
        }
		return classLoader;
	}

	public void setClassLoader( ClassLoader classLoader)
    {
		this.classLoader = classLoader;
	}

    public ModuleBytesProvider getBytesProvider()
    {
        return bytesProvider;
    }

    /**
     * Returns all manifest info of a particular jar file
     * @throws ProductException if the manifest cannot be found
     */
    public J2EEManifest getManifest() throws ProductException
    {
        Manifest m = bytesProvider.getManifest();
        if (m != null)
            return new J2EEManifest(m);
        throw new ProductException(ClassLoaderMessages.FAILED_TO_FIND_MANIFEST, bytesProvider.getURL());
    }

    /** Access the Deployment URI. */
    public String getURI()
    {
        return uri;
    }

    /** Record the module under a unique name. */
    private static void addModule(Module module) throws ProductException 
    {
        //
        //  Obtain the jar, war or dir name.
        //
        int fnameStartIndex = module.getURL().lastIndexOf('/') + 1;
        // When the URL ends in "/", the whole URL is used as the name instead of an empty string.
        if ( fnameStartIndex >= module.getURL().length() )
        {
            fnameStartIndex = 0;
        }
        String fname = module.getURL().substring(fnameStartIndex);
        //
        //  Add the unique name to the module list.
        //
        String uniqueName = null;
        // The scrub and the unique-name check share one lock so two modules cannot claim the same
        // name.
        synchronized(modules)
        {
            Utils.scrubWeakReferenceMap(modules);
            uniqueName = Utils.getUniqueName(modules, fname);
            if ( uniqueName == null )
            {
                throw new ProductException(ClassLoaderMessages.TOO_MANY_REDEPLOYS, fname);
            }
            // Held weakly, so registration does not keep a module alive.
            modules.put(uniqueName, new WeakReference(module));
        }        
    }

    /**
     * Obtain a sorted list of the current module names.
     * 
     * @return A sorted array of the map keys.
     */
    public static String[] getModuleNames()
    {
        synchronized(modules)
        {
            Utils.scrubWeakReferenceMap(modules);
            // A TreeSet gives the names in sorted order.
            Set keys = new TreeSet(modules.keySet());
            String[] names = new String[keys.size()];
            Iterator it = keys.iterator();
            for (int i = 0; (it.hasNext() && (i < names.length)); i++)
            {
                names[i] = (String) it.next();
            }
            return names;
        }
    }

    /**
     * Get a reference to a module by <i> module name. </i>
     * @return The named module or null (the weak ref has been cleared).
     */
    public static Module getModule(String name)
    {
        // Does not scrub; a collected module gives null.
        WeakReference moduleRef = (WeakReference) modules.get(name);
        if (moduleRef != null)
        {
            return (Module) moduleRef.get();
        }
        return null;
    }

    /** Reset the module map. */
    static void clearModules()
    {
        // A new map replaces the old one instead of being cleared, so code still holding the old
        // map is not affected.
        modules = Collections.synchronizedMap(new HashMap());
    }
}
