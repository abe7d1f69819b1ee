package com.gallerel.servlet.patternmatch;

/*
 * General interface for matching URL patterns
 */
public interface URLPatternMatch {

    /**
     * True when this pattern routes the given request URL to its servlet.
     */
    public boolean includesURL(String urlStr);
    public String getURLPattern();
}
