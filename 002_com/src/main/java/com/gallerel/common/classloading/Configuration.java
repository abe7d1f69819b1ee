package com.gallerel.common.classloading;

/**
 * This class offers some configuration choices about the classloading capabilities,
 * which can be set. The configuration is accessed by a static method {@link #getGlobal}, and can
 * be changed by {@link #setGlobal(Configuration)}.
 * <p>
 * Generally, passing around
 * an explicitly set configuration instead of relying on this global object is recommended
 * if more flexibility is desired.
 *@see BytesProviderFactory
 *@see JarCacheTypeSelector
 *@see ParentClassLoaderFactory
 *@see ClassLoaderFactory
 */

public class Configuration extends ExtraJarDependencies
{
    private static final String SHOULD_BE_ACTIVE =
        "The configuration object should be made active before it can be queried.";

    private static final String CANNOT_BE_ACTIVE =
        "The configuration object is currently active. No more changes can be made.";

    final static JarCacheTypeSelector DEFAULT_JAR_CACHE_TYPE_SELECTOR =
        new JarCacheTypeSelector() {
            public int selectJarCacheType(JarKey key) {
                // Jars below the low watermark return 0. Otherwise 1 is chosen when free heap plus
                // the jar size is at most half of the total heap, or when the jar is at or above
                // the high watermark; every other case returns 0.
                if (key.getSize() < BytesProviderFactory.getMemCacheLowWatermark()) {
                    return 0;
                }

                // Small enough jars stay in memory while enough heap is free.
                if ((Runtime.getRuntime().totalMemory() / 2 >=
                        Runtime.getRuntime().freeMemory() + key.getSize()) ||
                        key.getSize() >= BytesProviderFactory.getMemCacheHighWatermark()) {
                    return 1;
                }

                return 0;
            }
        };

    final static ParentClassLoaderFactory DEFAULT_PARENT_CLASSLOADER_FACTORY =
        new ParentClassLoaderFactory() {
            // The default hands back the given loader unchanged, so the parent is whatever the
            // caller supplies.
            public ClassLoader obtainClassLoader(ClassLoader cl) {
                return cl;
            }
        };

    /** Lazily created by getJdkFWParentClassLoaderFactory(). */
    static ParentClassLoaderFactory JDK_FIREWALL_PARENT_CLASSLOADER_FACTORY = null;
    /**
     * The global configuration is created and activated in the static block below, so callers of
     * getGlobal always receive a read-only object; a replacement passed to setGlobal keeps
     * whatever state it has.
     */
    static Configuration globalCFG = new Configuration();

    private boolean active = false;
    private boolean reloading = false;
    private JarCacheTypeSelector jarCacheTypeSelector = DEFAULT_JAR_CACHE_TYPE_SELECTOR;
    private ParentClassLoaderFactory parentClassLoaderFactory =
        DEFAULT_PARENT_CLASSLOADER_FACTORY;

    static
    {
        globalCFG.activate();
    }

    /**
     * Get the global default configuration object.
     */
    public static Configuration getGlobal()
    {
        return globalCFG;
    }

    /**
     * Override the default Configuration with another.
     */
    public static void setGlobal(Configuration globalCFG)
    {
        Configuration.globalCFG = globalCFG;
    }

    /**
     * Default static method to get a configuration object copied from the global one.
     * If the default is modified, this does NOT affect the
     * newly created objects here.
     */
    public static Configuration getNewLocal()
    {
        return new Configuration(getGlobal());
    }

    /**
     * Returns a similar object initialized with another
     * configuration object.
     */
    public static Configuration getNewLocal(Configuration configuration)
    {
        return new Configuration(configuration);
    }

    protected Configuration()
    {
    }

