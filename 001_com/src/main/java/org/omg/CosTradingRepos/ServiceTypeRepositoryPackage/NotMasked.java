/*
 * User exception carrying a service type name; its message is the repository id from
 * NotMaskedHelper, with a reason appended after a space when one is given.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class NotMasked extends org.omg.CORBA.UserException
{
  public String name = null;

  public NotMasked ()
  {
    super(NotMaskedHelper.id());
  } // ctor

  public NotMasked (String _name)
  {
    super(NotMaskedHelper.id());
    name = _name;
  } // ctor

  public NotMasked (String $reason, String _name)
  {
    super(NotMaskedHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class NotMasked
