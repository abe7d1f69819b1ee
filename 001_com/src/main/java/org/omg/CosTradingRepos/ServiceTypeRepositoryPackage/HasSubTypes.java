/*
 * User exception that names a service type and one of its subtypes in the_type and sub_type. The
 * message is the HasSubTypes repository id, plus a space and the reason when the three-argument
 * constructor is used.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class HasSubTypes extends org.omg.CORBA.UserException
{
  public String the_type;
  public String sub_type;

  public HasSubTypes ()
  {
    super(HasSubTypesHelper.id ());
  }

  public HasSubTypes (String the_type, String sub_type)
  {
    super(HasSubTypesHelper.id ());
    this.the_type = the_type;
    this.sub_type = sub_type;
  }

  public HasSubTypes (String $reason, String the_type, String sub_type)
  {
    super(HasSubTypesHelper.id () + " " + $reason);
    this.the_type = the_type;
    this.sub_type = sub_type;
  }

}
