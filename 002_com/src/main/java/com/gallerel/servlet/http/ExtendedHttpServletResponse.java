package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import javax.servlet.http.HttpServletResponse;

/**
 * This is used to extend HTTPServletResponse to allow the response
 * status code and message to be accessed. It also allows a callback
 * to be set for the use of non-servlet engine environments.
 */
public interface ExtendedHttpServletResponse extends HttpServletResponse {
    /**
     * @return The HTTP Status Code for the last set status.
     */
    public int getStatusCode();

    /**
     * @return The Content Type for the response.
     */
    public String getContentType();

    /**
     * @return the Status message when getStatusCode returns an error code.
     */
    public String getMessage();

    /**
     * Sets the character encoding in this response.
     * Note: This is only provided to allow specific subclasses to override
     * permitted encodings.
     */
    public void setCharacterEncoding(String enc);

    /**
     * This sets any callback to be used to return results once all processing
     * has been completed. This may be null.
     */
    public void setCallback(ServerRequestCallback callback);

    /**
     * To ensure the servletContext get/release streams works correctly
     * we need to be able to check if an outstream has been retrieved yet or not
     */
    public boolean outputStreamRetrieved();

    /**
     * To ensure the servletContext get/release streams works correctly
     * we need to be able to check if writeris has been retrieved yet or not
     */
    public boolean printWriterRetrieved();

}
