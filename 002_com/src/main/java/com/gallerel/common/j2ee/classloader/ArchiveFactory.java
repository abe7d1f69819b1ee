package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.iPASApplicationBytesProvider;
import com.gallerel.common.j2ee.classloader.provider.iPASModuleBytesProvider;

import java.util.Map;

/**
 * This class acts as a factory for the dynamic creation of
 * applications, modules, etc.  It encapsulate type based
 * creation and refresh.
 *
 */
public class ArchiveFactory {

    /**
     * Obtain an archive instance from a url and options
     * @param url url of the resource to retrieve
     * @param type classloader type, or null for the default
     * @param allOptions all run-time options.
     */
    public static Archive getArchive(String url, String type, String[] allOptions, ClassLoaderConfiguration config)
        throws ProductException
    {

       // The configuration is placed in a thread-local because the constructors read it from
       // there; the finally block always clears it, even when construction fails.
       ClassLoaderConfiguration.setConfigurationInThreadLocal(config);

       try {
        // we've been passed a general type.  Try and determine what we're working with.

        Archive arch = null;
        // A URL recognized as an application or module is built as that type directly; otherwise
        // both are tried in turn.
        if (iPASApplicationBytesProvider.isApplicationURL(url)) {
            // we're an application url
            arch = new Application(url, type, allOptions);
        } else if (iPASModuleBytesProvider.isModuleURL(url)) {
            // module url
            arch = new Module(url, type, allOptions);
        } else {
            // we don't know how to handle this.  We need to try each type of bytesprovider to see
            // if we can handle this bytesprovider.
            try {
                // The fully qualified names refer to the same classes as the short names above.
                arch = new com.gallerel.common.j2ee.classloader.Application(url, type, allOptions);
            } catch (ProductException ex) {
                // not an iPAS app then!  The url passed into this method didn't match anything
                // resembling a j2ee application.
                try {
                    arch = new com.gallerel.common.j2ee.classloader.Module(url, type, allOptions);
                } catch (ProductException pex) {
                    // When both attempts fail, the module error is thrown with the application
                    // error attached as its detail.
                    throw new ProductException(pex.getMessageDef(), pex.getArguments(), ex);
                }
            }
        }

        // initialize the deployment descriptor for this archive
        arch.initDD();

        // great, we've initialised the class loaders, and it's got a DD.
          return arch;
        } finally {
            ClassLoaderConfiguration.clearConfigurationFromThreadLocal();
        }
    }

    /**
     * Obtain an module instance from a url and options
     * @param spec module name (can be null if not required)
     * @param url url of the resource to retrieve
     * @param type classloader type, or null for the default
     * @param allOptions all run-time options.
     */
    public static Module getModule(String spec, String url, String type, String[] allOptions, ClassLoaderConfiguration config)
        throws ProductException
    {
       ClassLoaderConfiguration.setConfigurationInThreadLocal(config);

       try {
            // Builds the application holding only the named module and then returns that module.
            Module module = (new Application(spec, url, type, allOptions)).getModule(spec);
          return module;
        } finally {
            ClassLoaderConfiguration.clearConfigurationFromThreadLocal();
        }
    }

// ------------------------------------------------------------------------
// Overloads
// ------------------------------------------------------------------------

    /**
     * Obtain an archive instance from a url
     * @param url url of the resource to retrieve
     */
    public static Archive getArchive(String url)
        throws ProductException
    {
        // Passing a null type and null options keeps the thread's current configuration, which the
        // four-argument call still clears at the end.
        return getArchive(url, null, null);
    }

    /**
     * Obtain an archive instance from a url
     * @param url url of the resource to retrieve
     */
    public static Archive getArchive(String url, ClassLoaderConfiguration config)
        throws ProductException
    {
        // This overload replaces the thread's configuration with config for the call.
        return getArchive(url, null, null, config);
    }

    /**
     * Obtain an archive instance from a url and options
     * @param url url of the resource to retrieve
     * @param type classloader type, or null for the default
     * @param allOptions all run-time options.
     */
    public static Archive getArchive(String url, String type, String[] allOptions)
        throws ProductException
    {
        // use the classloaderconfiguration already existing
        return getArchive(url, type, allOptions, ClassLoaderConfiguration.getConfigurationFromThreadLocal());
    }

    /**
     * Changes the thread's current configuration object in place, or a local copy when the thread
     * only has the shared global one, then passes it on; that call clears the thread-local at the
     * end.
     */
    public static Archive getArchive(String url, String type, String[] allOptions, Map rarJNDIMappings, RARReferences rarRefs)
        throws ProductException {

        ClassLoaderConfiguration config = ClassLoaderConfiguration.getConfigurationFromThreadLocal();
        if (config == ClassLoaderConfiguration.getGlobal())
            config = ClassLoaderConfiguration.getNewLocal(config);

        // add rar information
        config.setRarJNDINames(rarJNDIMappings);
        // A null configuration in the thread-local would throw here.
        config.setRarReferences(rarRefs);

        return getArchive(url, type, allOptions, config);
    }

    /**
     * Obtain a module instance from a url
     * @param url url of the resource to retrieve
     */
    public static Module getModule(String url)
        throws ProductException
    {
        // Resolves to the three-argument overload with null type and options.
        return getModule(url, null, null);
    }

    /**
     * Obtain a module instance from a url and options
     * @param url url of the resource to retrieve
     */
    public static Module getModule(String url, String type, String[] allOptions)
        throws ProductException
    {
        // Throws ClassCastException when the URL resolves to an Application.
        return (Module)getArchive(url, type, allOptions);
    }

    /**
     * Obtain an module instance from a url and options
     * @param spec module name (can be null if not required)
     * @param url url of the resource to retrieve
     * @param type classloader type, or null for the default
     * @param allOptions all run-time options.
     */
    public static Module getModule(String spec, String url, String type, String[] allOptions)
        throws ProductException
    {
        // use the classloaderconfiguration already existing
        return getModule(spec, url, type, allOptions, ClassLoaderConfiguration.getConfigurationFromThreadLocal());
    }

    /**
     * Obtain an application instance from a url and options
     * @param url url of the resource to retrieve
     */
    public static Application getApplication(String url, String type, String[] allOptions)
        throws ProductException
    {
        // Throws ClassCastException when the URL resolves to a Module.
        return (Application) getArchive(url, type, allOptions);
    }

    /**
     * Obtain an application instance from a url
     * @param url url of the resource to retrieve
     */
    public static Application getApplication(String url)
        throws ProductException
    {
        return getApplication(url, null, null);
    }
}
