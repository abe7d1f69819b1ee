package com.gallerel.common.util;

/**
 * Every factory method returns a new DefaultResourceResolver. The baseURI argument is ignored, and
 * no state is shared between the resolvers.
 */
class DefaultResourceResolverFactory extends ResourceResolverFactoryBase
{
	/* debug controller */
	protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.common.util.DefaultResourceResolverFactory");
	
    /**
     * Constructs the factory.
     */
    DefaultResourceResolverFactory() {
    	// Switched on by the system property
    	// "com.gallerel.common.util.DefaultResourceResolverFactory.debug".
    	if ( _debug ) {
    		Debug.println("Instantiating " + this.getClass().toString());
    	}
    }


    /**
     * Constructs the factory on top of another factory.
     */
    DefaultResourceResolverFactory(ResourceResolverFactoryBase factory) {
    	// The given factory is handed to ResourceResolverFactoryBase, which decides how it is
    	// used.
    	super(factory);
    	
    	if ( _debug ) {
    		Debug.println("Instantiating " + this.getClass().toString());
    	}
    }


    /**
     * Constructs a new EntityResolverUnit.
     * 
     * @param baseURI The base URI for associating a EntityResolverUnit.
     * 
     * @return A non-null reference to an EntityResolverUnit.
     */
    public EntityResolverUnit newEntityResolver(String baseURI)
		throws ResourceResolverConfigurationException
   {
        // A fresh instance on each call, so any resolvers set on it affect only this caller.
        return new DefaultResourceResolver();
    }


    /**
     * Constructs a new URIResolverUnit.
     * 
     * @param baseURI The base URI for associating a URIResolverUnit.
     * 
     * @return A non-null reference to an URIResolverUnit.
     */
    public URIResolverUnit newURIResolver(String baseURI)
    	throws ResourceResolverConfigurationException
    {
        return new DefaultResourceResolver();
    }


    /**
     * Constructs a new URIResolverEx.
     * 
     * @param baseURI The base URI for associating a URIResolverEx.
     * 
     * @return A non-null reference to an URIResolverEx.
     */
    public URIResolverEx newURIResolverEx(String baseURI)
	throws ResourceResolverConfigurationException
    {
    	return new DefaultResourceResolver();
    }

}
