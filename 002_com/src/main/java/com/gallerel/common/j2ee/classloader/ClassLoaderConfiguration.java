package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.ParentClassLoaderFactory;
import com.gallerel.common.i18n.ProductRuntimeException;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A class that holds classloader configuration information.
 *
 */
public class ClassLoaderConfiguration
{
    /** Message used when an inactive configuration is queried. */
    private static final String SHOULD_BE_ACTIVE =
        "The configuration object should be made active before it can be queried.";
    /**
     * Message used when a setter is called after the configuration has been activated.
     */
    private static final String CANNOT_BE_ACTIVE =
        "The configuration object is currently active. No more changes can be made.";

    /** The configuration shared by all deployed app artifacts. */
    private static ClassLoaderConfiguration globalCFG = new ClassLoaderConfiguration();

    /** Map of alternate deployment descriptor URLs. */
    private Map altDDs = null;
    /** Whether or not this module should be loaded into a single classloader. */
    private Boolean singleClassLoader = null; // null means query with other method
    /** Whether or not WEB-INF should be loaded into a single classloader in wars/zips. */
    private Boolean singleClassLoaderForWebInf = null; // null means query with other method
    /** Whether or not wars should be exploded to disk. */
    private Boolean forceExplodeWarsToDisk = null; // null means query with other method
    /* The low-level classloading configuration. */
    private Configuration lowLevelConfiguration = null; // null means query with other method
    /** What (if anything) is the special parent classloader used for all deployed apps? */
    private ClassLoader parentClassLoader = null; // null means query with other method
    /** A callback providing additional, non-standard AbstractBytesProviders */
    private AdditionalBytesProvidersCallBack additionalBytesProvidersCallBack = null;
    /** Map of names of RARs, indexed by module URLs. */
    private Map rarJNDINames = null;
    /** Set of references to RARs holding classes imported by another classloader */
    private RARReferences rarReferences = null;

    /** Used internally to lock down changes. */
    private volatile boolean active = false;

    /** ThreadLocal variable used to allow ClassLoaderConfigurations to be passed down the tree. */
    private static ThreadLocal configurationThreadLocal = new ThreadLocal();

    /**
     * Obtain the global classloading configuration object, activating it and inhibiting any
     * further changes.
     */
    public static ClassLoaderConfiguration getGlobal()
    {
        // Activating on every fetch means the shared configuration becomes read-only the first
        // time anyone obtains it, so its setters throw from then on.
        globalCFG.activate();
        return globalCFG;
    }

    /**
     * Obtain a new configuration object configured the same way as the global one, but which can
     * be adjusted with less fear.
     * <p>
     * It must be activated before it can be used.
     */
    public static ClassLoaderConfiguration getNewLocal()
    {
        // All fields start as null, so every query falls through to the static defaults in
        // ClassLoaderInitialization until a setter overrides it.
        return new ClassLoaderConfiguration();
    }

    /** Obtain a new configuration object based on another one. */
    public static ClassLoaderConfiguration getNewLocal(ClassLoaderConfiguration base)
    {
        // The result is inactive, so it can still be adjusted before activation.
        return new ClassLoaderConfiguration(base);
    }

    /** Default-only constructor. */
    private ClassLoaderConfiguration()
    {
    }

    /** Copy constructor. */
    private ClassLoaderConfiguration(ClassLoaderConfiguration from)
    {
        // Only these five settings are carried over; the alternate DD map, the callback, the RAR
        // names and the RAR references start empty in the copy.
        singleClassLoader          = from.singleClassLoader;
        singleClassLoaderForWebInf = from.singleClassLoaderForWebInf; 
        forceExplodeWarsToDisk     = from.forceExplodeWarsToDisk;
        lowLevelConfiguration      = from.lowLevelConfiguration;
        parentClassLoader          = from.parentClassLoader;

        // A copy of an active configuration starts inactive so it can still be changed.
        active = false;
    }

    /** Mark the object as active. */
    void activate()
    {
        // One-way switch: nothing here resets it to false, so setters stay locked for the object's
        // lifetime.
        active = true;
    }

