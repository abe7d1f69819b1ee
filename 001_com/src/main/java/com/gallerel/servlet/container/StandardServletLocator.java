package com.gallerel.servlet.container;

import org.omg.CORBA.ORB;

/**
 * Default ServletLocator implementation; each instance manages a single
 * servlet described by its ServletInfo.
 */
public class StandardServletLocator
        extends BaseServletLocator
{
    /**
     * This is the number of reusable servlet instances to create for each
     * SingleThreadModel servlet class.
     */
    public static final int SINGLE_THREAD_MODEL_POOL_SIZE = 10;

    /**
     * The one servlet this locator serves; every servlet name maps to it.
     */
    protected ServletInfo m_servlet_info;

    /**
     * Constructor.
     */
    public StandardServletLocator(ORB orb, ServletInfo servlet_info, boolean lazyInitialization)
    {
        super(orb,lazyInitialization);
        m_servlet_info = servlet_info;
        // Called only after m_servlet_info is set, since setting up the provider reads it.
        init_complete();
    }

    protected void create_servlet_provider()
            throws Exception
    {
        if (BaseServletLocator.is_single_thread_model(m_servlet_info))
        {
            // Min and max are equal, so the pool has a fixed size of 10 instances.
            int min_pool_size = SINGLE_THREAD_MODEL_POOL_SIZE;
            int max_pool_size = SINGLE_THREAD_MODEL_POOL_SIZE;
            m_servlet_provider =
                    new SingleThreadModelServletProvider
                    (m_servlet_info, min_pool_size, max_pool_size);
        } else
        {
            m_servlet_provider =
                    new SingleServletProvider(m_servlet_info);
        }
    }

    protected String get_servlet_name()
    {
        //
        // This method should not be called in StandardServletLocator
        // because it is only necessary if there is a shared servlet provider. This
        // is not the case in the StandardServletLocator as each servlet
        // is managed independently.
        //
        return null;
    }

    protected ServletInfo get_servlet_info(String servlet_name)
    {
        //
        // Because the servlet locator is not shared each servlet name
        // refers to the same information.
        return m_servlet_info;
    }
}
