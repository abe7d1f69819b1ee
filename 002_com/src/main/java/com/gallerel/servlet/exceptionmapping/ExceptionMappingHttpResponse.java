package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Response wrapper whose sendError runs the exception-mapping callback first, so a mapped error
 * page can replace the container's error output.
 */
public class ExceptionMappingHttpResponse
	extends WrapperExtendedHttpResponse
{
	private ServerRequestCallback m_callback;
	
	public ExceptionMappingHttpResponse(HttpServletResponse response, ExceptionMappingServerRequestCallback callback)
	{
		super(response);
		m_callback = callback;
	}
	
	/**
	 * This method overrides the default WrapperExtendedHttpServletRespose.sendError.
	 * It is intended to write message information to the response data
	 * when the real sendError is called.
	 */
	public void sendError(int sc, String msg)
		throws IOException
	{
		// Status and message are stored before write_outputs, which reads them to choose the error
		// page.
		setMessage(msg);
		setStatus(sc);
		((ExceptionMappingServerRequestCallback)getCallback()).setMessage(msg);
		getCallback().write_outputs(null);
		getCallback().complete();
		// The underlying response may already be committed by a forward to an error page;
		// IllegalStateException from that is ignored.
		try{
			getHttpResponse().sendError(sc, msg);
		}catch(IllegalStateException ex)
		{}
	}
	
	public void setCallback(ServerRequestCallback callback)
	{
		super.setCallback(callback);
	}
	
	public ServerRequestCallback getCallback()
	{
		return m_callback;
	}
	
}
