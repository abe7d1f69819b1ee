package com.gallerel.common.transform;

import com.gallerel.common.util.EntityResolverUnit;
import com.gallerel.common.util.ResourceResolverConfigurationException;
import com.gallerel.common.util.ResourceResolverException;
import com.gallerel.common.util.ResourceResolverFactoryBase;
import com.gallerel.common.util.URIResolverEx;
import com.gallerel.common.util.URIResolverUnit;

/**
 * Creates ResourceResolver instances for protocol strings; only the file-system protocol yields a
 * resolver.
 */
public class ResourceResolverFactory
    extends ResourceResolverFactoryBase
{
    public EntityResolverUnit newEntityResolver(String protocol)
        throws ResourceResolverConfigurationException 
    {
        try
        {
            EntityResolverUnit er = getResolver(protocol);
            // With a next factory set, its resolver for the same protocol is chained behind this
            // one.
            if(nextFactory != null)
            {
                er.setEntityResolver(nextFactory.newEntityResolver(protocol));
            }
            return er;
        } 
        catch(ResourceResolverException e)
        {
            // Lookup failures surface as configuration exceptions.
            throw new ResourceResolverConfigurationException(e);
        }
	}
        
	public URIResolverUnit newURIResolver(String protocol)
	    throws ResourceResolverConfigurationException 
	{
        try
        {
            URIResolverUnit ur = getResolver(protocol);
            // Same chaining as newEntityResolver.
            if(nextFactory != null)
            {
                ur.setURIResolver(nextFactory.newURIResolver(protocol));
            }
            return ur;
        } 
        catch(ResourceResolverException e)
        {
            throw new ResourceResolverConfigurationException(e);
        }
	}        

	public URIResolverEx newURIResolverEx(String protocol)
	    throws ResourceResolverConfigurationException
	{
        try
        {
            // No chaining is done for the extended resolver.
            return getResolver(protocol);
        } catch(ResourceResolverException e)
        {
            throw new ResourceResolverConfigurationException(e);
        }
	}

    /**
     * Creates a default ResourceResolver.
     *
     * @return The instance of a ResourceResolver
     * @exception ResourceResolverException If one of the constructors of the
     * ResourceResolver throws an exception.
     */
    public ResourceResolver createDefaultResourceResolver()
        throws ResourceResolverException 
    {        
        return createResourceResolverFromProtocol(null);
    }
    
    /**
     * Creates a ResourceResolver.
     *
     * @param protocol URL of the protocol.
     * @return The instance of a ResourceResolver
     * @exception ResourceResolverException If the protocol is unknown or the
     * constructor of the ResourceResolver throws an exception.
     */
    public ResourceResolver createResourceResolverFromProtocol(String protocol)
        throws ResourceResolverException 
    {
        if (null == protocol)
            protocol = getDefaultProtocol();

        return getResolver(protocol);
    }
    
    /**
     * Creates a ResourceResolver.
     *
     * @param uri The full URI, which will contain the protocol.
     * @return The instance of a ResourceResolver
     * @exception ResourceResolverException If the protocol is unknown or the
     * constructor of the ResourceResolver throws an exception.
     */
    public ResourceResolver createResourceResolverFromURI(String uri)
        throws ResourceResolverException
    {
        return getResolver(getProtocol(uri));
    }
    
    protected ResourceResolver getResolver(String protocol)
        throws ResourceResolverException 
    {
        ResourceResolver ret = null;        
        if (null == protocol)
            throw new ResourceResolverException("Protocol is null!");
		                
        // Every other protocol, including the catalog one that getProtocol can return, throws.
        // Each call builds a new resolver, so class and base are per instance while the mapping
        // table is shared.
        if (protocol.equals("http://protocols.gallerel.com/resourceresolver/file"))
            ret = new ResourceResolver();        
        else
            throw new ResourceResolverException("No resourceresolver found for protocol!");

        return ret;
    }
    
    public String getProtocol(String uri) 
		throws ResourceResolverConfigurationException {

		int i = uri.lastIndexOf("/");		
		String loc = null;
		
		// Needs a '/' followed by at least one character; a trailing '/' or no '/' is rejected,
		// and a null uri throws NullPointerException.
		if (i == -1 || i >= uri.length() -1)
			throw new ResourceResolverConfigurationException("Bad URI.");
		
		// Example: "x/FILE_SYSTEM_PROTOCOL" maps to the file-system protocol string.
		loc = uri.substring(i + 1);
		
		if ("FILE_SYSTEM_PROTOCOL".equals(loc))
			return "http://protocols.gallerel.com/resourceresolver/file";
		else if ("CATALOG_PROTOCOL".equals(loc))
			return "http://protocols.gallerel.com/resourceresolver/b2bi/catalog";
		
		throw new ResourceResolverConfigurationException("Bad URI.");
    }
            
}
