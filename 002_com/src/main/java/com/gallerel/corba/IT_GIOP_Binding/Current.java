/*
 * Extends CORBA Current with accessors for an inbound request interceptor and an outbound reply
 * interceptor.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public interface Current extends org.omg.CORBA.Current
{
    InMessageInterceptor request_interceptor();
    OutMessageInterceptor reply_interceptor();
}
