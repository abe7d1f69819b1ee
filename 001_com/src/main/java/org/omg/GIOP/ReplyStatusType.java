/*
 * Java form of an IDL enum for reply outcomes: six codes from 0 to 5, each paired with one shared
 * instance, with from_int mapping a code back to its instance. The private constructor limits
 * instances to these constants plus IT_ENUM_MAX, which from_int returns for any other code.
 * Because of that, == comparison works.
 */
package org.omg.GIOP;

public class ReplyStatusType implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _NO_EXCEPTION = 0;
	public static final org.omg.GIOP.ReplyStatusType NO_EXCEPTION = new org.omg.GIOP.ReplyStatusType (_NO_EXCEPTION);
	public static final int _USER_EXCEPTION = 1;
	public static final org.omg.GIOP.ReplyStatusType USER_EXCEPTION = new org.omg.GIOP.ReplyStatusType (_USER_EXCEPTION);
	public static final int _SYSTEM_EXCEPTION = 2;
	public static final org.omg.GIOP.ReplyStatusType SYSTEM_EXCEPTION = new org.omg.GIOP.ReplyStatusType (_SYSTEM_EXCEPTION);
	public static final int _LOCATION_FORWARD = 3;
	public static final org.omg.GIOP.ReplyStatusType LOCATION_FORWARD = new org.omg.GIOP.ReplyStatusType (_LOCATION_FORWARD);
	public static final int _LOCATION_FORWARD_PERM = 4;
	public static final org.omg.GIOP.ReplyStatusType LOCATION_FORWARD_PERM = new org.omg.GIOP.ReplyStatusType (_LOCATION_FORWARD_PERM);
	public static final int _NEEDS_ADDRESSING_MODE = 5;
	public static final org.omg.GIOP.ReplyStatusType NEEDS_ADDRESSING_MODE = new org.omg.GIOP.ReplyStatusType (_NEEDS_ADDRESSING_MODE);
	/**
	 * Fallback for unknown codes: from_int(6) yields this object, and its value() then reports
	 * Integer.MAX_VALUE instead of 6.
	 */
	public static final ReplyStatusType IT_ENUM_MAX = new org.omg.GIOP.ReplyStatusType (java.lang.Integer.MAX_VALUE);

	public int value ()
	{
		return __value;
	}

	public static org.omg.GIOP.ReplyStatusType from_int (int value)
	{
		switch (value) {
			case _NO_EXCEPTION:
				return NO_EXCEPTION;
			case _USER_EXCEPTION:
				return USER_EXCEPTION;
			case _SYSTEM_EXCEPTION:
				return SYSTEM_EXCEPTION;
			case _LOCATION_FORWARD:
				return LOCATION_FORWARD;
			case _LOCATION_FORWARD_PERM:
				return LOCATION_FORWARD_PERM;
			case _NEEDS_ADDRESSING_MODE:
				return NEEDS_ADDRESSING_MODE;
			default:
				return IT_ENUM_MAX;
		}
	}

	private int __value;

	private ReplyStatusType (int value)
	{
		super();
		__value = value;
	}

	/**
	 * Hands back the shared constant for this code instead of making a copy.
	 */
	public Object clone() {
		return from_int(__value);
	}
} // class ReplyStatusType
