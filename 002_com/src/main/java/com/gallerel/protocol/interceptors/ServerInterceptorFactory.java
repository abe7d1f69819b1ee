package com.gallerel.protocol.interceptors;

/**
 * Used to create an interceptor.
 */
public interface ServerInterceptorFactory
{
    /**
     * Return the name of this interceptor.
     */
    String name();

    /**
     * Create an interceptor.
     * @param policies policies which apply to this interceptor.
     * @param prev_interceptor the head of the current interceptor chain;
     * this will be the next in the chain for the interceptor being created.
     */
    TransportInterceptor create_interceptor(com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                            TransportInterceptor prev_interceptor);
}
