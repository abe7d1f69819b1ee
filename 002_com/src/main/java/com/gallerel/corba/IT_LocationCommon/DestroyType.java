/*
 * Enum-style class with exactly four shared instances, since the constructor is private: NORMAL,
 * FORCE and DEEP stand for wire values 0 to 2, and IT_ENUM_MAX catches everything else. from_int
 * maps any other integer, such as 7 or -1, to IT_ENUM_MAX. clone returns the shared instance
 * rather than a copy, so instances can be compared with ==.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of enum "DestroyType"
 */

public class DestroyType
	implements org.omg.CORBA.portable.IDLEntity
{
	private        int __value;

	public static final int _NORMAL = 0;
	public static final DestroyType NORMAL = new DestroyType(_NORMAL);
	public static final int _FORCE = 1;
	public static final DestroyType FORCE = new DestroyType(_FORCE);
	public static final int _DEEP = 2;
	public static final DestroyType DEEP = new DestroyType(_DEEP);
	public static final DestroyType IT_ENUM_MAX = new DestroyType(Integer.MAX_VALUE);

	public static DestroyType from_int (int value)
	{
		switch (value) {
		case 0: return NORMAL;
		case 1: return FORCE;
		case 2: return DEEP;
		default: return IT_ENUM_MAX;
		}
	}

	public int value ()
	{
		return __value;
	}

	private DestroyType (int _value)
	{
		__value = _value;
	}

 
	public java.lang.Object clone()
	{
		return (java.lang.Object) from_int (__value);
	}

}
