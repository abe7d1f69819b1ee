/*
 * Holds a servlet context, a name and a map of init parameters, and answers lookups on them. The
 * map is kept as given, not copied, so later changes to it show through getInitParameter and
 * getInitParameterNames.
 */
package com.gallerel.servlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

public class ConfigImpl {
	
    protected final ServletContext m_servletContext;
    protected final String m_name;
    protected final Map m_initParams;

    public ConfigImpl(ServletContext servletContext, String name, Map initParams) {
        m_servletContext = servletContext;
	m_name = name;
        // A null map becomes an empty HashMap, so lookups return null and the names enumeration is
        // empty instead of failing.
        m_initParams = initParams != null ? initParams : new HashMap();
    }
	
    public ServletContext getServletContext() {
        return m_servletContext;
    }
	
    public String getName() {
        return m_name;
    }
	
    public String getInitParameter(String key) {
        return (String)m_initParams.get(key);
    }
	
    public Enumeration getInitParameterNames() {
        return Collections.enumeration(m_initParams.keySet());
    }
	
}
