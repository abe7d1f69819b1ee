/*
 * Wraps a servlet response so that the status code, content type and error message it forwards are
 * recorded and can be read back, and so that a ServerRequestCallback is handed down the wrapper
 * chain and onto the writer or output stream it returns. Each setter stores its value in a field
 * and then delegates to the wrapped response. The callback must be set before getWriter or
 * getOutputStream is called, because it is attached to the stream only at that moment.
 */
package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class WrapperExtendedHttpResponse extends HttpServletResponseWrapper
    implements ExtendedHttpServletResponse
{
    private int m_statusCode;
    private String m_contentType;
    private String m_message;
    private boolean m_writerRetrieved = false;
    private boolean m_outputStreamRetrieved = false;
    private ServerRequestCallback m_callback;

    public WrapperExtendedHttpResponse (HttpServletResponse response)
    {
	super (response);
    }

    public void setCallback (ServerRequestCallback callback)
    {
	// Forwarding the callback lets an extended response beneath this wrapper hold the same
	// callback.
	m_callback = callback;
	if (getResponse() instanceof ExtendedHttpServletResponse)
	    ((ExtendedHttpServletResponse)getResponse())
		.setCallback(callback);
    }

    protected HttpServletResponse getHttpResponse()
    {
	return (HttpServletResponse)getResponse();	
    }

    public boolean outputStreamRetrieved()
    {
	return false;
    }

    public boolean printWriterRetrieved()
    {
	return false;
    }

    public void reset()
    {
	super.reset();
	m_outputStreamRetrieved = false;
	m_writerRetrieved = false;
    }
    
    public PrintWriter getWriter()
	throws IOException
    {
	PrintWriter ret = super.getWriter();
	m_writerRetrieved = true;
	
	// Any other PrintWriter type is returned untouched and gets no callback.
	if (getCallback() != null)
	{
	    // only our own PrintWriter accepts a callback
	    if (ret instanceof com.gallerel.servlet.PrintWriter) 
		((com.gallerel.servlet.PrintWriter)ret).setCallback(getCallback());
	}

	return ret;
    }

    public ServletOutputStream getOutputStream()
	throws IOException
    {
	ServletOutputStream ret = super.getOutputStream();

	m_outputStreamRetrieved = true;
	
	if (getCallback() != null)
	{
	    // As with the writer, only the library's own ServletOutputStream type can take the
	    // callback.
	    if (ret instanceof com.gallerel.servlet.ServletOutputStream)
		((com.gallerel.servlet.ServletOutputStream)ret)
		    .setCallback(getCallback());
	}
	
	return ret;
    }

    public int getStatusCode()
    {
	return m_statusCode;
    }

    public void setStatus (int statusCode)
    {
	// The value is kept here as well as passed on, because getStatusCode reads this field and does
	// not ask the wrapped response.
	m_statusCode = statusCode;
	getHttpResponse().setStatus (statusCode);
    }

    public String getContentType()
    {
	return m_contentType;
    }

    public void setContentType (String contentType)
    {
	m_contentType = contentType;
	getHttpResponse().setContentType (contentType);
    }

    public void sendError (int sc, String msg)
	throws IOException
    {
	// The message is stored for getMessage before the error is sent, and setMessage can overwrite
	// it later.
	m_message = msg;
	getHttpResponse().sendError (sc, msg);
    }

    public String getMessage()
    {
	return m_message;
    }

    public void setMessage (String msg)
    {
	m_message = msg;
    }
    
    public void setCharacterEncoding (String encoding)
    {
	// When the wrapped response is a plain HttpServletResponse, this call does nothing.
	if (getResponse() instanceof ExtendedHttpServletResponse)
	    ((ExtendedHttpServletResponse)getResponse())
		.setCharacterEncoding (encoding);
    }

    public ServerRequestCallback getCallback()
    {
	return m_callback;
    }
}
