package com.gallerel.servlet.container;

import org.omg.CORBA.ORB;

/**
 * Standard Servlet Locator manages the singly threaded servlet which has a fixed class-loader and init
 * parameters.
 */
public class StandardServletLocator
    extends BaseServletLocator
{
    /**
     * Size of the pool for servlets that implement the SingleThreadModel interface.
     */
    public static final int SINGLE_THREAD_MODEL_POOL_SIZE = 10;

    protected ServletInfo m_servlet_info;

    public StandardServletLocator(ORB orb, ServletInfo info, boolean precompiled)
    {
        super(orb, precompiled);

        m_servlet_info = info;
        init_complete();
    }

    protected void create_servlet_provider() throws Exception
    {
        if (is_single_thread_model(m_servlet_info))
        {
            // Minimum and maximum sizes are equal, so the pool holds a fixed number of instances.
            m_servlet_provider = new SingleThreadModelServletProvider(m_servlet_info,
                                                                      SINGLE_THREAD_MODEL_POOL_SIZE,
                                                                      SINGLE_THREAD_MODEL_POOL_SIZE);
        }
        else
        {
            m_servlet_provider = new SingleServletProvider(m_servlet_info);
        }
    }

    /**
     * Returns null; get_servlet_info ignores its argument and always gives the one fixed
     * ServletInfo.
     */
    protected String get_servlet_name()
    {
        return null;
    }

    protected ServletInfo get_servlet_info(String servlet_name)
    {
        return m_servlet_info;
    }
}
