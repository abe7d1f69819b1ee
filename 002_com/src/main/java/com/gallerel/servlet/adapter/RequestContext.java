package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import javax.servlet.Servlet;

import org.omg.CORBA.BAD_PARAM;

/**
 * Holds the contextual information of a request.
 * RequestContexts can be pushed/popped on thread context stack, similar to
 * a static method frame on the execution stack of a thread.
 */
public class RequestContext {

    /**
     * Constructor.
     *
     * @param sid The servant identifier.
     * @param tctx The per thread request context.
     */
    public RequestContext(String sid,
                          ThreadContext tctx) {
        // Rejected before any thread-context state is touched.
        if (sid == null || tctx == null) {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        
        m_sid = sid;
        m_threadContext = tctx;
        
        // Store this object in the spot for the calling thread
        getThreadContextData().set(tctx,this);
        tctx.push();
    }

    /**
     * Set the servlet for the request.
     *
     * @param servlet The servlet to use to process the request.
     */
    public void setServlet(Servlet servlet) {
        if (servlet == null) {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        
        m_servlet = servlet;
    }

    /**
     * Returns the servlet to use to process the request.
     *
     * @return The servlet.
     */
    public Servlet getServlet() {
        return m_servlet;
    }

    /**
     *
     * Pop out the current request context
     *
     */
    public void clear() {
        // Sets this context again before popping, so the pop applies to this request's entry.
        getThreadContextData().set(m_threadContext, this);
        getThreadContext().pop();
    }

    /**
     * Return the object which manages the storage associated with the
     * thread context.
     *
     * @return The manager.
     */
    private static ThreadContextData getThreadContextData() {
        return sm_top;
    }

    /**
     * Return the original ThreadContext object used to construct the
     * RequestContext.
     *
     * @return The thread context.
     */
    private ThreadContext getThreadContext() {
        return m_threadContext;
    }

    /**
     * Gets the stored context class loader.
     *
     * @return The stored context class loader.
     */
    private ClassLoader getStoredContextLoader() {
        // Nothing shown reads or writes this value apart from its accessors.
        return m_storedContextLoader;
    }

    /**
     * Sets the stored context class loader.
     *
     * @param storedContextLoader The stored context class loader.
     */
    private void setStoredContextLoader(ClassLoader storedContextLoader) {
        m_storedContextLoader = storedContextLoader;
    }
    /**
     * The servlet to use to handle the request.
     */
    private Servlet m_servlet = null;
    
    /**
     * Servant identifier for this request.
     */
    private final String m_sid;
    
    /**
     * Object which manages storage associated with the per thread context.
     */
    private final ThreadContext m_threadContext;
    
    /**
     * The stored context class loader.
     */
    private ClassLoader m_storedContextLoader;
    
    /**
     * Shared thread context data instance.
     */
    private static final ThreadContextData sm_top = new ThreadContextData();
}
