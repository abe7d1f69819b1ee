/*
 * Local interceptor interface: stream_pre_invoke maps a ClientStreamRequest to an OutStream, and
 * stream_invoke maps an OutStream back to a request or throws LocationForward, Rebind or Retry.
 */
package com.gallerel.corba.IT_StreamBinding;

public interface ClientStreamRequestInterceptor extends com.gallerel.corba.IT_Binding.ClientRequestInterceptor{
    public com.gallerel.corba.IT_CORBA.OutStream stream_pre_invoke (ClientStreamRequest request);
    public ClientStreamRequest stream_invoke (com.gallerel.corba.IT_CORBA.OutStream out_stream) throws com.gallerel.corba.IT_Binding.LocationForward, com.gallerel.corba.IT_Binding.Rebind, com.gallerel.corba.IT_Binding.Retry;
  }
