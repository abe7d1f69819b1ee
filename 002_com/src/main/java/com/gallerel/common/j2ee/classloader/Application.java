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
 * An Application represents a J2EE ear file.  This is either a "real"
 * J2EE type application, or a iPAS specific application that contains
 * one or more iPAS modules.
 *
 */
public class Application extends Archive {

    // ------------------------------------------------------------------------
    // Local Constants
    // ------------------------------------------------------------------------

    /**
     * Value used to indicate that all applications will use a single common classloader
     */
    public static final String SINGLE = "single";

    /**
     * Value used to indicate that all applications will use the System classloader
     */
    public static final String SYSTEM = "system";

    /**
     * Value used to indicate that each module within the application
     * will have their own classloader.  This is the default
     */
    public static final String PER_MODULE = "per-module";

    /**
     * Value used to indicate that each module within the application
     * will have their own classloader.  Classes are *only* loaded from
     * the WEB-INF/classes and WEB-INF/lib directories.
     */
    public static final String PER_MODULE_WEB_INF_OPT = "per-module-web-inf-opt";

    /**
     * Value used to indicate that each module within the application
     * will have their own classloader.
     */
    public static final String PER_MODULE_SIMPLE = "per-module-simple";

    // ------------------------------------------------------------------------
    // Local Variables
    // ------------------------------------------------------------------------
    private ArchiveDD archiveDD; // the real application DD
    private Module modules[];
    private iPASApplicationBytesProvider bytesProvider;
    /**
     * PER_MODULE is the default unless the thread configuration asks for a single loader or the
     * caller passes a type.
     */
    private String classLoaderType = PER_MODULE;
    private AbstractBytesProvider applicationBP;

    // static map to track applications that have been used
    private static Map applications =  Collections.synchronizedMap(new HashMap());

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * Create an empty application.
     */
    protected Application() {
        // this is only called internally.
        super();
    }

    /**
     * Create an application from an application url.
     * This handles caching of multiple bytesproviders.
     * @param appUrl url to resource (pointing to an application)
     * @param classLoaderType if set, overrides the default classloader type
     * @param options run-time options relating to this call
     */
    public Application(String appUrl, String classLoaderType, String[] options)
        throws ProductException
    {
        this(null, appUrl, classLoaderType, options);
    }

    /**
     * Create a (partial) application from an application or module url.
     * This handles caching of multiple bytesproviders.
     * @param moduleUri if an ModuleBytesProvider should be obtained from the application, this is the modulURI that should be retrieved
     * @param appUrl url to resource (pointing to an application)
     * @param classLoaderType if set, overrides the default classloader type.  Defaults to per-module.
     * @param options run-time options relating to this call
     */
    public Application(String moduleUri, String appUrl, String classLoaderType, String[] options)
        throws ProductException
    {
        // The thread-local configuration is read here, so callers must set it first;
        // ArchiveFactory does this around every construction.
        if (ClassLoaderConfiguration.getConfigurationFromThreadLocal().isSingleClassLoader()) {
            this.classLoaderType = SINGLE;
        }

        // if a non null classLoaderType was passed to us, use it!
        if (classLoaderType != null) {
            // An explicit argument takes precedence over the single-classloader setting checked
            // just above.
            this.classLoaderType = classLoaderType;
        }

        // A null result means the URL does not name an application, and this is reported as an
        // invalid archive.
        bytesProvider = iPASApplicationBytesProvider.getApplicationBytesProvider(appUrl);
        if (bytesProvider == null) {
            throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, appUrl);
        }

        // Type and url come from the bytes provider, so url may differ from the appUrl string that
        // was passed in.
        type = bytesProvider.getType();
        url = bytesProvider.getURL();

        // setup app DD
        initDD();

        // create all the modules that we have
        String[] tmpModules = ((ApplicationArchiveDD)getDeploymentDescriptor()).getModules();

        // With a moduleUri only the matching module is built; the others listed in the descriptor
        // are never created.
        if (moduleUri != null) {
            // only return a single module..
            modules = new Module[1];
            for (int i = 0; i < tmpModules.length; i++) {
                if (tmpModules[i].equals(moduleUri)) {
                    // The raw classLoaderType argument is passed, not this.classLoaderType, so a
                    // SINGLE value set from the configuration does not reach the modules.
                    Module module = new Module(this, tmpModules[i], classLoaderType, options);
                    modules[0] = module;
                    break;
                }
            }
            // The slot stays null when no descriptor entry equals moduleUri, and that is reported
            // as module not found.
            if (modules[0] == null) {
                throw new ProductException(ClassLoaderMessages.MODULE_NOT_FOUND, moduleUri);
            }
        } else {

            modules = new Module[tmpModules.length];
            for (int i = 0; i < tmpModules.length; i++) {
                Module module = new Module(this, tmpModules[i], classLoaderType, options);
                modules[i] = module;
            }
        }
        // Class loaders must exist before initClassLoaders calls each module's initDD, and
        // registration happens only after every step succeeded.
        initClassLoaders();

