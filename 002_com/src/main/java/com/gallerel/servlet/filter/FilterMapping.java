/*
 * Pairs a filter name with a URL pattern matcher; includesURL just forwards to that matcher, so
 * matching rules live entirely in the URLPatternMatch supplied.
 */
package com.gallerel.servlet.filter;

import com.gallerel.servlet.patternmatch.URLPatternMatch;

public class FilterMapping {
    protected final String m_name;
    protected final URLPatternMatch m_urlPatternMatch;

    public FilterMapping(String name, 
                            URLPatternMatch urlPatternMatch) {


        m_name = name;
        m_urlPatternMatch = urlPatternMatch;
    }

    public String getFilterName() {
        return m_name;
    }

    /**
     * FilterServerRequestInterceptor passes servlet path plus path info here, not the full request
     * URL.
     */
    public boolean includesURL(String url) {
        return getURLPatternMatch().includesURL(url);
    }

    public URLPatternMatch getURLPatternMatch() {
        return m_urlPatternMatch;
    }
}
