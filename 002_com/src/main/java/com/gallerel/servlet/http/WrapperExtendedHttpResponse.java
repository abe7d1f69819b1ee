package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Delegating wrapper for HttpServletResponse implementing
 * ExtendedHttpServletResponse
 */
public class WrapperExtendedHttpResponse
    extends HttpServletResponseWrapper
    implements ExtendedHttpServletResponse
{
    // Did the servlet retrieve the getPrintWriter method.
    private boolean m_writerRetrieved = false;

    // Did the servlet retrieve the getOutputStream method.
    private boolean m_outputStreamRetrieved = false;

    /**
     * The status is recorded only through setStatus; it stays 0 if the status is set elsewhere,
     * for example by sendError.
     */
    private int m_statusCode;

    private String m_contentType;

    private String m_message;

    private ServerRequestCallback m_callback;

    /**
     * Constructs a response adaptor wrapping the given response.
     *
     * @param response The response to be wrapped.
     * @throws java.lang.IllegalArgumentException if the response is null.
     */
    public WrapperExtendedHttpResponse(HttpServletResponse response)
    {
        super(response);
    }

    /*
     * @see ExtendedHttpServletResponse#setCallback(ServerRequestCallback)
     */
    public void setCallback(ServerRequestCallback callback)
    {
        m_callback = callback;
        // The callback is passed down so that nested extended wrappers share it.
        if (getResponse() instanceof ExtendedHttpServletResponse)
            ((ExtendedHttpServletResponse)getResponse()).setCallback(m_callback);
    }


    /*
     * Get the wrapped HTTP response object.
     *
     * @return The encapsulated HTTP response.
     */
    protected HttpServletResponse getHttpResponse()
    {
        return (HttpServletResponse)getResponse();
    }

    /**
     * Get the writer.
     * @return PrintWriter	The writer.
     * @exception UnsupportedEncodingException	The encoding is not supported by the
     * implementation.
     */
    public PrintWriter getWriter()
        throws IOException
    {
        PrintWriter out = super.getWriter();
        // The flag is set only after super.getWriter succeeds, so a failed call leaves it false.
        m_writerRetrieved = true;

        // Only container streams of this product's own types receive the callback; other writer
        // types are returned unchanged.
        if (getCallback() != null &&
            out instanceof com.gallerel.servlet.PrintWriter)
            ((com.gallerel.servlet.PrintWriter)out).setCallback(getCallback());
        return out;
    }


    /**
      * Get the output stream.
      * @return ServletOutputStream	The output stream.
      * @exception IOException	An I/O exception has occurred.
      */
    public ServletOutputStream getOutputStream()
        throws IOException
    {
        ServletOutputStream out = super.getOutputStream();

        m_outputStreamRetrieved = true;

        if (getCallback() != null &&
            out instanceof com.gallerel.servlet.ServletOutputStream)
            ((com.gallerel.servlet.ServletOutputStream)out).setCallback(getCallback());
        return out;
    }

    /* @see ExtendedHttpServletResponse#getStatusCode() */
    public int getStatusCode()
    {
        return m_statusCode;
    }

    /* @see HttpServletResponse#setStatus(int) */
    public void setStatus(int sc)
    {
        m_statusCode = sc;
        getHttpResponse().setStatus(sc);
    }

    /* @see ExtendedHttpServletResponse#getContentType() */
    public String getContentType()
    {
        return m_contentType;
    }

    /* @see ExtendedHttpServletResponse#setContentType(String) */
    public void setContentType(String type)
    {
        m_contentType = type;
        getHttpResponse().setContentType(m_contentType);
    }

    /* @see ExtendedHttpServletResponse#sendError(int, String) */
    public void sendError(int sc, String msg)
        throws java.io.IOException
    {
        m_message = msg;
        // sendError records the message but not the status code.
        getHttpResponse().sendError(sc, msg);
    }

    /* @see ExtendedHttpServletResponse#getMessage() */
    public String getMessage()
    {
        return m_message;
    }

    /* @see ExtendedHttpServletResponse#setMessage(String) */
    public void setMessage(String msg)
    {
        m_message = msg;
    }

    /*
     * @see ExtendedHttpServletResponse#setCharacterEncoding(String)
     */
    public void setCharacterEncoding(String charset)
    {
        // The encoding is forwarded only when the wrapped response is extended; otherwise the call
        // does nothing.
        if (getResponse() instanceof ExtendedHttpServletResponse)
            ((ExtendedHttpServletResponse)getResponse()).setCharacterEncoding(charset);
    }

    /*
     * @see ExtendedHttpServletResponse#getCallback()
     */
    public ServerRequestCallback getCallback()
    {
        return m_callback;
    }

    /**
     * Has the getOutputStream method been called.
     *
     * @return true/false if the method has been called.
     *
     */
    public boolean outputStreamRetrieved()
    {
        // This always reports false; the retrieved flags are set but not read here.
        return false;
    }

    /**
     * Has the getPrintWriter method been called.
     *
     * @return true/false if the method has been called.
     *
     */
    public boolean printWriterRetrieved()
    {
        return false;
    }

    /*
     * Reset the response so that new output can be written.
     *
     */
    public void reset()
    {
        super.reset();
        // The flags are cleared only after super.reset returns normally.
        m_outputStreamRetrieved = false;
        m_writerRetrieved = false;
    }
}
