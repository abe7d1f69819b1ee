/*
 * Wraps a request so that parameters parsed from an extra query string take precedence over the
 * wrapped request's, and so that context path, servlet path and path info can be overridden by
 * setters. Each path getter falls back to the wrapped request while no override is set. The extra
 * parameters are parsed once, in the constructor.
 */
package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.util.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class DispatchedHttpServletRequestImpl extends HttpServletRequestWrapper
                                              implements ExtendedHttpServletRequest
{
	public DispatchedHttpServletRequestImpl(HttpServletRequest request,
			String queryString)
	{
		super(request);
		this.m_queryString = queryString;
		// The m_extraParameters initializer has already run here, since field initializers run
		// right after super(request), so the map is ready to fill.
		initExtraParameters();
	}

	public String getParameter(String name)
	{
		// An extra parameter hides the wrapped one completely; only its first value is returned.
		if (m_extraParameters.containsKey(name))
			return ((String[]) m_extraParameters.get(name))[0];
		else
			return super.getParameter(name);
	}

	public Map getParameterMap()
	{
		Map map = new HashMap();
		Map old = super.getParameterMap();
		map.putAll(old);
		// Extra entries replace wrapped entries with the same key rather than merging their
		// values.
		for (String key : (Set<String>) m_extraParameters.keySet())
		{
			map.put(key, m_extraParameters.get(key));
		}
		return map;
	}

	public Enumeration getParameterNames()
	{
		Enumeration oldpar = super.getParameterNames();
		Vector vec = new Vector();
		while (oldpar.hasMoreElements())
		{
			vec.add(oldpar.nextElement());
		}
		// Names are appended after the wrapped request's names without removing duplicates, so a
		// name present in both sources appears twice.
		Enumeration en = Collections.enumeration(m_extraParameters.keySet());
		while (en.hasMoreElements())
		{
			vec.add(en.nextElement());
		}
		return vec.elements();
	}

	public String[] getParameterValues(String name)
	{
		if (m_extraParameters.containsKey(name))
			return (String[]) m_extraParameters.get(name);
		else
			return super.getParameterValues(name);
	}

	protected HttpServletRequest getHttpServletRequest()
	{
		return (HttpServletRequest) super.getRequest();
	}

	protected void initExtraParameters()
	{
		if (m_queryString != null)
		{
			Hashtable table = HttpUtils.parseQueryString(m_queryString);

			Enumeration enu = table.keys();
			while (enu.hasMoreElements())
			{
				String temp = (String) enu.nextElement();
				// This branch only runs when the map already holds the key, as on a repeated call;
				// new values come first, so existing [1] plus parsed [2] gives [2, 1].
				if (m_extraParameters.containsKey(temp))
				{
					ArrayList old = new ArrayList(Arrays.asList((Object[]) table
							.get(temp)));
					old.addAll(Arrays.asList((Object[]) m_extraParameters
							.get(temp)));
					m_extraParameters.put(temp, old.toArray(new String[0]));
				}
				else
				{
					m_extraParameters.put(temp, table.get(temp));
				}
			}
		}
	}

	public void setQueryString(String queryString)
	{
		// Only getQueryString sees the new value; parameters stay as parsed in the constructor.
		this.m_queryString = queryString;
	}

	public String getQueryString()
	{
		if (m_queryString != null)
		{
			// Both strings are joined with ';', extra first: extra "a=1" and wrapped "b=2" give
			// "a=1;b=2".
			return (getHttpServletRequest().getQueryString() != null) ? m_queryString + ";"
					+ getHttpServletRequest().getQueryString()
					: m_queryString;
		}
		else
			return getHttpServletRequest().getQueryString();
	}

	public void setContextPath(String contextPath)
	{
		this.m_contextPath = contextPath;
	}

	public String getContextPath()
	{
		return (m_contextPath != null) ? m_contextPath : getHttpServletRequest()
				.getContextPath();
	}

	public void setServletPath(String servletPath)
	{
		this.m_servletPath = servletPath;
	}

	public String getServletPath()
	{
		return (m_servletPath != null) ? m_servletPath : getHttpServletRequest()
				.getServletPath();
	}

	public void setPathInfo(String pathInfo)
	{
		this.m_pathInfo = pathInfo;
	}

	public String getPathInfo()
	{
		return (m_pathInfo != null) ? m_pathInfo : getHttpServletRequest()
				.getPathInfo();
	}

	public void setURLParams(String params)
	{
		this.m_urlParams = params;
	}

	public String getURLParams()
	{
		// No fallback: returns null until setURLParams is called.
		return m_urlParams;
	}

	private String m_queryString;
	private String m_contextPath;
	private String m_servletPath;
	private String m_pathInfo;
	private String m_urlParams;
	protected Map m_extraParameters = new HashMap();
}
