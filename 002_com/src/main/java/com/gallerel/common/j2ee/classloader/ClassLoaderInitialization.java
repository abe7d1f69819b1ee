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
 * Class responsible for initial setup of parameters used by the classloader.
 * There is no real way to stop someone from changing the values of various
 * parameters afterwards - this is just an encapsulation of the one or two
 * places they should be changed.
 */
public class ClassLoaderInitialization
{
    /**
     * Property setting the classloader environment configuration file to use.
     * Can be set to NONE if there is no configuration file.
     */
    public static final String CLASSLOADER_ENVIRONMENT_CFG_PROPERTY = "com.gallerel.common.j2ee.classloader.configuration";
    /** Default classloader configuration file. */
    public static final String CLASSLOADER_ENVIRONMENT_DEFAULT = "j2ee_ce.xml";

    /** Whether EJBs and JARs from wars/zips are loaded into a single classloader or not. */
    private static boolean singleClassLoader = true;
    /** Whether WEB-INF is loaded into a single classloader in wars and zips or not. */
    private static boolean singleClassLoaderForWebInf = true;

    /*
     * Fields also held by the ClassLoaderConfiguration class, which is preferred:
     */
    private static Configuration defConfiguration = null;
    /**
     * Read on every cache-type selection by the selector installed below, so changing it affects
     * jars selected afterwards.
     */
    private static boolean forceExplodeWarsToDisk = true; // can be changed
    private static ClassLoader parentClassLoader;

    /** Save the initialization class where it can be found if necessary. */
    static Class initializationClass;

    /**
     * Runs once per class load. It fails class initialization when a named configuration file is
     * missing, unless the property is unset.
     */
    static
    {
        Object foundCfg = null;

        // Falls back to the default file name when the property is absent.
        String cfg = System.getProperty(CLASSLOADER_ENVIRONMENT_CFG_PROPERTY,
                                        CLASSLOADER_ENVIRONMENT_DEFAULT);

        // The system classpath is tried first, then the classloader that loaded this class.
        URL cfgURL = ClassLoader.getSystemClassLoader().getResource(cfg);

        if (cfgURL == null) // try and find on the classpath.
        {
            // The leading "/" makes Class.getResource resolve the name from the root, not from
            // this class's package.
            cfgURL = (initializationClass == null ? (initializationClass =
                classForName("com.gallerel.common.j2ee.classloader.ClassLoaderInitialization")) :
                initializationClass).getResource(
                "/" + cfg);
        }

        if (cfgURL != null)
        {
            try
            {
                ClassLoaderEnvironment environment =
                    ClassLoaderEnvironment.
                        obtain(cfgURL, "j2ee", Thread.currentThread().getContextClassLoader());
                // The parent for deployed apps comes from the environment configuration, built
                // with the current thread's context loader.
                parentClassLoader = environment.getClassLoader();
            }
            catch (ProductException e)
            {
                throw new ProductRuntimeException(e); // rethrow - no good.
            }
        }
        else
        {
            // The second lookup defaults to "NONE", so the check passes only when the property is
            // unset or set to NONE. An explicitly named file that is missing is fatal; the missing
            // default is only logged.
            if (!"NONE".equals(System.getProperty(CLASSLOADER_ENVIRONMENT_CFG_PROPERTY, "NONE")))
            {
                throw new ProductRuntimeException(ClassLoaderMessages.CONFIGURATION_NOT_FOUND, cfg);
            }
            else
            {
                BytesProviderFactory.getLog().log(
                    ClassLoaderMessages.CONFIGURATION_NOT_FOUND,
                    (short) 16,
                    cfg);
            }
            // With no environment file, deployed apps are parented on the loader of this class.
            parentClassLoader = (initializationClass == null ? (initializationClass =
                classForName("com.gallerel.common.j2ee.classloader.ClassLoaderInitialization")) :
                initializationClass).getClassLoader();
        }

        // Create the default low-level configuration. If the default parent of a classloader
        // being created is the system classloader or the J2EE classloader, the deployed app
        // parent classloader is used instead; any other default parent is rejected.
        defConfiguration = Configuration.getNewLocal();
        // Only the system loader and this class's loader are accepted as default parents. Both are
        // replaced by the deployed-app parent that applies when the factory is called.
        ParentClassLoaderFactory parentFactory = new ParentClassLoaderFactory()
        {
            /**
             * Get the parent to use for a classloader. We use the config'ed parent if
             * the default parent of the classloader being created is either the J2EE classloader
             * or the system classloader. Otherwise, an exception is thrown.
             */
            public ClassLoader obtainClassLoader(ClassLoader defaultParent)
            {
                if (defaultParent == ClassLoader.getSystemClassLoader()
                    || defaultParent == (initializationClass == null ?
                        (initializationClass = classForName("com.gallerel.common.j2ee.classloader.ClassLoaderInitialization")) :
                        initializationClass).getClassLoader()) // The system and J2EE CLs
                {
                    return getDeployedAppParentClassLoader();
                }
                else
                {
                    throw new ProductRuntimeException(ClassLoaderMessages.INCOMPATIBLE_PARENT_CLASSLOADER,
                                                      defaultParent);
                }
            }
        };
        defConfiguration.setParentClassLoaderFactory(parentFactory);

        // The existing selector is captured so its choice is kept for everything except wars.
        final JarCacheTypeSelector delegateSelector = defConfiguration.getJarCacheTypeSelector();
        defConfiguration.setJarCacheTypeSelector(new JarCacheTypeSelector()
        {
            /**
             * Select the cache type for the given jar. Wars are exploded to disk when
             * forceExplodeWarsToDisk is set; everything else uses the default selection.
             *
             * @param jarKey Specifies the cached resource.
             * @return The jar's cache type.
             */
            public int selectJarCacheType(JarKey jarKey)
            {
                int type = delegateSelector.selectJarCacheType(jarKey);
                // Matches names ending in ".war" in any letter case. Every other jar keeps the
                // delegate's type.
                if (forceExplodeWarsToDisk && jarKey.getName().toLowerCase().endsWith(".war"))
                    type = 2;
                return type;
            }
        });
    }

