/*
 * Wraps an HTTP response for URL-based sessions. A JSESSIONID cookie given to addCookie is kept in
 * m_sessionCookie instead of being sent, and encodeURL writes the id of the wrapped request's
 * existing session into URLs as a ";JSESSIONID=" path parameter.
 */
package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class URLRewritingHttpServletResponseImpl
	extends WrapperExtendedHttpResponse
{
	protected String m_sessionCookie;
	protected final HttpServletRequest m_req;
	
	public URLRewritingHttpServletResponseImpl(HttpServletResponse response, HttpServletRequest req)
	{
		super(response);
		m_req = req;
	}
	
	public void addCookie(Cookie cookie)
	{
		if (cookie.getName().equals("JSESSIONID"))
			m_sessionCookie = cookie.getValue();
		else
			super.addCookie(cookie);
	}
	
	public String encodeUrl(String url)
	{
		return encodeURL(url);
	}
	
	public String encodeURL(String url)
	{
		StringBuffer out = new StringBuffer(url);
		if (m_req.getSession(false) != null)
		{
			// The id goes before the query or the fragment, whichever comes first. Example:
			// "a/b?x=1#f" with id S becomes "a/b;JSESSIONID=S?x=1#f", and with no session the URL
			// comes back unchanged.
			int end = url.length();
			int q = url.indexOf('?');
			if (q >= 0)
				end = q;
			int h = url.indexOf('#');
			if (h >= 0 && h < end)
				end = h;
			out.insert(end, ";JSESSIONID=" + m_req.getSession(false).getId());
		}
		return out.toString();
	}
	
	public String encodeRedirectUrl(String url)
	{
		return encodeRedirectURL(url);
	}
	
	public String encodeRedirectURL(String url)
	{
		// A URL that java.net.URL can parse, such as one with an http scheme, is returned as is.
		// Only URLs it rejects, such as relative paths, get the session id.
		try
		{
			// Test the url for validity
			new URL(url);
			return url;
		}
		catch(MalformedURLException ex)
		{
		}
		return encodeURL(url);
	}
	
}
