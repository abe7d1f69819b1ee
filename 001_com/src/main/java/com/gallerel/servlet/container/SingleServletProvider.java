/*
 * Hands out one shared servlet instance per servlet class. Instances live in a static map keyed by
 * Class, so all providers built for the same class share one object and one init status. The
 * constructor loads the class and creates the instance; init_servlets runs init until it succeeds;
 * get_servlet returns the shared instance; destroy_servlets calls destroy and drops the map entry.
 * Every call into servlet code runs with the servlet's class loader as the thread context loader,
 * and the previous loader is restored in finally.
 */
package com.gallerel.servlet.container;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

public class SingleServletProvider
        implements ServletProvider
{
    final protected Class m_servletClass;
    protected ServletInfo m_info;
    /**
     * This map is static and shared by every provider; all access except clearServletInstanceMap
     * locks on the map itself.
     */
    protected static Map servletInstances = new HashMap();
    
    public SingleServletProvider( ServletInfo servlet_info )
        throws Exception
    {
        m_info = servlet_info;
        m_servletClass = getServletClass( m_info );
        // The instance is created eagerly, so loading or instantiation errors surface from the
        // constructor; the result stays in the map.
        getServletInstance( m_servletClass, m_info );
    }
    
    protected Class getServletClass( ServletInfo info )
        throws Exception
    {
        ClassLoader savedLoader = null;
        // The context loader is saved and restored in finally, so the caller's loader comes back
        // even when loadClass throws.
        savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            ClassLoader cl = info.getServletClassLoader();
            Thread.currentThread().setContextClassLoader(cl);
            return cl.loadClass(info.getServletClassName());
        } finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }
    
    protected Servlet getNewServletInstance(Class servletClass, ServletInfo info) throws Exception
    {
        ClassLoader savedLoader = null;
        savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
            // This needs an accessible no-argument constructor; any exception it throws propagates
            // to the caller.
            return (Servlet)servletClass.newInstance();
        } finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }

    protected Servlet getServletInstance( Class servletClass, ServletInfo info )
            throws Exception
    {
        synchronized (servletInstances)
        {
            // The check and the insert happen under one lock, so concurrent callers for the same
            // class create only one instance.
            if (!servletInstances.containsKey(servletClass))
            {
                Servlet s = getNewServletInstance(servletClass, info);
                servletInstances.put(servletClass, new ServletRef(s));
            }
            ServletRef sr = (ServletRef) servletInstances.get(servletClass);
            return sr.getServlet();
        }
    }

    public Servlet get_servlet(String servlet_name)
            throws Exception
    {
        // The servlet name is ignored. After destroy_servlets this creates a fresh instance whose
        // status is UNKNOWN, and it stays uninitialised until init_servlets runs again.
        return getServletInstance(m_servletClass, m_info);
    }

    public void release_servlet(String servlet_name, Servlet servlet)
    {
    }

    /**
     * return the status of the servlet. If returns <code>UNAVAILABLE</code>, does not call for requests.
     */
    public synchronized ServletStatus init_servlets()
    {
        // UNKNOWN is returned when no instance is in the map, for example after destroy_servlets.
        ServletStatus status = UNKNOWN;
        synchronized (servletInstances)
        {
            ServletRef s = (ServletRef)servletInstances.get(m_servletClass);
            if (s == null)
            {
               return status;
            }

            // The status is stored on the shared ServletRef, so another provider for the same
            // class sees AVAILABLE and skips init.
            s.setStatus(init_servlet(s.getServlet(), s.getStatus(), m_info));       
            status = s.getStatus();
        }
        return status;
    }

    protected ServletStatus init_servlet(Servlet servlet, ServletStatus status, ServletInfo info)
    {
        // AVAILABLE and UNAVAILABLE are returned unchanged, so a ServletException failure is not
        // retried. Example: an UnavailableException giving 30 seconds yields Unavailable(30), and
        // init is attempted again on the next call.
        if ((status == UNKNOWN) || (status instanceof Unavailable))
        {

            ClassLoader savedLoader = null;
            savedLoader = Thread.currentThread().getContextClassLoader();
            
            try
            {
                Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
                // A runtime exception from init propagates and leaves the stored status unchanged.
                servlet.init(m_info.getServletConfig());
                status = AVAILABLE;
            } catch (UnavailableException e)
            {
                status = new Unavailable(e.getUnavailableSeconds());
            } catch (ServletException e)
            {
                e.printStackTrace();
                status = UNAVAILABLE;
            } finally
            {
                Thread.currentThread().setContextClassLoader(savedLoader);
            }
        }
        return status;
    }

    public synchronized void destroy_servlets()
    {
        synchronized (servletInstances)
        {
            ServletRef s = (ServletRef)servletInstances.get(m_servletClass);
            if (s == null)
            {
                return;
            }

            destroy_servlet(s.getServlet(), m_info);
            // The entry is removed after destroy, so the next get_servlet builds a new instance.
            servletInstances.remove(m_servletClass);
        }
    }

    protected void destroy_servlet(Servlet servlet, ServletInfo info)
    {
        ClassLoader savedLoader = null;
        savedLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
            // An exception from destroy is logged to the servlet context when one is available and
            // otherwise dropped; the caller still removes the map entry.
            servlet.destroy();
        } catch (Exception e)
        {
            if (info.getServletConfig() != null &&
                info.getServletConfig().getServletContext() != null)
            {
                info.getServletConfig().getServletContext().log("Exception on servlet destroy, servlet instance=" + servlet, e);
            }
        } finally
        {
            Thread.currentThread().setContextClassLoader(savedLoader);
        }
    }

    /**
     * This empties the shared map without calling destroy on the instances and without taking the
     * map lock.
     */
    public static void clearServletInstanceMap()
    {
        servletInstances.clear();
    }

    /**
     * Pairs the shared instance with its init status, which starts as UNKNOWN.
     */
    class ServletRef
    {
        final Servlet servlet;
        ServletStatus status = ServletProvider.UNKNOWN;

        public ServletRef(Servlet s)
        {
            servlet = s;
        }

        public Servlet getServlet()
        {
            return servlet;
        }

        public void setStatus(ServletStatus s)
        {
            status = s;
        }

        public ServletStatus getStatus()
        {
            return status;
        }
    }
}
