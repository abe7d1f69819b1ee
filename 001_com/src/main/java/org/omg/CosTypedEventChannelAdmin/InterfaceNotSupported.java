/*
 * A user exception with no members, whose message starts with its repository id; the reason form
 * appends a space and the given text.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class InterfaceNotSupported
        extends org.omg.CORBA.UserException
{
  public InterfaceNotSupported(String reason)
  {
    super(InterfaceNotSupportedHelper.id() + " " + reason);
  }

  public InterfaceNotSupported()
  {
    super ( InterfaceNotSupportedHelper.id ( ) ) ;
  }
}
