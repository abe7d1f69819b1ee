/*
 * Request callback that sits in front of a previous callback. When outputs are written, it
 * replaces a mapped user exception or HTTP status with a forward to the configured error page. The
 * error page map is keyed by exception class name for exceptions and by Integer status code for
 * statuses. write_outputs, read_inputs and complete each act at most once per instance, guarded by
 * flags, and on their first call they pass on to the previous callback. setMessage supplies the
 * sendError message used in the status case.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.adapter.ServletCurrent;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;

import org.omg.CORBA.LocalObject;

public class ExceptionMappingServerRequestCallback
	extends LocalObject
	implements ServerRequestCallback
{
	protected final ServerRequestCallback m_prevciousCallback;
	protected final URLBindingRequest m_requestData;
	protected final Map m_errorPageMap;
	/**
	 * write_outputs sets its flag before doing any work, so a call made while one is still running
	 * returns at once. read_inputs and complete set their flags only after the previous callback
	 * returns.
	 */
	protected boolean m_outputsWritten = false;
	protected boolean m_complete = false;
	protected boolean m_inputsRead = false;
	/**
	 * When non-null, this message takes precedence over the response's own message in the
	 * status-code case.
	 */
	protected String m_message;
	
	public ExceptionMappingServerRequestCallback(URLBindingRequest requestData, ServerRequestCallback prevciousCallback, Map errorPageMap)
	{
		m_requestData = requestData;
		m_prevciousCallback = prevciousCallback;
		m_errorPageMap = errorPageMap;
	}
	
	public void setMessage(String message)
	{
		m_message = message;
	}
	
	/**
	 * Forwards to a mapped error page, if one matches the user exception or the
	 * status code of the response, and then passes on to the previous callback.
	 */
	public void write_outputs(TargetContext result_context)
	{
		if (m_outputsWritten)
			return;
		m_outputsWritten = true;
		
		String errorPage = null;
		Map add_attributes = new HashMap();
		
		// User exception?
		if (getRequestData().status().value() == ServerRequestStatus.REQUEST_USER_EXCEPTION.value())
		{
			Throwable ex = getRequestData().get_exception();
			Class mappedClass = ex.getClass();
			// Walks up the class hierarchy until a class name is a key in the map. Example: a
			// FileNotFoundException with only "java.io.IOException" mapped stops at IOException.
			// With nothing mapped, the walk goes past Object and ends at null, leaving the
			// exception in place.
			while (mappedClass != null && !m_errorPageMap.containsKey(mappedClass.getName()))
				mappedClass = mappedClass.getSuperclass();
			if (mappedClass != null)
			{
				errorPage = (String)m_errorPageMap.get(mappedClass.getName());
				// set exception attributes
				add_attributes.put("javax.servlet.error.exception_type", ex.getClass());
				add_attributes.put("javax.servlet.error.exception", ex);
				add_attributes.put("javax.servlet.error.status_code", new Integer(getRequestData().getServletResponse().getStatusCode()));
				add_attributes.put("javax.servlet.error.message", ex.getMessage());
				// The exception is cleared here and put back below if no forward happens.
				getRequestData().clear_exception();
			}
		}else
		{ // status code
			// A status of -1 means none is set, and it is also the value written below to clear a
			// mapped status.
			if (getRequestData().getServletResponse().getStatusCode() != -1)
			{
				Integer status = new Integer(getRequestData().getServletResponse().getStatusCode());
				add_attributes.put("javax.servlet.error.status_code", status);
				add_attributes.put("javax.servlet.error.message", m_message != null ?
					m_message : getRequestData().getServletResponse().getMessage());
				// This Integer key matches entries stored with new Integer(statusCode), since
				// Integer equality is by value.
				if (m_errorPageMap.containsKey(status))
				{
					errorPage = (String)m_errorPageMap.get(status);	
					// clear the status from the servlet adapter HTTP reply
					getRequestData().getServletResponse().setStatus(-1);
				}
			}
		}
		
		if (errorPage != null)
		{
			// set context attributes
			add_attributes.put("javax.servlet.error.servlet_name", 
				ServletCurrent.currentServlet(getRequestData().orb()).getServlet().getServletConfig().getServletName());
			add_attributes.put("javax.servlet.error.request_uri", getRequestData().getServletRequest().getRequestURI());		
			// get dispatcher
			boolean forwarded = false;
			try{
				// Any exception from reset, the dispatcher lookup or the forward is swallowed and
				// leaves forwarded false, and so does a null dispatcher.
				getRequestData().getServletResponse().reset();
				RequestDispatcher disp = getRequestData().getServletRequest().getRequestDispatcher(errorPage);
				if (disp != null)
				{
					// add attributes
					for(Iterator itty = add_attributes.keySet().iterator();itty.hasNext();)
					{
						String key = (String)itty.next();
						getRequestData().getServletRequest().setAttribute(key, add_attributes.get(key));
					}
					disp.forward(getRequestData().getServletRequest(), getRequestData().getServletResponse());
					forwarded = true;
				}
			}catch(Exception ex)
			{
			}
			// No page was shown: the exception or status cleared above goes back on the reply
			if (!forwarded)
			{
				Integer status = (Integer)add_attributes.get("javax.servlet.error.status_code");
				getRequestData().getServletResponse().setStatus(status.intValue());
				if (add_attributes.containsKey("javax.servlet.error.exception"))
					getRequestData().set_exception((Throwable)add_attributes.get("javax.servlet.error.exception"));
			}
		}
		
		// The previous callback is called whether or not an error page was found or shown.
		m_prevciousCallback.write_outputs(result_context);
		
	}
	
	protected URLBindingRequest getRequestData()
	{
		return m_requestData;
	}
	
	public void read_inputs(TargetContext target_context)
	{
		if (m_inputsRead)
			return;
		m_prevciousCallback.read_inputs(target_context);
		m_inputsRead = true;
	}
		
	public void complete()
	{
		if (m_complete)
			return;
		m_prevciousCallback.complete();
		m_complete = true;
	}
}
