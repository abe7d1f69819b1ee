/*
 * User exception carrying PropertyError entries in admin_err; each constructor sets the message to
 * the UnsupportedAdminHelper repository id, with any reason appended after one space.
 */
package org.omg.CosNotification;

public final class UnsupportedAdmin
  extends org.omg.CORBA.UserException
{
  public PropertyError[] admin_err;

  /**
   * admin_err is left null here.
   */
  public UnsupportedAdmin()
  {
    super(UnsupportedAdminHelper.id());
  }

  public UnsupportedAdmin(PropertyError[] _admin_err)
  {
    super(UnsupportedAdminHelper.id());
    admin_err = _admin_err;
  }

  public UnsupportedAdmin(String _reason,
                           PropertyError[] _admin_err)
  {
    super(UnsupportedAdminHelper.id() + " " + _reason);
    admin_err = _admin_err;
  }
}
