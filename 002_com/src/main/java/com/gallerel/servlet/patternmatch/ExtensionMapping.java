package com.gallerel.servlet.patternmatch;

public class ExtensionMapping extends BaseURLPatternMatch {

    protected String m_extension;

    /*
     * Construct the match object.  The urlPattern passed in has to be of
     * the form "*.xxx" where all 'xxx' URL's will be sent to the registered
     * servlet
     */
    public ExtensionMapping(String urlPattern) throws InvalidPatternException {
        super(urlPattern);
    }


    /**
     * Suffix test only. For pattern "*.jsp" the extension is ".jsp", so "/a/b.jsp" matches.
     */
    public boolean includesURL(String urlStr) {
        return urlStr.endsWith(getExtension());
    }

    /**
     * Computed lazily and cached. substring(1) strips the leading '*'.
     */
    protected String getExtension() {
        if (m_extension != null)
            return m_extension;
        m_extension = getURLPattern().substring(1).trim();
        return m_extension;
    }
}
