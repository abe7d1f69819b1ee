package com.gallerel.servlet.urllogger;

import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Response wrapper whose output stream records every byte the servlet writes, so the response body
 * can be logged afterwards.
 */
public class LOGHttpServletResponse extends WrapperExtendedHttpResponse {

    LOGOutputStream _logOut = null;
    PrintWriter _writer = null;
    
    public LOGHttpServletResponse(HttpServletResponse servletResponse) {
        super(servletResponse);
    }
    
    public ServletOutputStream getOutputStream() throws IOException {
        if (_logOut == null) {
            _logOut = new LOGOutputStream(getHttpResponse().getOutputStream());
        }
        return _logOut;
    }
    
    /**
     * Autoflush only flushes on println, printf and format; plain writes stay buffered until then
     * or until the request completes.
     */
    public PrintWriter getWriter() throws IOException {
        if (_writer == null) {
            _writer = new PrintWriter(getOutputStream(), true);
        }
        return _writer;
    }
    
    /**
     * Text still buffered in the writer is dropped with the rest of the response.
     */
    public void reset() {
        super.reset();
        _writer = null;
    }
    
    /**
     * Returns an empty string if nothing was ever written.
     */
    public String getLog() {
        if (_logOut == null) {
            return "";
        }
        return _logOut.getLog();
    }
    
    public void removeLog() {
        if (_logOut != null) {
            _logOut.removeLog();
        }
    }
    
}
