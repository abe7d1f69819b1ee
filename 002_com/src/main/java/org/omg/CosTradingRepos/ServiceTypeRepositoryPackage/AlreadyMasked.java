/*
 * Exception carrying one service type name in name; its message starts with the repository id from
 * AlreadyMaskedHelper, followed by a space and a reason when one is given.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class AlreadyMasked extends org.omg.CORBA.UserException {

    //Instance Variables
    public String name;

    //Constructors
    public AlreadyMasked() {
        super(AlreadyMaskedHelper.id());
    }

    public AlreadyMasked(String name)
    {
        super(AlreadyMaskedHelper.id());
        this.name = name;
    }

    public AlreadyMasked(String _reason, String name)
    {
        super(AlreadyMaskedHelper.id() + " " + _reason);
        this.name = name;
    }

}
