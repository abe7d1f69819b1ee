package com.gallerel.servlet.patternmatch;

/**
 * base classs for url pattern matching
 * 
 */
public abstract class BaseURLPatternMatch implements URLPatternMatch {
  
    /**
     * constructor with the URL pattern recognized by the
     * receiver object
     * 
     * @param urPattern
     *            (String) the URL pattern giving this object
     *            its discriminative power
     */
    public BaseURLPatternMatch(String urPattern) {
        // The pattern is stored as given; subclasses interpret it in includesURL.
        this.m_urPattern = urPattern;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.gallerel.servlet.patternmatch.URLPatternMatch#includesURL(java.lang.String)
     */
    public abstract boolean includesURL(String anURL);

    /*
     * (non-Javadoc)
     * 
     * @see com.gallerel.servlet.patternmatch.URLPatternMatch#getURLPattern()
     */
    public String getURLPattern() {
        return this.m_urPattern;
    }

    protected String m_urPattern;

}
