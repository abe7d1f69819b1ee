/*
 * Exception carrying one service type name in name; every constructor passes
 * DuplicateServiceTypeNameHelper.id() to the superclass, and the three-argument form appends a
 * space and the reason to it.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class DuplicateServiceTypeName extends org.omg.CORBA.UserException {

    //Instance Variables
    public String name;

    //Constructors
    public DuplicateServiceTypeName()
    {
        super(DuplicateServiceTypeNameHelper.id());
    }

    public DuplicateServiceTypeName(String name)
    {
        super(DuplicateServiceTypeNameHelper.id());
       this.name = name;
    }

    public DuplicateServiceTypeName(String _reason, String name)
    {
        super(DuplicateServiceTypeNameHelper.id() + " " + _reason);
        this.name = name;
    }

}
