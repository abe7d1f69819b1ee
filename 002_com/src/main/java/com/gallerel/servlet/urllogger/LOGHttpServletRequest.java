/*
 * Request wrapper that records the body bytes a servlet reads. The logging stream is created on
 * the first getInputStream call and then reused. getReader decodes from that same stream, so bytes
 * read through either path land in one log.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

public class LOGHttpServletRequest extends WrapperExtendedHttpRequest {

    /**
     * Stays null until the body is first requested; getLog and removeLog treat null as nothing
     * logged.
     */
    LOGInputStream _logIn = null;
    BufferedReader _reader = null;
    
    public LOGHttpServletRequest(HttpServletRequest servletRequest) {
        super(servletRequest);
    }
    
    public ServletInputStream getInputStream() throws IOException {
        if (_logIn == null) {
            _logIn = new LOGInputStream(getHttpRequest().getInputStream());
        }
        return _logIn;
    }
    
    /**
     * Created on first use and reused after that; the reader sits on the logging stream.
     */
    public BufferedReader getReader() throws IOException {
        if (_reader == null) {
            _reader = new BufferedReader(new InputStreamReader(getInputStream()));
        }
        return _reader;
    }
    
    /**
     * A request whose body was never opened logs as an empty string.
     */
    public String getLog() {
        if (_logIn == null) {
            return "";
        }
        return _logIn.getLog();
    }
    
    public void removeLog() {
        if (_logIn != null) {
            _logIn.removeLog();
        }
    }

}
