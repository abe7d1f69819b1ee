/*
 * Adds the protocol name, the local and remote addresses as text and as objects, and the request
 * and reply service contexts, of which only the reply contexts can be set.
 */
package com.gallerel.corba.IT_GIOP;

public interface Current2 extends Current
{
  String protocol_name ();
  String local_address_literal ();
  String remote_address_literal ();
  org.omg.CORBA.Object local_address ();
  org.omg.CORBA.Object remote_address ();
  org.omg.IOP.ServiceContext[] request_contexts ();
  org.omg.IOP.ServiceContext[] reply_contexts ();
  void reply_contexts (org.omg.IOP.ServiceContext[] p);
} // interface Current2
