/*
 * Lets owners register and remove a transport interceptor under an id.
 */
package com.gallerel.corba.atli_protocol;

public interface TransportInterceptorManager
{
    void register_interceptor (Object owner_id,
			       TransportInterceptor interceptor);

    void unregister_interceptor (Object owner_id);
}
