/*
 * Resolves an href to a Source by first looking it up as a resource relative to a configured
 * Class. If that yields nothing, it falls back to the DefaultResourceResolver behaviour it
 * extends, and it returns null when both fail.
 */
package com.gallerel.common.util;

import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.SAXException;

public class ClassBasedResourceResolver
    extends DefaultResourceResolver {

    // Class fields

    protected static boolean _debug =
        Debug.getSysDebugValue(
            "com.gallerel.common.util.ClassBasedResourceResolver");

    /**
     * Class whose getResource anchors the lookup; while it is null, only the superclass lookup
     * runs. setClass can replace it after construction.
     */
    protected Class m_class = null;

    // Constructors

    public                          ClassBasedResourceResolver()
    {
        this(null);
    }

    public
                                    ClassBasedResourceResolver(
        Class c)
    {
        super();
        m_class = c;
    }

    // Externally available methods

    public void                     setClass(
        Class c)
    {
        m_class = c;
    }

    // protected methods

    protected Source                resolveURIAsSourceEx(
        String href, String base, String callerId)
        throws SAXException, IOException
    {
        Source source = null;

        //
        // First search for the resource using the Reflection API and
        // the Class object supplied by the caller, then fall back to
        // the superclass.
        //
        if (href == null || m_class == null) {
            ;
        } else {
            try {
                String pkgPath =
                    (href != null) ? href : base;

                // Class.getResource resolves a name without a leading '/' relative to the class's
                // package, and one with '/' from the class path root; a missing resource gives a
                // null URL.
                URL url = m_class.getResource(pkgPath);
                if ((source = getURLResource(url)) != null) {
                    return source;
                }
            } catch (Exception ex) {
                // Lookup exceptions are only printed in debug mode, and the superclass is then
                // tried, so a bad href never aborts resolution here.
                if (_debug)
                    Debug.printStackTrace(ex);
            }
        }

        if ((source = super.resolveURIAsSourceEx(href, base, callerId)) != null)
            return source;

        //
        // We've exhausted all possibilities, so return failure
        //
        if (_debug) {
            Debug.println("ClassBasedResourceResolver"
                + "[resolveURIAsSourceEx]: "
                + "unable to resolve resource for the given base = "
                + base + ", href = " + href);
        }
        return null;
    }
} // ClassBasedResourceResolver
