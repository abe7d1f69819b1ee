/*
 * Declares a chained server interceptor: invoke and locate take request data plus a callback.
 */
package com.gallerel.corba.IT_Binding;

public interface ServerRequestInterceptor extends Interceptor
{
    ServerRequestInterceptor next_interceptor();
    void invoke(ServerRequestData request, ServerRequestCallback callback);
    void locate(ServerLocateRequestData request, ServerRequestCallback callback);
}
