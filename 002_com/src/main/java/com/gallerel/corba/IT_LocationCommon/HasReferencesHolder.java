/*
 * Streamable holder so a HasReferences can travel as an out or inout value; _read swaps in a
 * freshly read exception, and _write and _type defer to HasReferencesHelper.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "HasReferences"
 */

public final class HasReferencesHolder
	implements org.omg.CORBA.portable.Streamable
{
	public HasReferences value;

	public HasReferencesHolder ()
	{
	}

	public HasReferencesHolder (final HasReferences initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream _is)
	{
		value = HasReferencesHelper.read (_is);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream _os)
	{
		HasReferencesHelper.write (_os,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return HasReferencesHelper.type ();
	}

}
