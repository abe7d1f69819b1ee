package com.gallerel.servlet.exceptionmapping;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * Holds, per context root, one map from exception class name (String) or status code (Integer) to
 * error page path.
 */
public class ExceptionMappingManager
	extends LocalObject
{
	public static final String INITIAL_REFERENCE_NAME = "ExceptionMappingManager";
	protected final Map m_errorPageMaps = new HashMap();
	
	/**
	 * Accessor to retrieve the error page map for a given context root.  If a map doesn't exist for a given
	 * context root one is made and all subsequent request for that context root return that same map.
	 */
	public synchronized Map getErrorPageMap(String contextRoot)
	{
		Map out = (Map)m_errorPageMaps.get(contextRoot);
		if (out == null)
		{
			out = new HashMap();
			m_errorPageMaps.put(contextRoot, out);
		}
		return out;		
	}
	
	public synchronized void registerErrorMappedException(String contextRoot, String className, String errorPage)
	{
		getErrorPageMap(contextRoot).put(className, errorPage);
	}
	
	public synchronized void registerErrorMappedStatusCode(String contextRoot, int statusCode, String errorPage)
	{
		getErrorPageMap(contextRoot).put(new Integer(statusCode), errorPage);
	}
	
}
