/*
 * Server request interceptor that adds exception mapping for servlet requests. For a
 * URLBindingRequest, it creates an ExceptionMappingServerRequestCallback over the given callback
 * and this context's error page map. It then wraps the servlet response in an
 * ExceptionMappingHttpResponse tied to that callback and hands the next interceptor a
 * WrappedServletRequestData built from these. Any other request, and every locate, passes through
 * unchanged.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;

import java.util.Map;

import org.omg.CORBA.LocalObject;

public class ExceptionMappingServerRequestInterceptor
	extends LocalObject
	implements ServerRequestInterceptor
{
	protected final ServerRequestInterceptor m_nextInterceptor;
	protected final ExceptionMappingPerORBState m_perOrbState;
	/**
	 * This is the map for one context root, the same instance ExceptionMappingManager holds, so
	 * pages registered there later are seen by requests here.
	 */
	protected final Map m_errorPageMap;
	
	public ExceptionMappingServerRequestInterceptor(ExceptionMappingPerORBState perOrbState, ServerRequestInterceptor nextInterceptor, Map errorPageMap)
	{
		super();
		m_nextInterceptor = nextInterceptor;
		m_errorPageMap = errorPageMap;
		m_perOrbState = perOrbState;
	}
	
	public String name()
	{
		return "[ExceptionMappingServerRequestInterceptor]";
	}

	public void invoke(ServerRequestData data, ServerRequestCallback callback)
	{
		if (data instanceof URLBindingRequest)
		{
			URLBindingRequest original = (URLBindingRequest)data;
			ExceptionMappingServerRequestCallback new_callback = new ExceptionMappingServerRequestCallback((URLBindingRequest)data, callback, m_errorPageMap);
			ExceptionMappingHttpResponse response = new ExceptionMappingHttpResponse(original.getServletResponse(), new_callback);
			WrappedServletRequestData wrapped = new WrappedServletRequestData(original, new_callback, original.getServletRequest(), response);
			// Both arguments are the wrapped object, which carries the original request,
			// new_callback and the wrapping response.
			next_interceptor().invoke(wrapped, wrapped);
		}else {
			next_interceptor().invoke(data, callback);
		}
	}
	
    public void locate(ServerLocateRequestData data, ServerRequestCallback callback)
    {
       	m_nextInterceptor.locate(data, callback); 
    }
	
	public ServerRequestInterceptor next_interceptor()
	{
		return m_nextInterceptor;
	}

}
