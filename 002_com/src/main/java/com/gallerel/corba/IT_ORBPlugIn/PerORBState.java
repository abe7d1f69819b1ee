package com.gallerel.corba.IT_ORBPlugIn;

/** Interface to control ORB startup and shut down. */

public interface PerORBState extends org.omg.CORBA.Object
{
  /**
   * Marks the end of the ORB initialization process.
   */
  void init_complete ();
  /**
   * Indicates if the current thread is invoking a servant.
   */
  boolean in_invocation_context ();
  /**
   * Indicates that the server portion of this ORB may be shut down.
   */
  void shutdown_server ();
  /**
   * Indicates that the client portion of this ORB may be shut down.
   */
  void shutdown_client ();
  /**
   * Called last in the shutdown sequence, after the server and client parts have been shut down.
   */
  void shutdown_complete ();
} // interface PerORBState
