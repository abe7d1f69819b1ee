package com.gallerel.security.transport;

import java.io.InputStream;

/**
 * Response interface. Has the access method for
 * the response content.
 */
public interface Response
{

    /**
     * Returns the content of the response.
     *
     * @return InputStream Returns the content represented in the
     *         form of a stream.
     */
    public InputStream getContent();

}
