package com.gallerel.security.transport;

import java.util.HashMap;

/**
 * Request interface contains access methods for the
 * request content and the parameters.
 */
public interface Request
{

    /**
     * Returns a hashtable which contains the parameters
     * to be inserted as http request headers.
     *
     * @return HashMap Returns the hashmap which contains the
     *         various parameters to be inserted as http request
     *         headers.
     */
    public HashMap getParameters();


    /**
     * Returns a String representation of the request content.
     *
     * @return String Content of the request represented as string.
     */
    public String getContent();


}
