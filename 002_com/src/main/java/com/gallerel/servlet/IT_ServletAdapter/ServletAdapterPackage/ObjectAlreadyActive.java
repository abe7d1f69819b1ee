/*
 * Declares a CORBA user exception whose message begins with the repository ID supplied by
 * ObjectAlreadyActiveHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ObjectAlreadyActive extends org.omg.CORBA.UserException
{

  public ObjectAlreadyActive ()
  {
    super(ObjectAlreadyActiveHelper.id());
  } // ctor


  public ObjectAlreadyActive (String $reason)
  {
    // With reason "busy", the message is the ID, a space, then "busy".
    super(ObjectAlreadyActiveHelper.id() + " " + $reason);
  } // ctor

} // class ObjectAlreadyActive
