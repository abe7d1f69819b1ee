/*
 * User exception that carries a service type name. Every constructor uses the AlreadyMasked
 * repository id as the message, and the three-argument form appends a space and the reason, as in
 * id + " " + reason.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class AlreadyMasked extends org.omg.CORBA.UserException
{
  public String name;

  public AlreadyMasked ()
  {
    super(AlreadyMaskedHelper.id ());
  }

  public AlreadyMasked (String name)
  {
    super(AlreadyMaskedHelper.id ());
    this.name = name;
  }

  public AlreadyMasked (String $reason, String name)
  {
    super(AlreadyMaskedHelper.id () + " " + $reason);
    this.name = name;
  }

}
