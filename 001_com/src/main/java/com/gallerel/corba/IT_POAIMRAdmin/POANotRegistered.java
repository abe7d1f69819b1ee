/*
 * User exception carrying a POA's fully qualified name. Each constructor uses the repository id as
 * the message, and the $reason form appends a space and the reason.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POANotRegistered extends org.omg.CORBA.UserException
{
  public String name[] = null;

  public POANotRegistered ()
  {
    super(POANotRegisteredHelper.id());
  } // ctor

  public POANotRegistered (String name[])
  {
    super(POANotRegisteredHelper.id());
    this.name = name;
  } // ctor


  public POANotRegistered (String $reason, String name[])
  {
    super(POANotRegisteredHelper.id() + " " + $reason);
    this.name = name;
  } // ctor

} // class POANotRegistered
