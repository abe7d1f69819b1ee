package com.gallerel.corba.notify.console;

/**
 * Pauses and resumes message forwarding on an object; ObjectNotExist is thrown once the server
 * object is gone.
 */
public interface Suspendable
{

  /**
   * Suspends message forwarding.
   *
   * @return   true if the object was successfully suspended
   */
  boolean suspend()
    throws ObjectNotExist;

  /**
   * Resumes message forwarding
   *
   * @return   true if the object was successfully resumed
   */
  boolean resume()
    throws ObjectNotExist;

  /**
   * Indicates the suspend state of the object
   *
   * @return   true if the object is suspended
   */
  boolean isSuspended()
    throws ObjectNotExist;
}
