/*
 * CORBA user exception that carries two service type names, each with its property definition.
 * Every constructor passes the repository id from ValueTypeRedefinitionHelper to the superclass as
 * the message.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class ValueTypeRedefinition extends org.omg.CORBA.UserException
{

	// public fields

	public String type_1;
	public PropStruct definition_1;
	public String type_2;
	public PropStruct definition_2;



	// constructors

    public ValueTypeRedefinition ()
	{
        super(ValueTypeRedefinitionHelper.id());
    }

	public ValueTypeRedefinition (
        String _type_1,
        PropStruct _definition_1,
        String _type_2,
        PropStruct _definition_2
	)
	{
        super(ValueTypeRedefinitionHelper.id());
        type_1 = _type_1;
		definition_1 = _definition_1;
		type_2 = _type_2;
		definition_2 = _definition_2;
    }

	public ValueTypeRedefinition (
		String _reason,
        String _type_1,
        PropStruct _definition_1,
        String _type_2,
        PropStruct _definition_2
	)
	{
        // The reason is appended after a single space. For example, a reason of "x" gives a
        // message made of the id followed by " x".
        super(ValueTypeRedefinitionHelper.id() + " " + _reason);
        type_1 = _type_1;
		definition_1 = _definition_1;
		type_2 = _type_2;
		definition_2 = _definition_2;
    }

}
