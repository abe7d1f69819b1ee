package com.gallerel.corba.IT_StreamBinding;

/**
 * A server request whose arguments and reply go through streams.
 */
public interface ServerStreamRequest extends com.gallerel.corba.IT_Binding.ServerRequest, ServerStreamRequestData
{
} // interface ServerStreamRequest
