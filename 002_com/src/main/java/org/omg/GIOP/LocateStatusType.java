package org.omg.GIOP;

/**
 * Enum emulation for locate status; the constants are singletons returned by from_int.
 */
public class LocateStatusType implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * These codes are the wire ordinals and must stay 0 through 5, in the order the helper lists
	 * the enum members.
	 */
	public static final int _UNKNOWN_OBJECT = 0;
	public static final org.omg.GIOP.LocateStatusType UNKNOWN_OBJECT = new org.omg.GIOP.LocateStatusType (_UNKNOWN_OBJECT);
	public static final int _OBJECT_HERE = 1;
	public static final org.omg.GIOP.LocateStatusType OBJECT_HERE = new org.omg.GIOP.LocateStatusType (_OBJECT_HERE);
	public static final int _OBJECT_FORWARD = 2;
	public static final org.omg.GIOP.LocateStatusType OBJECT_FORWARD = new org.omg.GIOP.LocateStatusType (_OBJECT_FORWARD);
	public static final int _OBJECT_FORWARD_PERM = 3;
	public static final org.omg.GIOP.LocateStatusType OBJECT_FORWARD_PERM = new org.omg.GIOP.LocateStatusType (_OBJECT_FORWARD_PERM);
	public static final int _LOC_SYSTEM_EXCEPTION = 4;
	public static final org.omg.GIOP.LocateStatusType LOC_SYSTEM_EXCEPTION = new org.omg.GIOP.LocateStatusType (_LOC_SYSTEM_EXCEPTION);
	public static final int _LOC_NEEDS_ADDRESSING_MODE = 5;
	public static final org.omg.GIOP.LocateStatusType LOC_NEEDS_ADDRESSING_MODE = new org.omg.GIOP.LocateStatusType (_LOC_NEEDS_ADDRESSING_MODE);
	/**
	 * Sentinel for unknown statuses; it has no entry in the TypeCode member list.
	 */
	public static final LocateStatusType IT_ENUM_MAX = new org.omg.GIOP.LocateStatusType (java.lang.Integer.MAX_VALUE);

	/**
	 * For IT_ENUM_MAX this is Integer.MAX_VALUE, which the helper writes as an unsigned long like
	 * any other code.
	 */
	public int value ()
	{
		return __value;
	}

	/**
	 * Unknown values, for example 7, map to IT_ENUM_MAX rather than throwing.
	 */
	public static org.omg.GIOP.LocateStatusType from_int (int value)
	{
		switch (value) {
			case _UNKNOWN_OBJECT:
				return UNKNOWN_OBJECT;
			case _OBJECT_HERE:
				return OBJECT_HERE;
			case _OBJECT_FORWARD:
				return OBJECT_FORWARD;
			case _OBJECT_FORWARD_PERM:
				return OBJECT_FORWARD_PERM;
			case _LOC_SYSTEM_EXCEPTION:
				return LOC_SYSTEM_EXCEPTION;
			case _LOC_NEEDS_ADDRESSING_MODE:
				return LOC_NEEDS_ADDRESSING_MODE;
			default:
				// The number read is lost here, and value() on the result reports
				// Integer.MAX_VALUE rather than that number.
				return IT_ENUM_MAX;
		}
	}

	private int __value;

	/**
	 * Private, so the seven constants are the only instances and callers may compare them with ==.
	 */
	private LocateStatusType (int value)
	{
		super();
		__value = value;
	}

	/**
	 * Returns the shared constant, so identity is preserved.
	 */
	public Object clone() {
		return from_int(__value);
	}
} // class LocateStatusType
