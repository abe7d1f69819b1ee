package com.gallerel.servlet.patternmatch;

import com.gallerel.servlet.msgs.ServletMessages;

import java.util.HashMap;
import java.util.Map;

/*
 * Main factory for determining which class should best represent a 
 * particular URL pattern!!!!
 * 
 */
public class URLPatternFactory {

    //	 make sure that we only create one pattern for each URL pattern registered
    private static Map sm_patterns = new HashMap();

    /**
     * This factory will properly assign a URLPatternMatch.  URL patterns
     * must conform to the following rules:
     * 
     * 1.  A path must begin with a '/' to be considered a path
     * 2.  A path mapping must end with "/*" - ie, /archive/jms/* maps all
     * invocations to the servlet that contains the JMS archive of servlets.
     * 3.  An extension mapping must be of the form: *.<extension>.  Any
     * filename requested that ends with <extension> will be routed to the servlet.
     * 4.  Otherwise, the servlet will be looked up by name.  This mapping is strict.
     */
    public static URLPatternMatch createURLPatternMatch(String pattern) throws InvalidPatternException {
        // make sure that configuration hasn't already created this pattern
        if (sm_patterns.containsKey(pattern))
            return (URLPatternMatch) sm_patterns.get(pattern);

        // The cache lookup runs before this check, so a null pattern reaches the HashMap first.
        // HashMap accepts a null key, and the null check then rejects it.
        if (pattern == null || pattern.equals(""))
            throw new InvalidPatternException(
                ServletMessages.INVALID_URL_MAPPING.getLocalMessage(new String[] { pattern })
            );

        BaseURLPatternMatch match = null;

        if ((pattern.charAt(0)) == '/') {
            if (pattern.length() == 1)
                match = new DefaultMapping(pattern);
            else if (pattern.endsWith("/*"))
                match = new PathMapping(pattern);
            else
                match = new ExactMatch(pattern);
        } else if (pattern.length() > 1 && pattern.charAt(0) == '*' && pattern.charAt(1) == '.')
            match = new ExtensionMapping(pattern);
        else
            match = new NamedServletMapping(pattern);

        if (match != null) {
            addNewMatch(match);
            return match;
        }

        throw new InvalidPatternException(
            ServletMessages.INVALID_URL_MAPPING.getLocalMessage(new String[] { pattern })
        );
    }

    /**
     * Keyed by the pattern text, so later requests for the same string return this same instance.
     * The static map is unsynchronized.
     */
    protected static void addNewMatch(URLPatternMatch match) {
        sm_patterns.put(match.getURLPattern(), match);
    }
}
