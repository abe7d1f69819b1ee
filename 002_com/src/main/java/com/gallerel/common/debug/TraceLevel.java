/*
 * One tracing rule: a class-name pattern, the level it grants and whether verbose output is
 * allowed.
 */
package com.gallerel.common.debug;

public class TraceLevel
{
    private int     m_level;
    private boolean m_verbose;
    private String  m_pattern;

    public TraceLevel( String pattern, int level, boolean verbose )
    {
        m_pattern   = pattern;
        m_level     = level;
        m_verbose   = verbose;
    }

    protected int level()
    {
        return m_level;
    }

    protected boolean verbose()
    {
        return m_verbose;
    }

    protected String pattern()
    {
        return m_pattern;
    }
}
