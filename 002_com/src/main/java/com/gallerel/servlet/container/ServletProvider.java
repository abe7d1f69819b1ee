package com.gallerel.servlet.container;

import javax.servlet.Servlet;

/**
 * The ServletProvider interface handles the creation of instances of a given servlet
 * according to threading policy, etc. It is implemented by various classes for different
 * servlet types.
 *
 * The servlet provider decides when a servlet instance may be reused. When providing a
 * servlet for use in a process_request call, it may be either a previously owned servlet
 * instance or a newly created one. When a call to the process_request method completes,
 * this servlet instance may be kept for future use or it may be destroyed.
 */
public interface ServletProvider
{
    /**
     * The servlet status objects are returned from init_servlets to indicate the
     * status of the servlets.
     */
    static public interface ServletStatus
    {
    }

    /**
     * Statuses are told apart by identity or type; Unavailable carries how long the servlet is
     * expected to stay out of service.
     */
    static public class Available implements ServletStatus
    {
    }

    static public class Unavailable implements ServletStatus
    {
        private int m_seconds;
        Unavailable(int seconds)
        {
            m_seconds = seconds;
        }
        Unavailable()
        {
            // -1 means no known time after which the servlet becomes available, the same rule
            // UnavailableServlet uses before it sends Retry-After.
            this(-1);
        }
        int get_seconds()
        {
            return m_seconds;
        }
    }

    static public class Unknown implements ServletStatus
    {
    }

    static public class Destroyed implements ServletStatus
    {
    }

    /**
     * Shared singletons compared with ==; a fresh Unavailable with a seconds value is made
     * whenever an UnavailableException gives one.
     */
    static public ServletStatus AVAILABLE   = new Available();
    static public ServletStatus UNAVAILABLE = new Unavailable();
    static public ServletStatus UNKNOWN     = new Unknown();
    static public ServletStatus DESTROYED   = new Destroyed();


    /**
     * This returns a servlet instance for use in a process_request call. As soon as the
     * servlet instance is returned, a call of process_request on it may start.
     */
    public Servlet get_servlet(String servletPath)
        throws Exception;

    /**
     * Call the servlet's init method. This may be called twice if the init method raises
     * a ServletUnavailableException.
     *
     * The status returned indicates whether the init call succeeded.
     */
    public ServletStatus init_servlets();

    /**
     * Call the servlet's destroy method. This should block until all asynchronous execution
     * such as service calls are complete.
     */
    public void destroy_servlets();

    /**
     * Release the servlet instance back to the servlet provider. At this point there should
     * be no outstanding service calls, so shutting down the servlet (if this is not a pool
     * provider) should be safe.
     */
    public void release_servlet(String servletPath,
                                Servlet servlet);

}
