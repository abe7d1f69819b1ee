/*
 * Stores the pattern string for URLPatternMatch subclasses, which supply includesURL and read the
 * pattern through getURLPattern.
 */
package com.gallerel.servlet.patternmatch;

/*
 * Base pattern matching class.
 */
public abstract class BaseURLPatternMatch implements URLPatternMatch {

    protected String m_urPattern;

    public BaseURLPatternMatch(String urlPattern) {
        m_urPattern = urlPattern;
    }

    public String getURLPattern() {
        return m_urPattern;
    }
}
