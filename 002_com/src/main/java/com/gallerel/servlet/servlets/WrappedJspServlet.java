package com.gallerel.servlet.servlets;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Delegates every lifecycle call to a wrapped JSP servlet and pins the JSP file it serves.
 */
public class WrappedJspServlet extends GenericServlet {

    protected final Servlet m_jspServlet;
    protected final String m_jspFileName;

    public WrappedJspServlet(Servlet jspServlet, String jspFileName) {
        m_jspServlet = jspServlet;
        m_jspFileName = jspFileName;
    }
    
    public void init(ServletConfig config) throws ServletException {
       m_jspServlet.init(config);
    }

    /**
     * IOException is reported and rethrown as ServletException because this override declares only
     * ServletException.
     */
    public void service(ServletRequest req, ServletResponse res)
                throws ServletException {

        // The JSP implmentation (Jasper) relies on the "org.apache.catalina.jsp_file" attribute
        // set in the ServletRequest to identify the JSP page. We can't reset this in
        // the request in WrappedFilePathServlet (a *.jsp mapped servlet) because the catalina
        // internal RequestDispatcher throws a IllegalStateException on attempting to set this
        // attribute. We workaround this by setting it here.
       
        try {
            req.setAttribute("org.apache.catalina.jsp_file", m_jspFileName);
           m_jspServlet.service(req, res);
        } catch (IOException ie) {
            ie.printStackTrace();
            throw new ServletException(ie.toString());
        } finally {
            // Removing the attribute in finally keeps it from leaking into later use of the same
            // request, even when service fails.
            req.removeAttribute("org.apache.catalina.jsp_file");
        }
    }


    public void destroy() {
        m_jspServlet.destroy();
    }

    /**
     * Returns the wrapped servlet's config, so GenericServlet's own stored config is never used
     * here.
     */
    public ServletConfig getServletConfig() {
        return m_jspServlet.getServletConfig();
    }
    public String getServletInfo() {
        return m_jspServlet.getServletInfo();
    }
    
}
