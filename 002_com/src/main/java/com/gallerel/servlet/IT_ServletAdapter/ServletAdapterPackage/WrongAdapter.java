/*
 * Declares a CORBA user exception whose message starts with the repository ID from
 * WrongAdapterHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class WrongAdapter extends org.omg.CORBA.UserException
{

  public WrongAdapter ()
  {
    super(WrongAdapterHelper.id());
  } // ctor


  public WrongAdapter (String $reason)
  {
    // A reason is appended after one space following the ID.
    super(WrongAdapterHelper.id() + " " + $reason);
  } // ctor

} // class WrongAdapter
