package com.gallerel.servlet.container;

import com.gallerel.servlet.servlets.WrappedJspServlet;

import javax.servlet.Servlet;

/**
 * Servlet provider representing a JSP servlet within some custom wrapper
 * servlet.
 */
public class JspWrappedServletProvider extends SingleServletProvider {
    private Servlet m_servlet;
    private ServletStatus status = UNKNOWN;

    JspWrappedServletProvider(ServletInfo info, String wrapper_class)
        throws Exception
    {
        super(info);
        // create JSP servlet instance
        m_servlet = getNewServletInstance(m_servletClass, m_info);
        if (wrapper_class != null) {
            // wrap it in another servlet if required
            m_servlet = new WrappedJspServlet(m_servlet, wrapper_class);
        }
    }

    public Servlet get_servlet(String name) throws Exception {
        return m_servlet;
    }
    
    public synchronized ServletStatus init_servlets() { 
        // The last status is passed back in so init_servlet can take the previous state into
        // account.
        status = init_servlet( m_servlet, status, m_info );  
        return status; 
    }
    
    public synchronized void destroy_servlets() {
        if( m_servlet != null ) {
            destroy_servlet( m_servlet, m_info );
            // Clearing the field makes a second destroy call a no-op.
            m_servlet = null;
        }
    }
}
