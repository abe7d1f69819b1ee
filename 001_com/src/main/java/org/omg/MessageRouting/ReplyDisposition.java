/*
 * Models the ReplyDisposition IDL enum as a class with one shared instance per value, so instances
 * can be compared with ==. from_int maps a numeric value back to its instance.
 */
package org.omg.MessageRouting;

/**
*	Generated from IDL definition of enum "ReplyDisposition"
*/


public class ReplyDisposition
	implements org.omg.CORBA.portable.IDLEntity
{
	private        int __value;

	public static final int _TYPED = 0;
	public static final ReplyDisposition TYPED = new ReplyDisposition(_TYPED);
	public static final int _UNTYPED = 1;
	public static final ReplyDisposition UNTYPED = new ReplyDisposition(_UNTYPED);
	public static final ReplyDisposition IT_ENUM_MAX = new ReplyDisposition(0x7fffffff);

	public int value ()
	{
		return __value;
	}
	public static ReplyDisposition from_int (int value)
	{
		switch (value)
		{
			case _TYPED:
				return TYPED;
			case _UNTYPED:
				return UNTYPED;
			default:
				// Any number other than 0 or 1 maps to IT_ENUM_MAX, whose value() is 0x7fffffff.
				// So from_int(5).value() returns 2147483647, not 5.
				return IT_ENUM_MAX;
		}
	}
	private ReplyDisposition (int value)
	{
		__value = value;
	}
	public java.lang.Object clone ()
	{
		// Returns the shared constant rather than a new object, so the clone stays identical (==)
		// to the original.
		return from_int(__value);
	}

}
