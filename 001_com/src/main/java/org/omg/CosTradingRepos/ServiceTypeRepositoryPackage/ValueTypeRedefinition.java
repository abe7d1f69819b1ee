/*
 * Exception carrying two service type names and the property definition attached to each, raised
 * as a CORBA user exception. Each constructor passes the repository id from
 * ValueTypeRedefinitionHelper to the superclass as the message. The field-taking constructors
 * store the four references as given. The no-argument constructor leaves them null for
 * ValueTypeRedefinitionHelper.read to fill.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL exception "ValueTypeRedefinition".
 *
 */

public final class ValueTypeRedefinition
    extends org.omg.CORBA.UserException
{

    // exception members

    public String type_1;
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct definition_1;
    public String type_2;
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct definition_2;


    // exception constructors

    public ValueTypeRedefinition()
    {
        super(ValueTypeRedefinitionHelper.id());
    }

        public ValueTypeRedefinition(String _reason, String _type_1, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct _definition_1, String _type_2, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct _definition_2)
        {
            // For example, a reason of "dup" yields the message id() + " dup"; a null reason
            // yields id() + " null".
            super(ValueTypeRedefinitionHelper.id() + " " + _reason);
        this.type_1 = _type_1;
        this.definition_1 = _definition_1;
        this.type_2 = _type_2;
        this.definition_2 = _definition_2;


        }
        public ValueTypeRedefinition(String _type_1, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct _definition_1, String _type_2, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct _definition_2)
        {
        // Without a reason, the message is the bare repository id.
        super(ValueTypeRedefinitionHelper.id());
        this.type_1 = _type_1;
        this.definition_1 = _definition_1;
        this.type_2 = _type_2;
        this.definition_2 = _definition_2;
    }

    // end of ValueTypeRedefinition
}
