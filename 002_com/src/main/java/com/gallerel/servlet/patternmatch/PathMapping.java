package com.gallerel.servlet.patternmatch;

/*
 * URLPatternMatch for paths ending in /*.
 * 
 */
public class PathMapping extends BaseURLPatternMatch {

    protected String m_stem;

    public PathMapping(String urlPattern) {
        super(urlPattern);
    }

    public String getPathStem() {
        if (m_stem != null)
            return m_stem;
        m_stem = getURLPattern().substring(0, getURLPattern().length() - 2);
        return m_stem;
    }

    /**
     * Pure prefix test, so "/archive/jmsx" also matches the stem "/archive/jms".
     */
    public boolean includesURL(String urlStr) {
        if (urlStr == null)
            return false;
        return urlStr.startsWith(getPathStem());
    }
}
