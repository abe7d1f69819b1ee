package com.gallerel.protocol.interceptors;

/**
 * Server interceptor factories are registered with the factory manager.
 * They are retrieved when a factory is needed to create a new server interceptor.
 */
public interface ServerFactoryManager
{
    /**
     * Register an interceptor factory.
     */
    void register_factory(ServerInterceptorFactory sif);

    /**
     * Unregister a registered interceptor factory.
     */
    void unregister_factory(ServerInterceptorFactory sif);

    /**
     * Set up the server binding for the given policies and interceptor.
     */
    void get_server_binding(com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                            TransportInterceptor new_interceptor);
}
