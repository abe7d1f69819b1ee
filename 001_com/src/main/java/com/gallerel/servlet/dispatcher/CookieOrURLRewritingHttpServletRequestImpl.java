package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.context.PathElementsCurrent;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Wraps a request so the session id can come either from a JSESSIONID cookie or from a URL
 * parameter.
 */
public class CookieOrURLRewritingHttpServletRequestImpl
				extends WrapperExtendedHttpRequest
{

	public static final String		USE_ENCODING_ATTR = "com.gallerel.servlet.session.encodeurls";
	
	public CookieOrURLRewritingHttpServletRequestImpl(
				URLBindingRequest data, HttpServletRequest request)
	{
		super(request);
		m_data = data;
	}

    
	/*
	 * @see javax.servlet.http.HttpServletRequest#getCookies()
	 */
	public Cookie[] getCookies()
	{
		// getCookies also sets m_encode, so the session source methods give the right answer only
		// after this has been called.
		Cookie	[] cookies = super.getCookies();
		
		// See if the JSESSIONID Cookie is there, go no further
		for(int i=0; cookies != null && i<cookies.length; i++)
		{
			if(JSESSIONID.equals(cookies[i].getName()))
			{
				m_encode = false;
				return cookies;
			}
		}
		
		// See if the URL has a JSESSIONID Param
		PathElementsCurrent pec = PathElementsCurrent.currentContext(m_data.thread_context());
		if(pec != null)
		{
			// get the URL params =[xxx]
			String uriParams = pec.getRequestURIParams();
		
			if(uriParams != null)
			{
				// find the JSESSIONID param
				String sessionId = getValueFromList(uriParams, JSESSIONID, (char)';', (char)'=');
				
				// make a cookie for it
				Cookie sessionIdCookie = new Cookie(JSESSIONID, sessionId);
				
				// append it to the list of Cookies to be Returned
				if(cookies == null)
				{
					cookies = new Cookie[]{sessionIdCookie};
				}
				else
				{
					// bodge the JSessionid to the top of the list of cookies
					Cookie []newCookies = new Cookie[cookies.length+1];
					// The URL session id goes first, ahead of the client's own cookies.
					newCookies[0] = sessionIdCookie;
				
					System.arraycopy(cookies, 0, newCookies, 1, cookies.length);
					
					cookies = newCookies;
				}
			}
		}
		
		return cookies;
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
		// True only once getCookies has found a JSESSIONID cookie; before that the default is
		// false.
		return !m_encode;
	}


	/*
	 * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromURL()
	 */
	public boolean isRequestedSessionIdFromURL()
	{
		return m_encode;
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
		String listString,
		String name,
		char listSeparator,
		char nameValueSeparator)
	{
		String									listElement;
		String									listElementName;
		StringTokenizer							st;
		StringTokenizer							nvst;

		// Elements are split on listSeparator and each name is trimmed and matched ignoring case;
		// the value is the token after the first separator. For "a=1;JSESSIONID=xyz" and name
		// "jsessionid" the result is "xyz".
		st = new StringTokenizer(listString, "" + listSeparator);

		if (st.countTokens() != 0)
		{
			while (st.hasMoreTokens())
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

	protected URLBindingRequest	m_data;
	protected boolean   		m_encode = true;
	private static final String JSESSIONID = "JSESSIONID";
}
