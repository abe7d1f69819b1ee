/*
 * User exception whose message is its repository ID, optionally followed by a space and a reason.
 */
package com.gallerel.corba.IT_ZIOP;

public final class FactoryAlreadyRegistered extends org.omg.CORBA.UserException
{
  public FactoryAlreadyRegistered ()
  {
    super(FactoryAlreadyRegisteredHelper.id ());
  }

  /**
   * A reason of "busy" gives the message "IDL:IT_ZIOP/FactoryAlreadyRegistered:1.0 busy".
   */
  public FactoryAlreadyRegistered (String _reason)
  {
    super(FactoryAlreadyRegisteredHelper.id () + " " + _reason);
  }

}
