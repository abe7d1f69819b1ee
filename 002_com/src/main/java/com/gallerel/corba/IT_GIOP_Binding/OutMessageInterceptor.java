/*
 * Declares the outgoing side of a message interceptor chain by combining the MessageInterceptor
 * and ClientInterceptor contracts. The interface has no code, so all behavior belongs to
 * implementations. Buffers are obtained with get_message_buffer and taken back through
 * return_message_buffer, and send_message may end in Rebind or Retry instead of returning.
 * InMessageInterceptor instances are attached and detached through register_interceptor and
 * unregister_interceptor.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;

import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

public interface OutMessageInterceptor
        extends MessageInterceptor,
                ClientInterceptor
{

  /**
   * The deadline is passed as a UtcT time value along with the side flag.
   */
  Buffer get_message_buffer (boolean client_side, UtcT deadline);

  void return_message_buffer (Buffer buffer, boolean client_side);


  /**
   * offset gives a position within buffer, and the three flags describe the send.
   */
  void send_message (
         Buffer buffer,
         int offset,
         boolean client_side,
         boolean system_exception,
         boolean reply_expected
      ) throws Rebind, Retry;

  void populate_thread_context (ThreadContext thread_context);

  void register_interceptor (
         InMessageInterceptor in_interceptor
    );

  void unregister_interceptor (
         InMessageInterceptor in_interceptor
    );

  TransportInterceptor last_interceptor ();

  /**
   * Returns a boolean and delivers the version through the VersionHolder out parameter.
   */
  boolean version (
    ObjectKeyProfile object_key_profile, 
    VersionHolder    version);

  int request_id ();

  boolean connection_oriented ();

  String protocol_name ();

  String local_address_literal ();

  String remote_address_literal ();

  org.omg.CORBA.Object local_address ();

  org.omg.CORBA.Object remote_address ();
}
