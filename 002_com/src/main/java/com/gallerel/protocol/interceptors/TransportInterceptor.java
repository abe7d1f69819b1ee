package com.gallerel.protocol.interceptors;

/**
 * Common Transport Interceptor Interface.
 */
public interface TransportInterceptor
{
    /**
     * This function is called when data is ready on whatever
     * this interceptor class intercepts (the socket, SSL, etc)
     * The interceptor then performs some action on the data and
     * calls its next interceptors recv method. The
     * last interceptor in a chain should be the one that actually
     * calls ORB demarshal.
     */
    void recv(com.gallerel.protocol.streams.InputStream in,
              com.gallerel.protocol.streams.OutputStream out);

    // Registration stuff
    /**
     * Link another interceptor into the chain of interceptors.
     */
    void register_interceptor(TransportInterceptor ti);

    /**
     * Unlink an interceptor from the chain. The interceptor must
     * NOT be the first in the chain. The first element in a chain
     * is the one that a receiving transport would interact with.
     */
    void unregister_interceptor(TransportInterceptor ti);

    /**
     * Get the last Interceptor.
     */
    TransportInterceptor last_interceptor();

    /**
     * Each interceptor is able to set its own elements in the thread
     * context. Thus, the transport, code set, protocol interceptors
     * in the code can inject their guts into the thread context.
     */
    void populate_thread_context(com.gallerel.corba.IT_Binding.ThreadContext tc);

    /**
     * Reaping is driven through reap. is_reaping lets callers ask whether an interceptor is in
     * that state before using it further.
     */
    void reap();
    boolean is_reaping();

    /**
     * Same as connection close(). Called by top interceptor.
     */
    void close(boolean server_side);

    /**
     * callback.
     */
    void closed();
}
