package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.context.PathElementsCurrent;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Request wrapper whose session id comes only from URL parameters, never from cookies.
 */
public class URLRewritingHttpServletRequestImpl
extends WrapperExtendedHttpRequest
{
	URLBindingRequest m_data;

	public URLRewritingHttpServletRequestImpl(URLBindingRequest data, HttpServletRequest request)
	{
		super(request);
		m_data = data;
	}


	public Cookie [] getCookies()
	{
		// get the URL params =[xxx]
		PathElementsCurrent pec = PathElementsCurrent.currentContext(m_data.thread_context());
		
		if(pec != null)
		{
			String uriParams = pec.getRequestURIParams();

			if(uriParams != null)
			{
				// find the JSESSIONID param
				String sessionId = getValueFromList(uriParams, "JSESSIONID", (char)';', (char)'=');

				// make a cookie for it
				Cookie ret[] = new Cookie[1];
				ret[0] = new Cookie("JSESSIONID", sessionId);

				return ret;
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

	
	/*
	 * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromCookie()
	 */
	public boolean isRequestedSessionIdFromCookie()
	{
		return false;
	}


	/*
	 * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromURL()
	 */
	public boolean isRequestedSessionIdFromURL()
	{
		// True whenever URI parameters exist, because getCookies then always returns a cookie
		// named JSESSIONID.
		Cookie   [] cooks = getCookies();
		if (cooks == null)
			return false;

		for (int i=0; i < cooks.length; i++)
		{
			if (cooks[i].getName().equals("JSESSIONID"))
				return true;
		}
		return false;
	}

	public boolean isRequestedSessionIdFromUrl()
	{
		return isRequestedSessionIdFromURL();
	}
	
	/**
	 * Parses a string containing a list of name value pairs separated by
	 * the given list separator. The name and the values are separated
	 * by the given name/value separator.
	 *
	 * @param listString the string containing the param list
	 * @param name the name of the param to find
	 * @param listSeparator the separator between list elements
	 * @param nameValueSeparator the separator between a name and its value
	 * @return the value of the named param, or null if it is not found
	 */
	protected static String getValueFromList(
				String listString, String name, char listSeparator, char nameValueSeparator)
	{
		String									listElement;
		String									listElementName;
		StringTokenizer							st;
		StringTokenizer							nvst;
		
		// Elements are split on listSeparator and names are compared ignoring case after trimming;
		// for "x=1;JSESSIONID=abc" the result is "abc".
		st = new StringTokenizer( listString, "" + listSeparator);

		if ( st.countTokens () != 0 )
		{
			while ( st.hasMoreTokens () )
			{
				listElement = st.nextToken();
				nvst = new StringTokenizer(listElement, "" + nameValueSeparator);
				listElementName = nvst.nextToken().trim ();

				if (listElementName.equalsIgnoreCase(name))
					return nvst.hasMoreTokens() ? nvst.nextToken() : "";
			}
		}
		return null;
	}


}
