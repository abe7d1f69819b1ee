package com.gallerel.transport;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The answer to an XDIRequest, written back over the transport it came in on.
 */
public interface XDIResponse
{
    public void setStatus(int status);

    public void setContentType(String type);

    public OutputStream getOutput() throws IOException;
}
