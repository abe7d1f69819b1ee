/*
 * Pairs a string name with an ActiveORB object reference as a plain data structure, marshalled
 * field by field by ActiveORBEntryHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.portable.IDLEntity;

public final class ActiveORBEntry implements IDLEntity
{
	// instance variables - DO NOT UPDATE
	public String name;
	public ActiveORB ref;

	public ActiveORBEntry()
	{
	}

	public ActiveORBEntry(String name, ActiveORB ref)
	{
		this.name = name;
		this.ref = ref;
	}

}
