package com.gallerel.corba.IT_ClientRouting;

// A client request.
public interface ClientRequest extends org.omg.CORBA.Object
{

  // Returns the service contexts.
  org.omg.IOP.ServiceContext[] in_service_contexts ();

  // Returns the object key of the object of the request if known.
  byte[] object_key ();

  // Returns the binding thread context of the client thread
  // making a Request.
  com.gallerel.corba.IT_Binding.ThreadContext thread_context ();
} // interface ClientRequest
