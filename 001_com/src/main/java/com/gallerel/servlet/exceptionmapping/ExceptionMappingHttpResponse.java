/*
 * Wraps an HTTP response so that sendError first lets the exception-mapping callback try to
 * forward to a configured error page, and only then passes the error to the wrapped response.
 * getCallback returns the instance given to the constructor.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/******************************************************************************
 * A HttpServletResponse wrapper class that provides response status
 * checking in order to produce a custom error response.
 */
public class ExceptionMappingHttpResponse
    extends WrapperExtendedHttpResponse
{

    private ServerRequestCallback m_callback;
    
    public ExceptionMappingHttpResponse(HttpServletResponse response,
                                        ExceptionMappingServerRequestCallback callback) {
        super(response);
        m_callback = callback;
    }

    /**
     * The callback gets the message before write_outputs, which prefers it over the response's own
     * message. write_outputs and complete run before the wrapped sendError, so a forwarded error
     * page is produced first, and that later call may then find the response committed.
     */
    public void sendError(int status, String msg)
      throws IOException
    {
       setMessage(msg);
       setStatus(status);
       ((ExceptionMappingServerRequestCallback)getCallback()).setMessage(msg);
       getCallback().write_outputs(null);
       getCallback().complete();
       try {
           getHttpResponse().
               sendError(status, msg);
       } catch (IllegalStateException e) {
           // response already committed
       }
    }

    /***************************************************
     * Allow the ServerRequestCallback to be replaced
     */
    public void setCallback(ServerRequestCallback callback) {
        super.setCallback(callback);
    }
    
    public ServerRequestCallback getCallback() {
        return m_callback;
    }

}
