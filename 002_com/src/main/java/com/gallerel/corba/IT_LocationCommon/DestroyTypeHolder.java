/*
 * Streamable holder for passing a DestroyType as an out or inout value; reading, writing and the
 * TypeCode all come from DestroyTypeHelper, and _read overwrites value.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of enum "DestroyType"
 */

final public class DestroyTypeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public DestroyType value;

	public DestroyTypeHolder ()
	{
	}

	public DestroyTypeHolder (final DestroyType initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream _is)
	{
		value = DestroyTypeHelper.read (_is);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream _os)
	{
		DestroyTypeHelper.write (_os,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return DestroyTypeHelper.type ();
	}

}
