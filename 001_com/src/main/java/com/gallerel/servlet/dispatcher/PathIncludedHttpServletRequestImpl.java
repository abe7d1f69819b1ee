/*
 * Wraps a request for an include so that its context path, servlet path and path info come from
 * constructor arguments rather than from the wrapped request. The five javax.servlet.include
 * attributes are answered from the path context current for the ORB, not from these fields, and
 * are added to the attribute name list. Parameters and the query string still come from the parent
 * class.
 */
package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.context.PathElementsCurrent;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.ORB;

public class PathIncludedHttpServletRequestImpl extends DispatchedHttpServletRequestImpl
{
	public static final String	JAVAX_SERVLET_INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
	public static final String	JAVAX_SERVLET_INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
	public static final String	JAVAX_SERVLET_INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
	public static final String	JAVAX_SERVLET_INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
	public static final String	JAVAX_SERVLET_INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";
	
	
    public PathIncludedHttpServletRequestImpl(
    				ORB orb,
    				HttpServletRequest request,
                    String contextPath,
                    String servletPath,
                    String pathInfo,
					String queryString)
    {
        super(request, queryString);
        m_orb = orb;
        m_contextPath = contextPath;
        m_servletPath = servletPath;
        m_pathInfo = pathInfo;
        m_queryString = queryString;
    }
    
    public Object getAttribute(String name)
    {
    	// Each include attribute is read afresh from PathElementsCurrent on every call; any other
    	// name goes to the wrapped request.
    	if (JAVAX_SERVLET_INCLUDE_REQUEST_URI.equals(name))
    		return PathElementsCurrent.currentContext(m_orb).getRequestURI();
    	else if (JAVAX_SERVLET_INCLUDE_CONTEXT_PATH.equals(name))
    		return PathElementsCurrent.currentContext(m_orb).getContextPath();
    	else if (JAVAX_SERVLET_INCLUDE_SERVLET_PATH.equals(name))
    		return PathElementsCurrent.currentContext(m_orb).getServletPath();
    	else if (JAVAX_SERVLET_INCLUDE_PATH_INFO.equals(name))
    		return PathElementsCurrent.currentContext(m_orb).getPathInfo();
    	else if (JAVAX_SERVLET_INCLUDE_QUERY_STRING.equals(name))
    		return PathElementsCurrent.currentContext(m_orb).getQueryString();
    	else 
    		return super.getAttribute(name);
    }
    
    public java.util.Enumeration getAttributeNames()
    {
        Vector vec = new Vector();
        Enumeration enu = super.getAttributeNames();
        while (enu.hasMoreElements())
        {
        	vec.add(enu.nextElement());
        }
    	// The five include names are appended after the wrapped request's names on every call,
    	// even if the wrapped request already lists one of them.
    	vec.add(JAVAX_SERVLET_INCLUDE_REQUEST_URI);
		vec.add(JAVAX_SERVLET_INCLUDE_CONTEXT_PATH);
		vec.add(JAVAX_SERVLET_INCLUDE_SERVLET_PATH);
		vec.add(JAVAX_SERVLET_INCLUDE_PATH_INFO);
		vec.add(JAVAX_SERVLET_INCLUDE_QUERY_STRING);
        return vec.elements();
    }
    
    public String getContextPath() 
    {
         return m_contextPath;
    }
    
    public String getServletPath() 
    {
         return m_servletPath;
    }

    public String getPathInfo()
    {
         // Unlike the parent, a null pathInfo is returned as null with no fallback to the wrapped
         // request.
         return m_pathInfo;
    }


    //
    // Data members
    //
    protected String m_contextPath;
    protected String m_servletPath;
    protected String m_pathInfo;
    protected String m_queryString;
    /**
     * Used only to look up the current path context in getAttribute.
     */
    protected ORB    m_orb;
}
