/*
 * Declares a CORBA user exception whose message begins with the repository ID from
 * ServletAlreadyActiveHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ServletAlreadyActive extends org.omg.CORBA.UserException
{

  public ServletAlreadyActive ()
  {
    super(ServletAlreadyActiveHelper.id());
  } // ctor


  public ServletAlreadyActive (String $reason)
  {
    // Reason "busy" gives a message of the ID, a space, then "busy".
    super(ServletAlreadyActiveHelper.id() + " " + $reason);
  } // ctor

} // class ServletAlreadyActive
