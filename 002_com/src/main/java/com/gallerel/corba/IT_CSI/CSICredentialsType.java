/*
 * Models an IDL enum as a class with one shared instance for each of the three members, plus
 * IT_ENUM_MAX, all reached through the constants or from_int.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of enum "CSICredentialsType"
 */
public class CSICredentialsType implements org.omg.CORBA.portable.IDLEntity 
{
	/**
	 * The constructor is private and every instance comes from the static constants, so instances
	 * can be compared with ==.
	 */
	private        int __value;

	public static final int _GSSUPCredentials = 0;
	public static final com.gallerel.corba.IT_CSI.CSICredentialsType GSSUPCredentials = new com.gallerel.corba.IT_CSI.CSICredentialsType(_GSSUPCredentials);
	public static final int _PropagatedCredentials = 1;
	public static final com.gallerel.corba.IT_CSI.CSICredentialsType PropagatedCredentials = new com.gallerel.corba.IT_CSI.CSICredentialsType(_PropagatedCredentials);
	public static final int _TransportCredentials = 2;
	public static final com.gallerel.corba.IT_CSI.CSICredentialsType TransportCredentials = new com.gallerel.corba.IT_CSI.CSICredentialsType(_TransportCredentials);
	/**
	 * Returned by from_int for any number outside 0 to 2.
	 */
	public static final com.gallerel.corba.IT_CSI.CSICredentialsType IT_ENUM_MAX = new com.gallerel.corba.IT_CSI.CSICredentialsType(0x7fffffff);

	public static com.gallerel.corba.IT_CSI.CSICredentialsType from_int(int value)
	{
		switch (value) {
			case _GSSUPCredentials: return GSSUPCredentials;
			case _PropagatedCredentials: return PropagatedCredentials;
			case _TransportCredentials: return TransportCredentials;
			// For example, from_int(7) or from_int(-1) returns IT_ENUM_MAX, whose value() is
			// 2147483647, not the number passed in.
			default:
				return IT_ENUM_MAX;
		}
	}

	public int value()
	{
		return __value;
	}
	private CSICredentialsType(int value)
	{
		__value = value;
	}
	/**
	 * Returns the shared constant rather than a new object, which keeps == comparison valid.
	 */
	public java.lang.Object clone()
	{
		return from_int(__value);
	}
}
