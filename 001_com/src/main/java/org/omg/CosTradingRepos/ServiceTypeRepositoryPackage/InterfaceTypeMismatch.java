/*
 * User exception that describes a base service type and a derived service type, together with an
 * interface identifier for each, held in four public String fields. Every constructor sets the
 * message to the InterfaceTypeMismatch repository id. The five-argument form appends a space and
 * the reason. The no-argument form leaves all four fields null until a reader fills them.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class InterfaceTypeMismatch extends org.omg.CORBA.UserException
{
  public String base_service;
  public String base_if;
  public String derived_service;
  public String derived_if;

  public InterfaceTypeMismatch ()
  {
    super(InterfaceTypeMismatchHelper.id ());
  }

  public InterfaceTypeMismatch (String base_service, String base_if, String derived_service, String derived_if)
  {
    super(InterfaceTypeMismatchHelper.id ());
    this.base_service = base_service;
    this.base_if = base_if;
    this.derived_service = derived_service;
    this.derived_if = derived_if;
  }

  public InterfaceTypeMismatch (String $reason, String base_service, String base_if, String derived_service, String derived_if)
  {
    super(InterfaceTypeMismatchHelper.id () + " " + $reason);
    this.base_service = base_service;
    this.base_if = base_if;
    this.derived_service = derived_service;
    this.derived_if = derived_if;
  }

}
