package com.gallerel.corba.IT_Binding;

/**
 * A client interceptor that takes part in each invocation.
 */
public interface ClientRequestInterceptor extends ClientInterceptor
{
    /**
     * Called for every invocation; the interceptor may end it with LocationForward, Rebind or
     * Retry.
     */
    void invoke(ClientRequest request)
        throws LocationForward, Rebind, Retry;
} // interface ClientRequestInterceptor
