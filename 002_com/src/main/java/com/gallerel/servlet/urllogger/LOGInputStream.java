/*
 * Input stream that passes each byte through from the wrapped stream and keeps a copy. Bulk reads
 * inherited from InputStream call read() once per byte, so they are captured too.
 */
package com.gallerel.servlet.urllogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletInputStream;

public class LOGInputStream extends ServletInputStream {

    final ServletInputStream _ins;
    ByteArrayOutputStream _log = null;
    
    public LOGInputStream(ServletInputStream rsin) {
        _ins = rsin;
    }
    
    public String getLog() {
        if (_log == null) {
            return "";
        }
        // Bytes are decoded with the platform default charset.
        return new String(_log.toByteArray());
    }
    
    public void removeLog() {
        _log = null;
    }

    public int read() throws IOException {
        int b = _ins.read();
        if (_log == null) {
            _log = new ByteArrayOutputStream();
        }
        if (b != -1) {
            _log.write(b);
        }
        return b;
    }
}
