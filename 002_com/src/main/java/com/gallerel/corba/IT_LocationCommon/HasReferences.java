/*
 * User exception carrying ref_list, a String array, and the repository id from HasReferencesHelper
 * always starts its message.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "HasReferences"
 */

public final class HasReferences
	extends org.omg.CORBA.UserException
{

	public String[] ref_list =null;

	public HasReferences ()
	{
		super(HasReferencesHelper.id());
	}

	public HasReferences (String[] ref_list)
	{
		super(HasReferencesHelper.id());
		this.ref_list=ref_list;
	}

	public HasReferences (String $reason, String[] ref_list)
	{
		// Only the second argument is stored; the first just follows the id and a space in the
		// message.
		super(HasReferencesHelper.id() + " " + $reason);
		this.ref_list=ref_list;
	}

}