    /**
     * Copies the selector, factory, reloading flag and dependencies but not the active flag, so
     * the copy starts out mutable and must be activated before it can be queried.
     */
    protected Configuration(Configuration configuration)
    {
        super(configuration);

        reloading = configuration.reloading;
        jarCacheTypeSelector = configuration.jarCacheTypeSelector;
        parentClassLoaderFactory = configuration.parentClassLoaderFactory;
    }

    protected Configuration(ExtraJarDependencies eJD)
    {
        this();
        // Shares the map instance instead of copying its entries, so later changes made through
        // either object are visible in both.
        dependencies = eJD.dependencies;
    }

    /**
     * This method is used to indicate that no more changes are allowed on the configuration
     * of this object.
     */
    public void activate()
    {
        this.active = true;
    }

    public JarCacheTypeSelector getJarCacheTypeSelector()
    {
        return jarCacheTypeSelector;
    }

    public void setJarCacheTypeSelector(JarCacheTypeSelector jarCacheTypeSelector)
    {
        if (this.active)
        {
            throw new IllegalStateException(CANNOT_BE_ACTIVE);
        }

        this.jarCacheTypeSelector = jarCacheTypeSelector;
    }

    /**
     * Requires an active configuration; throws IllegalStateException otherwise.
     */
    public int selectJarCacheType(JarKey jarKey)
    {
        if (!active)
        {
            throw new IllegalStateException(SHOULD_BE_ACTIVE);
        }

        return getJarCacheTypeSelector().selectJarCacheType(jarKey);
    }

    public ParentClassLoaderFactory getParentClassLoaderFactory()
    {
        if (!active)
        {
            throw new IllegalStateException(SHOULD_BE_ACTIVE);
        }

        return parentClassLoaderFactory;
    }

    public void setParentClassLoaderFactory(ParentClassLoaderFactory parentClassLoaderFactory)
    {
        if (this.active)
        {
            throw new IllegalStateException(CANNOT_BE_ACTIVE);
        }

        this.parentClassLoaderFactory = parentClassLoaderFactory;
    }


    /**
     * The JDK firewall factory is a single shared instance, created lazily, for all configurations
     * that select it.
     */
    public void useJDKFireWallClassLoaderFactory()
    {
        if (this.active)
        {
            throw new IllegalStateException(CANNOT_BE_ACTIVE);
        }

        this.parentClassLoaderFactory = getJdkFWParentClassLoaderFactory();
    }

    public boolean isReloading()
    {
        if (!active)
        {
            throw new IllegalStateException(SHOULD_BE_ACTIVE);
        }

        return reloading;
    }

    public void setReloading(boolean reloading)
    {
        if (this.active)
        {
            throw new IllegalStateException(CANNOT_BE_ACTIVE);
        }

        this.reloading = reloading;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof Configuration))
        {
            return false;
        }

        Configuration other = (Configuration) o;

        // The selector is compared by identity while the factory uses equals, and both the active
        // flag and the dependencies take part in the comparison.
        return ((parentClassLoaderFactory.equals(other.parentClassLoaderFactory)) &&
            (jarCacheTypeSelector == other.jarCacheTypeSelector) &&
            (reloading == other.reloading) &&
            (active == other.active) &&
            (dependencies.equals(other.dependencies)));
    }

    @Override
    public int hashCode()
    {
        int hashcode = 17;
        // Only the parent factory feeds the hash, which stays consistent with equals because equal
        // objects must have equal factories.
        hashcode = 37 * hashcode + parentClassLoaderFactory.hashCode();

        return hashcode;
    }

    private ParentClassLoaderFactory getJdkFWParentClassLoaderFactory()
    {
        // The check and the assignment are not synchronized, so concurrent first calls may each
        // create an instance.
        if (JDK_FIREWALL_PARENT_CLASSLOADER_FACTORY == null)
        {
            JDK_FIREWALL_PARENT_CLASSLOADER_FACTORY = new JDKFireWallClassLoaderFactory();
        }

        return JDK_FIREWALL_PARENT_CLASSLOADER_FACTORY;
    }
}
