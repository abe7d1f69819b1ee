/*
 * Pins context path, servlet path and path info to the values the wrapped request reported at
 * construction, so later setter calls do not change them.
 */
package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;

public class NamedDispatchedHttpServletRequestImpl extends DispatchedHttpServletRequestImpl
{
	public NamedDispatchedHttpServletRequestImpl(HttpServletRequest request,
			String queryString)
	{
		super(request, queryString);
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
		return m_pathInfo;
	}

	/**
	 * These fields hide the parent's private fields of the same names, so the inherited setters
	 * have no effect on these getters.
	 */
	protected final String m_contextPath = getHttpServletRequest()
			.getContextPath();
	protected final String m_servletPath = getHttpServletRequest()
			.getServletPath();
	protected final String m_pathInfo = getHttpServletRequest().getPathInfo();
}