    /** Access the low-level classloader configuration object. */
    public Configuration getLowLevelConfiguration()
    {
        // Reads are refused until activation, so nothing can observe a half-configured object.
        if (!active)
            throw new IllegalStateException(SHOULD_BE_ACTIVE);

        if (lowLevelConfiguration != null)
            return lowLevelConfiguration;
        // With no local override, the current default is fetched on each call, so a later
        // replacement by ClassLoaderInitialization.setReloading is seen here.
        return ClassLoaderInitialization.getDefaultConfiguration();
    }

    /**
     * Retrieve the Alternate Deployment Descriptor URL associated with a given URL.
     * @param url URL to find alternate DD URL for.
     * @return The URL associated with the given URL.
     */
    public synchronized URL getAltDDURL (String url)
    {
        // No map is built until the first setter call, so an unset URL and an empty configuration
        // both give null.
        if (altDDs == null)
            return null;
        return (URL)altDDs.get(url);
    }

    /**
     * Associate an Alternate Deployement Descriptor URL with its "normal" URL.
     * @param url Usual URL.
     * @param ddUrl Alternate Deployment Descriptor location.
     */
    public synchronized void setAltDDURL (String url, URL ddUrl)
    {
        // The map is created lazily under this object's lock. Unlike the flag setters, this one is
        // allowed after activation, and init in Module calls it on the active thread-local
        // configuration.
        if (altDDs == null)
            altDDs = Collections.synchronizedMap(new HashMap());
        altDDs.put(url, ddUrl);
    }

    /**
     * Obtain the optional callback that provides additional <code>AbstractBytesProviders</code>.
     * @see AdditionalBytesProvidersCallBack
     * @return The callback, or <code>null</code> if none has been set.
     */
    public AdditionalBytesProvidersCallBack getAdditionalBytesProvidersCallBack()
    {
        // Not guarded by the active flag, so it can be read or set at any time.
        return additionalBytesProvidersCallBack;
    }

    /**
     * Set the callback used to provide additional <code>AbstractBytesProviders</code>.
     * @see AdditionalBytesProvidersCallBack
     * @param callBack The callback.
     */
    public void setAdditionalBytesProvidersCallBack(AdditionalBytesProvidersCallBack callBack)
    {
        additionalBytesProvidersCallBack = callBack;
    }

    /*** Accessors for various parameters. ***/

    public ClassLoader getDeployedAppParentClassLoader()
    {
        // Non-null lowLevelConfiguration is used as the sign that a parent was set locally. A
        // configuration copied from one with a local parent keeps that parent along with the
        // low-level configuration.
        if (!active)
            throw new IllegalStateException(SHOULD_BE_ACTIVE);

        if (lowLevelConfiguration != null)
            return parentClassLoader;
        return ClassLoaderInitialization.getDeployedAppParentClassLoader();
    }

    /**
     * Must be called before activation. The first call also builds a local low-level configuration
     * whose parent factory reads parentClassLoader at use time, so later calls only swap the
     * field.
     */
    public void setDeployedAppParentClassLoader(ClassLoader parentLoader)
    {
        if (active)
            throw new IllegalStateException(CANNOT_BE_ACTIVE);

        if (lowLevelConfiguration == null) // we need to set the special parent classloader.
        {
            // The copy is taken from the default at this moment, so later replacements of the
            // default by setReloading are not seen by this configuration.
            lowLevelConfiguration = Configuration.getNewLocal(
                ClassLoaderInitialization.getDefaultConfiguration());

            ParentClassLoaderFactory parentFactory = new ParentClassLoaderFactory()
            {
                /**
                 * Get the parent to use for a classloader. We use the config'ed parent if
                 * the default parent of the classloader being created is the config'ed parent's
                 * parent, the system classloader, this factory's classloader, or null.
                 * Otherwise, an exception is thrown.
                 */
                public ClassLoader obtainClassLoader(ClassLoader defaultParent)
                {
                    // The factory reads the field when it is called rather than capturing the
                    // argument, so it always returns the latest value set before activation.
                    if (defaultParent == parentClassLoader.getParent()
                        || defaultParent == ClassLoader.getSystemClassLoader()
                        || defaultParent == null
                        || defaultParent == getClass().getClassLoader())
                    {
                        return parentClassLoader;
                    }
                    else
                    {
                        // Any other default parent would be silently replaced, so it is refused
                        // instead.
                        throw new ProductRuntimeException(
                            ClassLoaderMessages.INCOMPATIBLE_PARENT_CLASSLOADER,
                            parentClassLoader);
                    }
                }
            };
            lowLevelConfiguration.setParentClassLoaderFactory(parentFactory);
        }
        // Assigned after the factory is installed, but the factory only reads it when a
        // classloader is built.
        parentClassLoader = parentLoader;
    }

