/*
 * Unchecked exception for a protocol that is listed but has no port assigned.
 */
package com.gallerel.cfg.dd;

public class EndpointNotAvailable extends RuntimeException
{
    public EndpointNotAvailable(String protocol)
    {
        super(new StringBuffer().append("Endpoint for ").append(protocol).append(" not available.").toString());
    }
}
