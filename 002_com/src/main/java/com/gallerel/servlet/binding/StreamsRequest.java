package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * StreamsRequest abstracts the input and output stream
 * methods common to all specific request implementations.
 * 
 */
public interface StreamsRequest
    extends ServerRequest {

    /**
     * Obtain the request InputStream
     * object.
     */
    public InputStream getInputStream()
        throws IOException;

    /**
     * Obtain the request OutputStream
     * object.
     */
    public OutputStream getOutputStream()
        throws IOException;
}