    /** Set whether the classloader should be <code>singleClassLoader</code>. */
    public static void setSingleClassLoader(boolean sc)
    {
        singleClassLoader = sc;
    }

    /** Is the classloader to be <code>singleClassLoader</code>? */
    public static boolean isSingleClassLoader()
    {
        return singleClassLoader;
    }

    /** Set whether the classloader should be <code>singleClassLoaderForWebInf</code>. */
    public static void setSingleClassLoaderForWebInf(boolean sc)
    {
        singleClassLoaderForWebInf = sc;
    }

    /** Is the classloader to be <code>singleClassLoaderForWebInf</code>? */
    public static boolean isSingleClassLoaderForWebInf()
    {
        return singleClassLoaderForWebInf;
    }

    /**
     * May return a different object after setReloading, so callers holding an older result do not
     * see the change.
     */
    public static Configuration getDefaultConfiguration()
    {
        return defConfiguration;
    }

    /**
     * Hybrid property - this is used to call a particular setDependency() method on the low-level
     * configuration object. The object itself processes it appropriately.
     */
    public static void setExtraClassLoaderDependencies(
        Configuration configuration, String[] dependencies)
    {
        // Each entry has the form "parent=child1,child2". For example, "a=b,c" yields parent a and
        // children {b, c}.
        for (int i = 0; i < dependencies.length; i++)
        {
            StringTokenizer tokenizer = new StringTokenizer(dependencies[i], "=,");

            String parent = null;
            // Sized as one less than the token count, to leave out the parent. An empty string
            // gives 0 - 1 and throws NegativeArraySizeException.
            String[] children = new String[tokenizer.countTokens() - 1];

            if (tokenizer.hasMoreTokens())
                parent = tokenizer.nextToken();
            for (int j = 0; tokenizer.hasMoreTokens(); ++j)
                children[j] = tokenizer.nextToken();

            // An entry with a parent but no children, such as "a", is skipped.
            if (parent != null && children.length != 0)
                configuration.setDependency(parent, children);
        }

    }

    /** Set whether wars should be exploded to disk before loading. */
    public static void setForceExplodeWarsToDisk(boolean b)
    {
        forceExplodeWarsToDisk = b;
    }

    /** Should wars be exploded to disk before loading? */
    public static boolean isForceExplodeWarsToDisk()
    {
        return forceExplodeWarsToDisk;
    }

    public static ClassLoader getDeployedAppParentClassLoader()
    {
        return parentClassLoader;
    }

    /**
     * Set whether we are reloading or not.
     * This replaces the default configuration with a copy carrying the new setting, so objects
     * holding the old configuration are no longer in sync.
     */
    public static synchronized void setReloading(boolean b)
    {
        // A fresh copy is built and published instead of editing the shared default in place.
        Configuration newDefConfig = Configuration.getNewLocal(defConfiguration);
        newDefConfig.setReloading(b);
        newDefConfig.activate();
        defConfiguration = newDefConfig;
    }

    /** Are we reloading or not? */
    public static boolean isReloading()
    {
        return defConfiguration.isReloading();
    }

    /** classForName() with checked ClassNotFoundExceptions wrapped inside more "unchecked" ones. */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // The checked exception is turned into an Error so static initializers and callers
            // need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
