/*
 * Carries the service name that failed, in identifier; each constructor puts the repository ID
 * first in the exception message.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public final class InvalidName extends org.omg.CORBA.UserException
{
  public String identifier = null;

  public InvalidName ()
  {
    super(InvalidNameHelper.id());
  } // ctor

  public InvalidName (String _identifier)
  {
    super(InvalidNameHelper.id());
    identifier = _identifier;
  } // ctor


  public InvalidName (String $reason, String _identifier)
  {
    // The message becomes the ID, a space, then the reason.
    super(InvalidNameHelper.id() + " " + $reason);
    identifier = _identifier;
  } // ctor

} // class InvalidName
