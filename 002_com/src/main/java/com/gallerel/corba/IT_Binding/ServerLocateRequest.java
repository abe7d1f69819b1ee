package com.gallerel.corba.IT_Binding;

/**
 * A locate request received by a server binding; it is its own callback.
 */
public interface ServerLocateRequest extends ServerLocateRequestData, ServerRequestCallback
{
} // interface ServerLocateRequest
