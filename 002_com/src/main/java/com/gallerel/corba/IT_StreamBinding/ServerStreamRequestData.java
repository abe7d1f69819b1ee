/*
 * Local interface extending ServerRequestData with getters for a request InStream, a reply
 * OutStream and a ResponseHandler.
 */
package com.gallerel.corba.IT_StreamBinding;

public interface ServerStreamRequestData extends com.gallerel.corba.IT_Binding.ServerRequestData{
    public com.gallerel.corba.IT_CORBA.InStream request_stream ();
    public com.gallerel.corba.IT_CORBA.OutStream reply_stream ();
    public org.omg.CORBA.portable.ResponseHandler response_handler ();
  }
