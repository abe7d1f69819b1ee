package com.gallerel.corba.IT_Binding;

/**
 * Interceptors form a chain; each delegates onward and may replace an exception coming back from
 * the plugin code.
 */
public interface ClientInterceptor extends Interceptor
{


/**
 * The next outgoing interceptor represents the call into the
 * plugin code.  If this profile code returns with an exception,
 * this interceptor can choose to replace or respond to the exception.
 * 
 */
public ClientInterceptor next_interceptor();


/**
 * returns true if interceptor for collocated clients; and false
 * if interceptor for remote clients
 * 
 */
public boolean collocated();


}
