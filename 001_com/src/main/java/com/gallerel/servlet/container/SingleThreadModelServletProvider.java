package com.gallerel.servlet.container;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

/**
 * Serves SingleThreadModel servlets from a pool, so each instance handles one request at a time.
 */
public class SingleThreadModelServletProvider
        implements ServletProvider
{
    private final ServletInfo m_info;
    final SingleThreadServletPool m_pool;
    SingleThreadModelServletProvider(ServletInfo info, int min_pool_size, int max_pool_size)
            throws Exception
    {
        m_info = info;

        // The servlet class is loaded with its own loader as the context loader, and the caller's
        // context loader is restored afterwards.
        ClassLoader savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            ClassLoader cl = m_info.getServletClassLoader();
            Thread.currentThread().setContextClassLoader(cl);
            Class servletClass = cl.loadClass(m_info.getServletClassName());
            m_pool = new SingleThreadServletPool(min_pool_size,
                                                 max_pool_size,
                                                 servletClass);
        } finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }

    /**
     * Take a servlet instance out of the pool.
     */
    public Servlet get_servlet(String servlet_name)
            throws Exception
    {
        // Every instance taken here must be returned with release_servlet, or it is lost from the
        // pool.
        return m_pool.get();
    }

    /**
     * Return the status of the servlet. If returns UNAVAILABLE, does not call for requests.
     */
    public synchronized ServletStatus init_servlets()
    {
        ClassLoader savedLoader = null;
        savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            Thread.currentThread().setContextClassLoader(m_info.getServletClassLoader());
            // Any ServletException from a pooled instance marks the whole servlet as unavailable;
            // UnavailableException keeps its retry delay.
            m_pool.init_servlets(m_info.getServletConfig());
            return AVAILABLE;
        } catch (UnavailableException e)
        {
            return new Unavailable(e.getUnavailableSeconds());
        } catch (ServletException e)
        {
            e.printStackTrace();
            return UNAVAILABLE;
        } finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }

    /**
     * Attempt to destroy all of the pooled servlets.
     */
    public synchronized void destroy_servlets()
    {
        ClassLoader savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            Thread.currentThread().setContextClassLoader(m_info.getServletClassLoader());
            // The true argument is passed to drain so the pooled instances are destroyed as well
            // as released.
            m_pool.drain(true);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }

    /**
     * Release/return the servlet referred to by the given servlet name.
     * In the case of a SingleThreadModel servlet, the servlet is
     * returned to its pool.
     */
    public void release_servlet(String servlet_name,
                                Servlet servlet)
    {
        m_pool.put(servlet);
    }

    public SingleThreadServletPool getPool()
    {
        return m_pool;
    }
}
