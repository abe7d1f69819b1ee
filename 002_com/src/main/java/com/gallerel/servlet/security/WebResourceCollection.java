package com.gallerel.servlet.security;

import com.gallerel.servlet.patternmatch.InvalidPatternException;
import com.gallerel.servlet.patternmatch.URLPatternFactory;
import com.gallerel.servlet.patternmatch.URLPatternMatch;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Groups URL patterns with an optional set of HTTP methods. Method names are stored in lower case,
 * so matching ignores case.
 */
public class WebResourceCollection {

    protected final Set m_patterns = new HashSet(); // set of URLPatternMatch objects
    protected final Set m_methods = new HashSet(); // string values for methods
    protected final String m_name;

    public WebResourceCollection(String name) {
        m_name = name;
    }

    public synchronized void addProtectedPattern(String urlPattern) throws InvalidPatternException {
        m_patterns.add(URLPatternFactory.createURLPatternMatch(urlPattern));
    }

    public synchronized void addProtectedMethod(String method) {
        // For example, "GET" and "get" are stored once, as "get".
        if (!m_methods.contains(method.toLowerCase())) {
            m_methods.add(method.toLowerCase());
        }
    }

    /**
     * Based on the url provided this method will return true if the web resource
     * collections includes this. A web resource collection must consist of at
     * least one pattern. If no patterns exist no resources will be protected by
     * this web resource collection.
     * If one or more methods are specified in the web resource collection then
     * checking only takes place if the method mentioned in the web resource collection
     * matches the one passed into this method. The idea of having
     * this method test for the method is it limits the number of times that
     * the pattern match comparison has to be done on the url.
     */
    public synchronized boolean includes(String urlToTest, String methodToTest) {
        // An empty method set applies the patterns to every method. Otherwise a method that is not
        // listed never matches, whatever the URL.
        if (m_methods.size() == 0 || m_methods.contains(methodToTest.toLowerCase())) {

            Iterator iter = m_patterns.iterator();
            while (iter.hasNext()) {
                URLPatternMatch patMatch = (URLPatternMatch) iter.next();
                if (patMatch.includesURL(urlToTest)) {
                    return true;
                }
            }
        }
        // Also reached when there are no patterns, so an empty collection protects nothing.
        return false;
    }
}
