package com.gallerel.common.util;

import javax.xml.parsers.FactoryConfigurationError;

/**
 *  Provides an abstract factory interface to instantiate
 *  derivations of the <code>ResourceResolverUnitBase</code> class
 *  as guided by the <code>ResourceResolverFactoryConstants</code>.
 *  Factories may be chained through
 *  <code>setNextResourceResolverFactory</code>.
 **/
public abstract class ResourceResolverFactoryBase implements ResourceResolverFactoryConstants {
    /** Read from system property **/
    protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.common.util.ResourceResolverFactoryBase");

    /** The next factory to invoke **/
    protected ResourceResolverFactoryBase nextFactory;

    /**
     *  Constructor. No member factories are set.
     **/
    protected ResourceResolverFactoryBase() {
        nextFactory = null;
    }

    /**
     *  Constructor. Sets next ResourceResolverFactoryBase.
     **/
    protected ResourceResolverFactoryBase(ResourceResolverFactoryBase factory) {
        nextFactory = factory;
    }

    /**
     *  Allows user to set the next factory in the chain of factories.
     **/
    public final void setNextResourceResolverFactory(ResourceResolverFactoryBase factory) {
        nextFactory = factory;
    }

    /**
     * Gets the next ResourceResolverFactoryBase. May return null, which should
     * be interpreted as no delegate factory set.
     **/
    public final ResourceResolverFactoryBase getNextResourceResolverFactory() {
        return nextFactory;
    }

    public final EntityResolverUnit newEntityResolver() throws ResourceResolverConfigurationException {
        // Both no-argument creators use getDefaultProtocol, so an override of that method changes
        // every default resolver the factory makes.
        return newEntityResolver(getDefaultProtocol());
    }

    public abstract EntityResolverUnit newEntityResolver(String protocol) throws ResourceResolverConfigurationException;

    /**
     * Creates a new instance of an EntityResolverUnit. The protocol is inferred
     * from the URI.
     **/
    public final EntityResolverUnit newEntityResolverFromURI(String uri) throws ResourceResolverConfigurationException {
        // Unless getProtocol is overridden, every URI maps to the file system protocol and the uri
        // argument is ignored.
        return newEntityResolver(getProtocol(uri));
    }

    public final URIResolverUnit newURIResolver() throws ResourceResolverConfigurationException {
        return newURIResolver(getDefaultProtocol());
    }

    public abstract URIResolverUnit newURIResolver(String protocol) throws ResourceResolverConfigurationException;

    public final URIResolverEx newURIResolverEx() throws ResourceResolverConfigurationException {
        return newURIResolverEx(getDefaultProtocol());
    }

    public abstract URIResolverEx newURIResolverEx(String protocol) throws ResourceResolverConfigurationException;

    /**
     * Creates a new instance of a URIResolverUnit. The protocol is inferred
     * from the URI.
     **/
    public final URIResolverUnit newURIResolverFromURI(String uri) throws ResourceResolverConfigurationException {
        return newURIResolver(getProtocol(uri));
    }

    /**
     * This method is intended to be overridden.
     *  The default method returns the file system protocol.
     **/
    public String getProtocol(String uri) throws ResourceResolverConfigurationException {
        // The uri argument is unused here; subclasses decide how a URI selects a protocol.
        return FILE_SYSTEM_PROTOCOL;
    }

    /**
     * This method is intended to be overridden.
     *  The default protocol will be the file system protocol.
     **/
    public String getDefaultProtocol() {
        return FILE_SYSTEM_PROTOCOL;
    }
    
    /**
     * Creates ResourceResolverFactoryBase
     * @see ResourceResolverFactoryConstants#RESOURCE_RESOLVER_FACTORY
     */
    public static ResourceResolverFactoryBase newInstance()
    {
        String propName = System.getProperty(ResourceResolverFactoryConstants.RESOURCE_RESOLVER_FACTORY);
        
        // Debug output appears only when the property is set; an empty value is logged but then
        // treated like an unset one.
        if (_debug && propName != null) Debug.println("ResourceResolverFactoryBase[newInstance]: property=\"" +
                    propName + "\"");

        // An unset or empty property falls through to DefaultResourceResolverFactory, so a bad
        // configuration surfaces only when a class name is actually given.
        if (propName != null && propName.length() != 0)
        {
            ResourceResolverFactoryBase factory = null;
            Exception error = null;
            try {
                Class cls = null;
                try {
                    // use thread's classloader first
                    cls = (Thread.currentThread().getContextClassLoader()).loadClass(propName);
                } catch (ClassNotFoundException x) {
                    if (_debug) Debug.println("ResourceResolverFactoryBase[newInstance]: " + "loadClass failed to resolve " + propName);
                    // Falls back to the class loader of this class when the context loader cannot
                    // see the named class.
                    cls = Class.forName(propName);
                }
                if (_debug) Debug.println("ResourceResolverFactoryBase[newInstance]: " + cls.toString() + " has been loaded.");
                
                // The named class must have an accessible no-argument constructor and extend
                // ResourceResolverFactoryBase; otherwise the exception is rethrown as
                // FactoryConfigurationError.
                factory = (ResourceResolverFactoryBase)cls.newInstance();
                return factory;
            } catch (Exception e) {
                error = e;
            } finally {
                if (_debug) {
                    if (factory != null) Debug.println("ResourceResolverFactoryBase[newInstance]: " + "instantiated " + factory.getClass().toString());
                    else if (error != null) Debug.println("ResourceResolverFactoryBase[newInstance]: " + "resulted in " + error.getClass().toString());
                }

                // Any loading, instantiation or cast failure becomes an unchecked
                // FactoryConfigurationError, so callers see no checked exception from newInstance.
                if (error != null) throw new FactoryConfigurationError(error);
            }
            // Reached only when no exception was caught and no earlier return ran, which the try
            // block never allows.
            return factory;
        }
        return new com.gallerel.common.util.DefaultResourceResolverFactory();
    }
}
