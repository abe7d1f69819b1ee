/*
 * Wraps an HTTP request so the session id comes from the path parameters of the request URI rather
 * than from real cookies. getCookies reads the ';'-separated parameter string of the thread's
 * current path context, pulls out its JSESSIONID entry and returns it as a one-element cookie
 * array, and isRequestedSessionIdFromURL then checks that array.
 */
package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.context.PathElementsCurrent;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class URLRewritingHttpServletRequestImpl
	extends WrapperExtendedHttpRequest
{
	URLBindingRequest m_data;

	public URLRewritingHttpServletRequestImpl(URLBindingRequest data, HttpServletRequest request)
	{
		super(request);
		m_data = data;
	}
	
	public Cookie[] getCookies()
	{
		// Null comes back when there is no current context or it has no URI parameters. Otherwise
		// the cookie is built even when the list holds no JSESSIONID entry, and its value is then
		// null.
		PathElementsCurrent current = PathElementsCurrent.currentContext(m_data.thread_context());
		if (current != null)
		{
			String params = current.getRequestURIParams();
			if (params != null)
			{
				String sessionId = getValueFromList(params, "JSESSIONID", ';', '=');
				Cookie sessionCookie = new Cookie("JSESSIONID", sessionId);
				return new Cookie[] { sessionCookie };
			}
		}
		return null;
	}
	
	public HttpSession getSession()
	{
		return super.getSession();
	}
	
	public HttpSession getSession(boolean create)
	{
		return super.getSession(create);
	}
	
	public boolean isRequestedSessionIdFromCookie()
	{
		return false;
	}
	
	public boolean isRequestedSessionIdFromURL()
	{
		Cookie[] cookies = getCookies();
		if (cookies == null)
			return false;
		for (int i = 0; i < cookies.length; i++)
			if (cookies[i].getName().equals("JSESSIONID"))
				return true;
		return false;
	}
	
	public boolean isRequestedSessionIdFromUrl()
	{
		return isRequestedSessionIdFromURL();
	}
	
	/**
	 * Keys are trimmed and matched ignoring case, values are not trimmed, and a matching key with
	 * no eq part gives "". Example: "a=1; jsessionid=xyz" with ';' and '=' returns "xyz", while an
	 * empty list or no match returns null.
	 */
	protected static String getValueFromList(String list, String key, char seps, char eq)
	{
		StringTokenizer strtok = new StringTokenizer(list, "" + seps);
		if(strtok.countTokens() == 0)
			return null;
		for (; strtok.hasMoreTokens();){
			String kv = strtok.nextToken();
			StringTokenizer strtok2 = new StringTokenizer(kv, "" + eq);
			String key2 = strtok2.nextToken().trim();
			if(key2.equalsIgnoreCase(key))
				return strtok2.hasMoreTokens() ? strtok2.nextToken() : "";
		}

		return null;
	}
	
}
