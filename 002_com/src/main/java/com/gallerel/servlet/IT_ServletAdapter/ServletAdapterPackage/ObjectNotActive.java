/*
 * Declares a CORBA user exception whose message starts with the repository ID from
 * ObjectNotActiveHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ObjectNotActive extends org.omg.CORBA.UserException
{

  public ObjectNotActive ()
  {
    super(ObjectNotActiveHelper.id());
  } // ctor


  public ObjectNotActive (String $reason)
  {
    // A reason of "x" yields the ID followed by " x".
    super(ObjectNotActiveHelper.id() + " " + $reason);
  } // ctor

} // class ObjectNotActive
