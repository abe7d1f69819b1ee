/*
 * Declares a CORBA user exception whose message begins with the repository ID from
 * ServletNotActiveHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ServletNotActive extends org.omg.CORBA.UserException
{

  public ServletNotActive ()
  {
    super(ServletNotActiveHelper.id());
  } // ctor


  public ServletNotActive (String $reason)
  {
    // Reason "x" produces a message of the ID followed by " x".
    super(ServletNotActiveHelper.id() + " " + $reason);
  } // ctor

} // class ServletNotActive
