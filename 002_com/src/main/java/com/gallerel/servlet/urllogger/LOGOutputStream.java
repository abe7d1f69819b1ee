/*
 * Output stream that writes each byte to the wrapped stream and then copies it into an in-memory
 * log. Inherited bulk writes go through write(int), so they are logged byte by byte.
 */
package com.gallerel.servlet.urllogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;

public class LOGOutputStream extends ServletOutputStream {

    final ServletOutputStream _out;
    ByteArrayOutputStream _log = null;
    
    public LOGOutputStream(ServletOutputStream servletOut) {
        _out = servletOut;
    }
    
    public String getLog() {
        if (_log == null) {
            return "";
        }
        return new String(_log.toByteArray());
    }
    
    public void removeLog() {
        _log = null;
    }

    public void write(int b) throws IOException {
        // Writing first means a byte whose write throws is never logged.
        _out.write(b);
        if (_log == null) {
            _log = new ByteArrayOutputStream();
        }
        _log.write(b);
    }
}
