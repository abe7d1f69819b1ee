package com.gallerel.servlet.security;

import com.gallerel.servlet.patternmatch.InvalidPatternException;
import com.gallerel.servlet.patternmatch.URLPatternFactory;
import com.gallerel.servlet.patternmatch.URLPatternMatch;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * WebResourceCollection - A collection of patterns (and methods) that a
 * security constraint is created on.
 */
public class WebResourceCollection
{

    protected final String m_name;

    /**
     * A Set of URL Pattern Matchers(URLPatternMatch).
     */
    protected final Set m_patterns = new HashSet();

    /**
     * A Set of HTTP method names (String), stored in lower case.
     */
    protected final Set m_methods = new HashSet();

    /**
     * The name is stored and never consulted by the methods here.
     */
    public WebResourceCollection( String name )
    {
        m_name = name;
    }


    /**
     * Adds a URL Pattern to be protected to the collection.
     *
     * @param pattern a String representing the URL pattern to
     *        be protected.
     */
    public synchronized void addProtectedPattern( String pattern )
        throws InvalidPatternException
    {
        URLPatternMatch match =
            URLPatternFactory.createURLPatternMatch( pattern );

        m_patterns.add( match );
    }


    /**
     * Adds an HTTP method to be protected to the collection.
     *
     * @param method a String representing the HTTP method to
     *        be protected.
     */
    public synchronized void addProtectedMethod( String method )
    {
        // Methods are stored in lower case, so "GET" and "get" are the same entry. method must not
        // be null.
        if (!m_methods.contains( method.toLowerCase() ))
        {
            m_methods.add( method.toLowerCase() );
        }
    }


    /**
     * Check whether a URL resource and HTTP method are included in this
     * Resource Collection.
     *
     * @param url The relative URL of the resource being requested.
     * @param method The HTTP method of the resource being accessed.
     * @return Boolean true if included.
     */
    public synchronized boolean includes( String url, String method )
    {
        // NOTE: because methods is initialized to have zero elements,
        // ALL methods will be acceptable, unless specific methods
        // are included.

        if (m_methods.size() == 0 ||
            m_methods.contains( method.toLowerCase() ))
        {
            // A URL is included if any one pattern matches. With no patterns nothing is included,
            // even when the method is allowed.
            Iterator itr = m_patterns.iterator();

            while (itr.hasNext())
            {
                URLPatternMatch match = (URLPatternMatch)itr.next();

                if (match.includesURL( url ))
                {
                    return true;
                }
            }
        }

        return false;
    }
}
