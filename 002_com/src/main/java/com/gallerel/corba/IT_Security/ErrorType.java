package com.gallerel.corba.IT_Security;

/**
 * Enum emulation for security error reasons; the constants are singletons returned by from_int.
 */
public class ErrorType implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Ordinals 0..2 must match the member order in ErrorTypeHelper.type().
	 */
	public static final int _AUTH_FAILED = 0;
	public static final ErrorType AUTH_FAILED = new ErrorType (_AUTH_FAILED);
	public static final int _INVALID_SAML = 1;
	public static final ErrorType INVALID_SAML = new ErrorType (_INVALID_SAML);
	public static final int _OTHER = 2;
	public static final ErrorType OTHER = new ErrorType (_OTHER);
	/**
	 * Sentinel for unknown statuses; it has no entry in the TypeCode member list.
	 */
	public static final ErrorType IT_ENUM_MAX = new ErrorType (java.lang.Integer.MAX_VALUE);

	public int value ()
	{
		return __value;
	}

	/**
	 * Unknown values, for example 7, map to IT_ENUM_MAX rather than throwing.
	 */
	public static ErrorType from_int (int value)
	{
		switch (value) {
			case _AUTH_FAILED:
				return AUTH_FAILED;
			case _INVALID_SAML:
				return INVALID_SAML;
			case _OTHER:
				return OTHER;
			default:
				return IT_ENUM_MAX;
		}
	}

	private int __value;

	/**
	 * Private, so every instance is one of the four constants and == comparison holds.
	 */
	private ErrorType (int value)
	{
		super();
		__value = value;
	}

	/**
	 * Returns the shared constant, so identity is preserved.
	 */
	public Object clone() {
		// IT_ENUM_MAX's value, Integer.MAX_VALUE, falls to the default branch, so it too maps back
		// to itself.
		return from_int(__value);
	}
} // class ErrorType
