/*
 * Builds resolvers for entity and URI resolution, keyed by a protocol string. getResolver is the
 * one place that maps a protocol to a concrete resolver: the catalog and file protocol strings
 * each yield a new LocalCatalogResourceResolver, and any other string raises a configuration
 * exception. The three newXxx methods take that resolver and, when the base class holds a next
 * factory, attach that factory's resolver for the same protocol to it, forming a chain.
 * getProtocol and getDefaultProtocol supply protocol strings to callers.
 */
package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.DefaultResourceResolver;
import com.gallerel.common.util.EntityResolverUnit;
import com.gallerel.common.util.ResourceResolverConfigurationException;
import com.gallerel.common.util.ResourceResolverException;
import com.gallerel.common.util.ResourceResolverFactoryBase;
import com.gallerel.common.util.URIResolverEx;
import com.gallerel.common.util.URIResolverUnit;

public class ResourceResolverFactory
extends ResourceResolverFactoryBase
{
    /**
     * Read once, when the class loads, from the system debug setting under this key; when true,
     * getResolver prints which protocol it is building.
     */
    protected static boolean _debug =
        Debug.getSysDebugValue("com.gallerel.util.ResourceResolverFactory");

    public ResourceResolverFactory() {
		super();
    }

	public EntityResolverUnit newEntityResolver( String protocol )
        throws ResourceResolverConfigurationException
    {
		// Interning makes equal protocol strings share one instance before they are passed to
		// getResolver and to the next factory.
		protocol = protocol.intern();
        EntityResolverUnit resolver = null;
		resolver = this.getResolver( protocol );
		// getResolver in this class throws rather than returning null, so the null check only
		// matters if a subclass overrides it; each link in the chain gets the next factory's
		// resolver for the same protocol.
		if ( ( resolver != null ) && ( this.nextFactory != null ) )
			resolver.setEntityResolver( this.nextFactory.newEntityResolver( protocol ) );
		return resolver;
	}

	public URIResolverUnit newURIResolver( String protocol )
        throws ResourceResolverConfigurationException
    {
		protocol = protocol.intern();
        URIResolverUnit resolver = null;
		resolver = this.getResolver( protocol );
		if ( ( resolver != null ) && ( this.nextFactory != null ) )
			resolver.setURIResolver( this.nextFactory.newURIResolver( protocol ) );
		return resolver;
	}

    public URIResolverEx newURIResolverEx( String protocol )
        throws ResourceResolverConfigurationException
    {
        protocol = protocol.intern();
        URIResolverEx resolver = null;
        resolver = this.getResolver( protocol );
        if ( ( resolver != null ) && ( this.nextFactory != null ) )
            resolver.setURIResolverEx( this.nextFactory.newURIResolverEx( protocol ) );
        return resolver;
    }

    public DefaultResourceResolver createResourceResolverFromProtocol(
        String protocol )
    throws ResourceResolverConfigurationException
    {
        return getResolver( protocol );
    }

    /**
     * Get a resource resolver to perform the resolution.
     * @param protocol  The protocol under which to resolve.
     * @return The resolver to use.
     */
    protected DefaultResourceResolver getResolver( String protocol )
         throws ResourceResolverConfigurationException
	{
		DefaultResourceResolver resolver = null;
        if ( _debug )
            Debug.println( getClass().getName() + ": " + "Manufacturing a " +
                "resource resolver for protocol \"" + protocol + "\"" );

        // Only these two exact strings are accepted, compared case-sensitively as whole strings.
        if ( protocol.equals( "http://protocols.gallerel.com/resourceresolver/b2bi/catalog" ) ||
            protocol.equals( "http://protocols.gallerel.com/resourceresolver/file" ) )
		{
            try
            {
                // A fresh resolver is built on each call; its ResourceResolverException is wrapped
                // so that callers only ever see the configuration exception.
                resolver = new LocalCatalogResourceResolver();
            }
            catch(ResourceResolverException re )
            {
                throw new ResourceResolverConfigurationException( re );
            }
		}
        else
		{
            throw new ResourceResolverConfigurationException(
                "No resourceresolver found for protocol" + "\"" +
                protocol + "\"" );
		}
		return resolver;
	}

	public String getProtocol( String uri )
        throws ResourceResolverConfigurationException
	{
		// Returns the text after the last slash, e.g. "a/b/file" gives "file"; a URI with no
		// slash, or one that ends in a slash such as "a/b/", throws.
		int slashIdx = uri.lastIndexOf( "/" );
		if ( ( slashIdx != -1 ) && ( slashIdx < ( uri.length() - 1 ) ) )
		{
			return uri.substring( ( slashIdx + 1 ) );
		}
        throw new ResourceResolverConfigurationException( "Bad URI." );
	}

	public String getDefaultProtocol()
	{
        // This is the catalog protocol string that getResolver accepts.
        return "http://protocols.gallerel.com/resourceresolver/b2bi/catalog";
	}
}
