/*
 * User exception that reports a service type name. Its message is the DuplicateServiceTypeName
 * repository id, with a space and the reason appended when the three-argument constructor is used,
 * for example the id followed by " clash".
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class DuplicateServiceTypeName extends org.omg.CORBA.UserException
{
  public String name;

  public DuplicateServiceTypeName ()
  {
    super(DuplicateServiceTypeNameHelper.id ());
  }

  public DuplicateServiceTypeName (String name)
  {
    super(DuplicateServiceTypeNameHelper.id ());
    this.name = name;
  }

  public DuplicateServiceTypeName (String $reason, String name)
  {
    super(DuplicateServiceTypeNameHelper.id () + " " + $reason);
    this.name = name;
  }

}
