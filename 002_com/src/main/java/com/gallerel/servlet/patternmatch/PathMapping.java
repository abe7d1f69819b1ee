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
     * Matches the stem itself or paths under it, so "/archive/jmsx" does not match the stem "/archive/jms".
     */
    public boolean includesURL(String urlStr) {
        if (urlStr == null)
            return false;
        String stem = getPathStem();
        return urlStr.equals(stem) || urlStr.startsWith(stem + "/");
    }
}
