package com.gallerel.common.util;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

/**
 * URIResolverUnitBase defines a base implementation of the URIResolverUnit interface definition. It serves as a
 * helper so that classes don't need to implement the entire interface.
 */
public abstract class URIResolverUnitBase implements URIResolverUnit
{

    /**
     * May be null; this base class only stores it and never uses it in resolve.
     */
    protected URIResolver uriResolver;

    /**
     * Default protected constructor.
     */
    protected URIResolverUnitBase()
    {
    }

    /**
     * Constructor for when a URIResolver is being provided.
     * 
     * @param uriResolver the URIResolver the base will use, possibly null.
     */
    protected URIResolverUnitBase(URIResolver uriResolver)
    {
        // Null is accepted and simply stored.
        this.uriResolver = uriResolver;
    }

    /**
     * Sets the URIResolver this object will use to resolve resources.
     * 
     * @param uriResolver the URIResolver that should be registered.
     */
    public void setURIResolver(URIResolver uriResolver)
    {
        this.uriResolver = uriResolver;
    }

    /**
     * Returns the URIResolver registered with this instance of the class.
     * 
     * @return the URIResolver defined for this class.
     */
    public URIResolver getURIResolver()
    {
        return uriResolver;
    }

    /**
     * Used to fetch a URI given a particular URI. It's most commonly used for
     * cases like include and HREF statements.
     * 
     * @throws TransformerException if the URI cannot be resolved.
     */
    public abstract Source resolve(String href, String base) throws TransformerException;
}
