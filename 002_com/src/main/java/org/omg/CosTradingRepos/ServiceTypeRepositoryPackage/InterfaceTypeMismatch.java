/*
 * Exception describing a base service type and a derived one, each paired with an interface
 * identifier: base_service with base_if, derived_service with derived_if. The constructors fill
 * all four fields or none; the message starts with the helper's repository id, plus a space and a
 * reason when given.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class InterfaceTypeMismatch extends org.omg.CORBA.UserException
{

    //Instance Variables
    public String base_service;
    public String base_if;
    public String derived_service;
    public String derived_if;

    //Constructors
    public InterfaceTypeMismatch()
    {
        super(InterfaceTypeMismatchHelper.id());
    }

    public InterfaceTypeMismatch(String base_service, String base_if, String derived_service, String derived_if)
    {
        super(InterfaceTypeMismatchHelper.id());
        this.base_service = base_service;
        this.base_if = base_if;
        this.derived_service = derived_service;
        this.derived_if = derived_if;
    }

    public InterfaceTypeMismatch(String _reason, String base_service, String base_if, String derived_service, String derived_if)
    {
        super(InterfaceTypeMismatchHelper.id() + " " + _reason);
        this.base_service = base_service;
        this.base_if = base_if;
        this.derived_service = derived_service;
        this.derived_if = derived_if;
    }

}
