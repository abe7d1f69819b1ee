/*
 * CORBA Current that exposes the negotiated GIOP version and code sets, and the local and received
 * principals as bytes or as strings, each with a setter. It also reports the request and reply
 * lengths.
 */
package com.gallerel.corba.IT_GIOP;

public interface Current extends org.omg.CORBA.Current
{
  org.omg.GIOP.Version negotiated_version ();
  int negotiated_char_codeset ();
  int negotiated_wchar_codeset ();
  byte[] local_principal ();
  void local_principal (byte[] p);
  public String local_principal_as_string ();
  void local_principal_as_string (String p);
  byte[] received_principal ();
  void received_principal (byte[] p);
  public String received_principal_as_string ();
  void received_principal_as_string (String p);
  int received_request_length ();
  int sent_reply_length ();
} // interface Current
