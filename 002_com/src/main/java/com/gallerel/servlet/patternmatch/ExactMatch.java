/*
 * Matches only a URL string equal to the whole pattern, case-sensitive; a null URL gives false.
 */
package com.gallerel.servlet.patternmatch;

public class ExactMatch extends BaseURLPatternMatch {

    public ExactMatch(String urlPattern) {
        super(urlPattern);
    }

    public boolean includesURL(String urlStr) {
        return getURLPattern().equals(urlStr);
    }
}
