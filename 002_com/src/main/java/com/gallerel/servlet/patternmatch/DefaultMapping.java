package com.gallerel.servlet.patternmatch;

/*
 * A default mapping.  Routes http invocations that don't have any match
 * to this servlet.
 * 
 */
public class DefaultMapping extends BaseURLPatternMatch {

    /**
     * Matches every URL, so it must be tried after the more specific mappings.
     */
    public DefaultMapping(String urlPattern) {
        super(urlPattern);
    }

    public boolean includesURL(String urlStr) {
        return true;
    }
}
