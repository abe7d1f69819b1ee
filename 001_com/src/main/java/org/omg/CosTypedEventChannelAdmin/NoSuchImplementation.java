/*
 * A user exception with no members, whose message begins with its repository id; the reason form
 * adds a space and the given text.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class NoSuchImplementation
        extends org.omg.CORBA.UserException
{
  public NoSuchImplementation(String reason)
  {
    super(NoSuchImplementationHelper.id() + " " + reason);
  }

  public NoSuchImplementation()
  {
    super ( NoSuchImplementationHelper.id ( ) ) ;
  }
}
