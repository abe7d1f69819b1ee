/*
 * Declares an interceptor that receives an input and output stream pair, registers further
 * interceptors, fills a ThreadContext, and supports reaping and closing with a force flag.
 */
package com.gallerel.protocol.IT_WebIOP;

import com.gallerel.corba.IT_Binding.ThreadContext;

public interface TransportInterceptor extends org.omg.CORBA.Object
{
    void recv(InputStream in, OutputStream out);
    void register_interceptor(TransportInterceptor interceptor);
    void unregister_interceptor(TransportInterceptor interceptor);
    void populate_thread_context(ThreadContext thread_context);
    TransportInterceptor last_interceptor();
    void reap();
    boolean is_reaping();
    void close(boolean force);
}
