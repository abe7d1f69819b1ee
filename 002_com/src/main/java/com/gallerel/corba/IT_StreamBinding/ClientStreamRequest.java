/*
 * Local interface extending ClientRequest with read accessors for operation name and target, plus
 * getter/setter pairs for its Environment and InStream.
 */
package com.gallerel.corba.IT_StreamBinding;

public interface ClientStreamRequest extends com.gallerel.corba.IT_Binding.ClientRequest{
    public String operation_name ();
    public org.omg.CORBA.Object target ();
    public org.omg.CORBA.Environment environment ();
    public void environment (org.omg.CORBA.Environment env);
    public com.gallerel.corba.IT_CORBA.InStream input_stream ();
    public void input_stream (com.gallerel.corba.IT_CORBA.InStream is);
  }
