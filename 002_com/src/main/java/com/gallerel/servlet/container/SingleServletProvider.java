package com.gallerel.servlet.container;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

/**
 * This is a provider for a servlet that is considered to be singly threaded in many places. This
 * includes non SingleThreadModel servlets and servlets that are not marked as distributable.
 *
 */
public class SingleServletProvider
    implements ServletProvider
{
    /** Map from servlet class object to a reference holding the
     * instance of the servlet.
     *
     * The servlet instances in the map have been allocated and
     * wrapped in a ServletRef object along with an instance 
     * status.
     */
    static protected Map servletInstances = new HashMap();
    
    /** the class of the servlet to be instantiated by this
     * provider.
     */
    protected final Class m_servletClass;

    /** The Servlet Info object given to the constructor for this
     * provider instance.
     */
    protected ServletInfo m_info;

    /**
     * Loads the class and creates the shared instance at once, so a bad class name or a failing
     * constructor surfaces here and not on the first request.
     */
    public SingleServletProvider (ServletInfo info)
        throws Exception
    {
	m_info = info;
        m_servletClass = getServletClass(m_info);
	getServletInstance(m_servletClass,m_info);
    }

    /** Loads the servlet class through the servlet's class loader.
     */
    protected Class getServletClass(ServletInfo info)
        throws Exception
    {
        ClassLoader loader = null;
        // set the thread context class loader
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        try {
            loader = info.getServletClassLoader();
            Thread.currentThread().setContextClassLoader(loader);
            Class servletClass = loader.loadClass(info.getServletClassName());
	  
	    return servletClass;
        }
        finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
    }

    protected Servlet getNewServletInstance(Class servletClass, ServletInfo info)
        throws Exception
    {
        // set the thread context class loader
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
            return (Servlet) servletClass.newInstance();
        }
        finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
    }

    /**
     * Instances are keyed by class and shared between every provider of that class, so one
     * instance serves all servlets built from the same class.
     */
    protected Servlet getServletInstance(Class servletClass, ServletInfo info)
        throws Exception
    {
	synchronized(servletInstances)
	{
	    if (!servletInstances.containsKey(servletClass))
	    {
		Servlet servlet = getNewServletInstance(servletClass,info);
		servletInstances.put(servletClass,new ServletRef(servlet));
	    }
	    return ((ServletRef) servletInstances.get(servletClass)).getServlet();
	}
    }

    public Servlet get_servlet(String servletPath)
        throws Exception
    {
	return getServletInstance(m_servletClass,m_info);
    }

    public void release_servlet(String servletPath, Servlet servlet)
    {
	// do nothing - keep the servlet instance loaded.
    }

    /**
     * Returns UNKNOWN when no instance is recorded, e.g. after destroy_servlets has removed it.
     */
    public synchronized ServletProvider.ServletStatus init_servlets()
    {
        ServletStatus status = UNKNOWN;
	synchronized(servletInstances)
	{
	    ServletRef ref = (ServletRef) servletInstances.get(m_servletClass);
	    if (ref != null)
	    {
		ref.setStatus(init_servlet(ref.getServlet(),ref.getStatus(),m_info));
		status = ref.getStatus();
	    }
	}
        return status;
    }

    protected ServletStatus init_servlet(Servlet servlet, ServletStatus status, ServletInfo info)
    {
        ServletStatus result = status;

        // Only UNKNOWN or Unavailable statuses trigger init, so an AVAILABLE servlet is never
        // initialised twice and an unavailable one is retried on the next call.
        if (result == UNKNOWN || result instanceof Unavailable)
        {
            ClassLoader saved = Thread.currentThread().getContextClassLoader();
            try {
                Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
                // Uses m_info's config rather than the info argument; both are the same object
                // when called from init_servlets.
                servlet.init(m_info.getServletConfig());
                result = AVAILABLE;
            }
            catch (UnavailableException ex)
            {
                result = new Unavailable(ex.getUnavailableSeconds());
            }
            catch (ServletException ex)
            {
                ex.printStackTrace();
                result = UNAVAILABLE;
            }
            finally {
                Thread.currentThread().setContextClassLoader(saved);
            }
        }
        return result;
    }

    public synchronized void destroy_servlets()
    {
	synchronized(servletInstances)
	{
	    ServletRef ref = (ServletRef) servletInstances.get(m_servletClass);
	    if (ref != null)
	    {
		destroy_servlet(ref.getServlet(),m_info);
		// Removing the entry lets a later get_servlet create and hold a fresh, uninitialised
		// instance.
		servletInstances.remove(m_servletClass);
	    }
	}
    }

    protected void destroy_servlet(Servlet servlet, ServletInfo info)
    {
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(info.getServletClassLoader());
            servlet.destroy();
        }
        catch (Exception ex)
        {
	    // Destroy failures are only logged, and only when a context exists, so destroy_servlets
	    // still removes the instance.
	    if (info.getServletConfig() != null &&
	        info.getServletConfig().getServletContext() != null)
		info.getServletConfig().getServletContext().log("Exception on servlet destroy, servlet instance=" + servlet, ex);
        }
        finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
    }
    
    /**
     * Clears the shared map without calling destroy on any instance.
     */
    public static void clearServletInstanceMap()
    {
        servletInstances.clear();
    }

    /** Reference object that associates a given servlet instance
     * with the recorded initialisation status of the servlet.
     * These are placed in the servletInstances map to allow
     * for re-use (and sharing).
     */
    class ServletRef
    {

	ServletStatus status = UNKNOWN;
	final Servlet servlet;

	public ServletRef(Servlet servlet) {
	    this.servlet = servlet;
	}

	public Servlet getServlet() {
	    return servlet;
	}

	public void setStatus(ServletStatus st) {
	    status = st;
	}
	
	public ServletStatus getStatus() {
	    return status;
	}

    }

}
