package com.gallerel.servlet.patternmatch;

import com.gallerel.servlet.msgs.ServletMessages;

/*
 * Being that this class is less specific than the other URL Patterns, it should be tested LAST!
 */
public class NamedServletMapping extends BaseURLPatternMatch {

    /**
     * The name may contain no '/' or '*', so it cannot be confused with a path or extension
     * pattern.
     */
    public NamedServletMapping(String urlPattern) throws InvalidPatternException {
        super(urlPattern);

        if (!validURLPattern())
            throw new InvalidPatternException(
                ServletMessages.INVALID_PATTERN.getLocalMessage(
                    new String[] { getServletName(), getClass().getName()}));
    }

    protected String getServletName() {
        return getURLPattern();
    }

    public boolean includesURL(String urlStr) {
        // a servlet name mapping matches any URL
        return true;
    }

    protected boolean validURLPattern() {
        return ((getServletName().indexOf("/") == -1) && (getServletName().indexOf("*") == -1));
    }
}
