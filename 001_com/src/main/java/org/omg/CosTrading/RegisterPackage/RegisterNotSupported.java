/*
 * Exception carrying a trader name as a String array; every constructor builds its message from
 * the repository id supplied by RegisterNotSupportedHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class RegisterNotSupported extends org.omg.CORBA.UserException
{
  public java.lang.String[] name = null;

  public RegisterNotSupported()
  {
    super(RegisterNotSupportedHelper.id());
  } // ctor

  public RegisterNotSupported(java.lang.String[] _name)
  {
    super(RegisterNotSupportedHelper.id());
    name = _name;
  } // ctor

  /**
   * The reason is appended after the id and one space.
   */
  public RegisterNotSupported(java.lang.String $reason,
                              java.lang.String[] _name)
  {
    super(RegisterNotSupportedHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class RegisterNotSupported
