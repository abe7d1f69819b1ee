/*
 * Extends the outgoing interceptor with transport-level controls. It adds idle status reporting,
 * reader and close actions, and a message_associating query.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;

public interface TransportInterceptor
        extends OutMessageInterceptor
{
  /**
   * The six status constants are distinct single-bit byte values from 1 to 32.
   */
  final byte BOTH_IDLE = (byte)1;
  final byte CLIENT_IDLE = (byte)2;
  final byte SERVER_IDLE = (byte)4;
  final byte BOTH_BUSY = (byte)8;
  final byte CLIENT_BUSY = (byte)16;
  final byte SERVER_BUSY = (byte)32;

  void idle (byte status);

  void reader (ReaderAction action);

  void close (CloseAction action);

  boolean message_associating ();

}
