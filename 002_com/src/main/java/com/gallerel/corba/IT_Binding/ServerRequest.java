package com.gallerel.corba.IT_Binding;

/**
 * A request received by a server binding; it is its own callback for reading inputs and writing outputs.
 */
public interface ServerRequest extends ServerRequestData, ServerRequestCallback
{
} // interface ServerRequest
