package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage;

/**
 * Enum emulation for adapter manager state; the constants are singletons returned by from_int.
 */
public class State implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _HOLDING = 0;
	public static final State HOLDING = new State (_HOLDING);
	public static final int _ACTIVE = 1;
	public static final State ACTIVE = new State (_ACTIVE);
	public static final int _DISCARDING = 2;
	public static final State DISCARDING = new State (_DISCARDING);
	public static final int _INACTIVE = 3;
	public static final State INACTIVE = new State (_INACTIVE);
	/**
	 * Sentinel for unknown statuses; it has no entry in the TypeCode member list.
	 */
	public static final State IT_ENUM_MAX = new State (java.lang.Integer.MAX_VALUE);

	/**
	 * For IT_ENUM_MAX this returns Integer.MAX_VALUE.
	 */
	public int value ()
	{
		return __value;
	}

	/**
	 * Unknown values, for example 7, map to IT_ENUM_MAX rather than throwing.
	 */
	public static State from_int (int value)
	{
		// Negative values also fall to the default and return IT_ENUM_MAX.
		switch (value) {
			case _HOLDING:
				return HOLDING;
			case _ACTIVE:
				return ACTIVE;
			case _DISCARDING:
				return DISCARDING;
			case _INACTIVE:
				return INACTIVE;
			default:
				return IT_ENUM_MAX;
		}
	}

	private int __value;

	/**
	 * The constructor is private, so only the five constants exist and instances can be compared
	 * with ==.
	 */
	private State (int value)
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
} // class State