    public void setSingleClassLoader(boolean b)
    {
        if (active)
            throw new IllegalStateException(CANNOT_BE_ACTIVE);

        // Stored boxed so that null can still mean "use the static default".
        singleClassLoader = new Boolean(b);
    }

    public boolean isSingleClassLoader()
    {
        if (!active)
            throw new IllegalStateException(SHOULD_BE_ACTIVE);

        if (singleClassLoader != null)
            return singleClassLoader.booleanValue();
        // Falls back to the static setting, which may have changed since this object was created.
        return ClassLoaderInitialization.isSingleClassLoader();
    }

    public void setSingleClassLoaderForWebInf(boolean b)
    {
        if (active)
            throw new IllegalStateException(CANNOT_BE_ACTIVE);

        singleClassLoaderForWebInf = new Boolean(b);
    }

    public boolean isSingleClassLoaderForWebInf()
    {
        if (!active)
            throw new IllegalStateException(SHOULD_BE_ACTIVE);

        if (singleClassLoaderForWebInf != null)
            return singleClassLoaderForWebInf.booleanValue();
        return ClassLoaderInitialization.isSingleClassLoaderForWebInf();
    }

    public void setForceExplodeWarsToDisk(boolean b)
    {
        if (active)
            throw new IllegalStateException(CANNOT_BE_ACTIVE);

        forceExplodeWarsToDisk = new Boolean(b);
    }

    public boolean isForceExplodeWarsToDisk()
    {
        if (!active)
            throw new IllegalStateException(SHOULD_BE_ACTIVE);

        if (forceExplodeWarsToDisk != null)
            return forceExplodeWarsToDisk.booleanValue();
        return ClassLoaderInitialization.isForceExplodeWarsToDisk();
    }

    /**
     * Obtain the map of RAR JNDI names for this configuration.
     * @return The map, or <code>null</code> if none was specified.
     */
    public Map getRarJNDINames()
    {
        return rarJNDINames;
    }

    /**
     * Set the names of the RARs, indexed by their module URLs.
     * @param names Map of all embedded RARs, module URLs as K, RAR names as V.
     */
    public void setRarJNDINames(Map names)
    {
        // A defensive, read-only copy: later changes to the caller's map are not seen, and callers
        // cannot change this one. Null clears the setting.
        if (names != null)
            rarJNDINames = Collections.unmodifiableMap(new HashMap(names));
        else
            rarJNDINames = null;
    }

    /**
     * Obtain the set of RARs defining classes that must be imported into another RAR.
     * @return The RAR references, or <code>null</code> if none were specified.
     */
    public RARReferences getRarReferences()
    {
        // Stored by reference; changes made to the object after setting are visible here.
        return rarReferences;
    }

    /**
     * Set the names of the RARS defining classes that must be imported into another RAR.
     * @param names Holds all the RARs and the immediate RARs they require, indexed by module URL.
     */
    public void setRarReferences(RARReferences names)
    {
        rarReferences = names;
    }

    /*** Static helper methods. ***/

    /** Get the ClassLoaderConfiguration to pass down the tree. */
    public static ClassLoaderConfiguration getConfigurationFromThreadLocal()
    {
        Object o = configurationThreadLocal.get();
        // Both "nothing set" and a cleared null land here. The global configuration is stored so
        // later calls on this thread return it directly.
        if (!(o instanceof ClassLoaderConfiguration))
        {
            configurationThreadLocal.set(getGlobal());
            return getGlobal();
        }
        return (ClassLoaderConfiguration)o;
    }

    /** Set the given ClassLoaderConfiguration to be passed down the tree. */
    public static void setConfigurationInThreadLocal(ClassLoaderConfiguration cc)
    {
        // Activated before publishing, so code further down this thread cannot change it.
        cc.activate();
        configurationThreadLocal.set(cc);
    }

    /** Clear the configuration from the ThreadLocal, so the global one is used again. */
    public static void clearConfigurationFromThreadLocal()
    {
        // Storing null rather than removing the value makes the next
        // getConfigurationFromThreadLocal re-store the global configuration.
        configurationThreadLocal.set(null);
    }
}
