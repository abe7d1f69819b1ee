/*
 * Exception naming two service types, the_type and sub_type, which the constructors set together;
 * the message is the helper's repository id, plus a space and the reason when one is given.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class HasSubTypes extends org.omg.CORBA.UserException {

    //Instance Variables
    public String the_type;
    public String sub_type;

    //Constructors
    public HasSubTypes() {
        super(HasSubTypesHelper.id());
    }

    public HasSubTypes(String the_type, String sub_type) {
        super(HasSubTypesHelper.id());
        this.the_type = the_type;
        this.sub_type = sub_type;
    }

    public HasSubTypes(String _reason, String the_type, String sub_type) {
        super(HasSubTypesHelper.id() + " " + _reason);
        this.the_type = the_type;
        this.sub_type = sub_type;
    }

}
