/*
 * User exception carrying the name of a service type. Its message is the repository id from
 * ServiceTypeExistsHelper, plus a space and the reason when the reason-taking constructor is used.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class ServiceTypeExists extends org.omg.CORBA.UserException
{
  public String name = null;

  public ServiceTypeExists ()
  {
    super(ServiceTypeExistsHelper.id());
  } // ctor

  public ServiceTypeExists (String _name)
  {
    super(ServiceTypeExistsHelper.id());
    name = _name;
  } // ctor

  public ServiceTypeExists (String $reason, String _name)
  {
    super(ServiceTypeExistsHelper.id() + " " + $reason);
    name = _name;
  } // ctor

} // class ServiceTypeExists
