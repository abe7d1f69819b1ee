/*
 * A CORBA user exception whose name field holds a service type name, with NotMaskedHelper's
 * repository id as its message.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class NotMasked extends org.omg.CORBA.UserException
{
  public String name;

  public NotMasked ()
  {
    super(NotMaskedHelper.id());
  }

  public NotMasked (String _reason,String _name)
  {
    // With a reason, the message is the id, one space, then the reason.
    super(NotMaskedHelper.id() + " " + _reason);
    name = _name;
  }

  public NotMasked (String _name)
  {
    super(NotMaskedHelper.id());
    name = _name;
  }

}