        // add this application to the global list of applications
        addApplication(this);
    }


    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------

    private final void initClassLoaders()
        throws ProductException
    {
        // if we've got SINGLE type classloaders..
        if (classLoaderType.equalsIgnoreCase(SINGLE)) {

            // if we're singleminded, we should use a single classloader.
            BytesProviderFactory.getLog().log(ClassLoaderMessages.USING_SINGLE_CLASSLOADER, (short)0x10, url);

            // In SINGLE mode all module providers are grouped behind one loader; rar loaders are
            // collected without duplicates so each one is delegated to only once.
            List moduleBytesProviders = new LinkedList();
            List rarClassLoaders = new LinkedList();
            for (int i = 0; i < modules.length; i++) {
                moduleBytesProviders.add(modules[i].getBytesProvider());
                ClassLoader[] ret = modules[i].getBytesProvider().getRarClassLoaders();
                if (ret != null) {
                    for (int j = 0; j < ret.length; j++) {
                        if (!rarClassLoaders.contains(ret[j])) {
                            rarClassLoaders.add(ret[j]);
                        }
                    }
                }
            }
            applicationBP = BytesProviderFactory.createGroupedBytesProvider((BytesProvider[]) moduleBytesProviders.toArray(new BytesProvider[0]));

            // now set all the modules to be using the 'application' classloader.  If there are
            // no rar classloaders, a simple classloader is used.
            ManagedClassLoader appCL = null;

            // empty list of additional bytes providers
            AbstractBytesProvider[] ret = new AbstractBytesProvider[0];
            // The plain group loader is used when no module brings a rar loader; otherwise a
            // delegating loader is built with the rar loaders and an empty additional list.
            if (rarClassLoaders.size() == 0) {
                // use simple constructor
                appCL = applicationBP.getClassLoader(ClassLoaderConfiguration.getConfigurationFromThreadLocal().getDeployedAppParentClassLoader());
            } else {
                // add rars to delegations
                appCL = new BytesProviderPreferenceDelegationClassLoader(applicationBP, applicationBP, (ClassLoader []) rarClassLoaders.toArray(new ClassLoader[0]), ret, ClassLoaderConfiguration.getConfigurationFromThreadLocal().getDeployedAppParentClassLoader());
            }
            // Each module's own loader is then replaced with this shared one.
            appCL.setDescription(getDeploymentDescriptor().getDisplayName());

            // replace all the modules classloaders with this 'application' classloader
            for (int i = 0; i < modules.length; i++) {
                // this really is the application classloader.
                modules[i].setClassLoader(appCL);
            }
        } else if (classLoaderType.equalsIgnoreCase(SYSTEM)) {

            // use system classloader...
            BytesProviderFactory.getLog().log(ClassLoaderMessages.USING_SYSTEM_CLASSLOADER, (short)0x10, url);
            // In SYSTEM mode no grouped provider is created, so applicationBP stays null.
            for (int i = 0; i < modules.length; i++) {
                modules[i].setClassLoader(ClassLoader.getSystemClassLoader());
            }
        }

        // now that class loaders are installed/initialized, we can initialise the DDs
        for (int i = 0; i < modules.length; i++) {
            // Run for every loader type, including PER_MODULE, where the modules keep the loaders
            // they were given when built.
            modules[i].initDD();
        }
    }

    // ------------------------------------------------------------------------
    // Overridden abstract methods
    // ------------------------------------------------------------------------

    /**
     * Re-initialize this archive.  This removes the application bytes provider,
     * refreshes the modules and rebuilds the class loaders.
     */
    public void refresh()
        throws ProductException
    {
        // Refresh order: base class, drop the grouped provider, reset the modules without their
        // descriptors, then rebuild loaders, which also re-initializes the descriptors.
        super.refresh();

        // unconfigure this bytesprovider !
        if (applicationBP != null) {
            // Removed from the factory cache so the next initClassLoaders builds a new grouped
            // provider instead of reusing the old one.
            BytesProviderFactory.removeBytesProvider(applicationBP);
            applicationBP = null;
        }

        if (modules != null) {
            for (int i = 0; i < modules.length; i++) {
                modules[i].refreshNoInitDD();
            }
        }

        initClassLoaders();
    }

    /**
     * Initialize the deployment descriptor.  This will
     * refresh it from disk.
     */
    final void initDD()
        throws ProductException
    {
        try {
            // Any descriptor failure becomes J2EE_ARCHIVE_NOT_VALID, which ArchiveFactory uses to
            // try a module next.
            archiveDD = ArchiveDD.getDeploymentDescriptor(type, this);
            archiveDD.refresh(getDeploymentDescriptorAsStream());
        } catch (ArchiveDDException e) {
            // if this application isn't loadable, it isn't a real application
            throw new ProductException(ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID, url, e);
        }
    }

    /**
     * Obtain the application's j2ee deployment descriptor
     */
    public ArchiveDD getDeploymentDescriptor()
        throws ProductException
    {
        return archiveDD;
    }

    /**
     * Return the deployment descriptor as a stream
     */
    public InputStream getDeploymentDescriptorAsStream() {
        return bytesProvider.getDeploymentDescriptorAsStream();
    }

    /**
     * Get a stream to a resource within the archive.
     * @param resourceName Name of resource to retrieve
     * @return stream to requested resource, or null if resource unavailable
     */
    public InputStream getResourceAsStream(String resourceName) {
        return bytesProvider.getResourceAsStream(resourceName);
    }

    /**
     * Return a URL to the resource in the archive.
     * @param resourceName Name of resource to retrieve
     * @return URL of requested resource, or null if resource unavailable
     */
    public URL getResourceURL(String resourceName) {
        return bytesProvider.getResourceURL(resourceName);
    }

    // ------------------------------------------------------------------------
    // new methods
    // ------------------------------------------------------------------------

    /**
     * Get a specific module from this application
     * @param uri of the module to return
     * @return associated module
     */
    public Module getModule(String uri) {
        if (modules == null) {
            return null;
        }

        for (int i = 0; i < modules.length; i++) {
            // Compared as uri.equals, so a null uri throws unless modules is null.
            if (uri.equals(modules[i].getURI())) {
                return modules[i];
            }
        }
        return null;
    }

    /**
     * Get the list of modules in this application
     * @return array of ModuleURIs (NOT Module object)
     */
    public String[] getModules() {
        if (modules == null) {
            return new String[0];
        }

        String[] ret = new String[modules.length];
        for (int i = 0; i < modules.length; i++) {
            ret[i] = modules[i].getURI();
        }
        return ret;
    }

    /**
     * Remove all bytesproviders that have been loaded into the BytesProvider
     * cache
     */
    public void unCache() {
        if (applicationBP != null) {
            BytesProviderFactory.removeBytesProvider(applicationBP);
            applicationBP = null;
        }
        // The grouped provider is removed first; the application's own provider is then told to
        // drop its cached content.
        bytesProvider.unCache();
    }

    // ------------------------------------------------------------------------
    // Static methods
    // ------------------------------------------------------------------------

    /**
     * Add an application to the global list of applications
     * @param app application to add
     */
    static private void addApplication(Application app) throws ProductException {
        // The registry key is the last path segment, e.g. "file:/apps/shop.ear" gives "shop.ear";
        // a URL ending in '/' uses the whole URL.
        int index = app.getURL().lastIndexOf('/');
        index++;
        if (index >= app.getURL().length()) {
            index = 0;
        }
        String name = app.getURL().substring(index);
        synchronized (applications) {
            // Entries whose application has already been collected are removed before a unique
            // name is chosen, so their names can be reused.
            Utils.scrubWeakReferenceMap(applications);

            // null if no unique name is available
            String uniqueName = Utils.getUniqueName( applications, name );

            if( uniqueName == null ) {
                // A null unique name means the name has run out of variants and the deployment is
                // rejected.
                throw new ProductException(ClassLoaderMessages.TOO_MANY_REDEPLOYS, name); 
            }
            
            // Held by a weak reference, so the registry never keeps an application alive by
            // itself.
            applications.put(uniqueName, new WeakReference(app));
        }
    }

    /**
     * Convenience method for unit testing.  Returns the list of applications
     * currently referenced in our applications cache.  An application will
     * appear in this list as long as there's a runtime reference to it.
     * @return list of applications loaded into the ClassLoader factory
     */
    static public String[] getApplicationNames() {
        synchronized (applications) {
            Utils.scrubWeakReferenceMap(applications);
            // Copied into a TreeSet so the names come back sorted.
            Set keys = new TreeSet(applications.keySet());
            String[] apps = new String[keys.size()];
            Iterator i = keys.iterator();
            for (int j = 0; i.hasNext() && j < apps.length; j++) {
                apps[j] = (String) i.next();
            }
            return apps;
        }
    }

    /**
     * Convenience method for unit testing.
     * Returns the application named if it is loaded in the cache
     * @param url of the application to return
     * @return an application instance or null
     */

    static public Application getApplication(String url) {
        // The lookup is by registry key, the last path segment possibly made unique, not the full
        // URL, and a cleared reference returns null.
        WeakReference wr = (WeakReference)applications.get(url);
        if (wr != null) {
            return (Application)wr.get();
        }
        return null;
    }

    /**
     * Convenience method for unit testing.
     * Clears out all entries from the application list.
     */
    static void clearApplications() {
        // The map is replaced rather than cleared; a thread already holding the old map keeps
        // using it.
        applications = Collections.synchronizedMap(new HashMap());
    }
}
