/*
 * A CORBA user exception whose name field holds a service type name, with
 * ServiceTypeExistsHelper's repository id as the message.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class ServiceTypeExists extends org.omg.CORBA.UserException
{
  public String name;

  public ServiceTypeExists ()
  {
    super(ServiceTypeExistsHelper.id());
  }

  public ServiceTypeExists (String _reason,String _name)
  {
    // With a reason, the message is the id, one space, then the reason.
    super(ServiceTypeExistsHelper.id() + " " + _reason);
    name = _name;
  }

  public ServiceTypeExists (String _name)
  {
    super(ServiceTypeExistsHelper.id());
    name = _name;
  }

}
