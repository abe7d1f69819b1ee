/*
 * Fixed set of quality-of-protection levels, each a single shared instance holding an integer
 * code, with a private constructor that keeps the set closed so levels can be compared by
 * reference or by value().
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.portable.IDLEntity;

public class QOP implements IDLEntity
{
	public static final int _NONE = 0;
	public static final QOP NONE = new QOP(_NONE);
	public static final int _INTEGRITY = 1;
	public static final QOP INTEGRITY = new QOP(_INTEGRITY);
	public static final int _CONFIDENTIALITY = 2;
	public static final QOP CONFIDENTIALITY = new QOP(_CONFIDENTIALITY);

	public static final QOP IT_ENUM_MAX = new QOP(Integer.MAX_VALUE);

	/**
	 * Maps a wire code to its shared instance; any other code, for example 7, yields IT_ENUM_MAX,
	 * whose value() is Integer.MAX_VALUE.
	 */
	public static QOP from_int(int value)
	{
		switch (value)
		{
			case _NONE:
				return NONE;
			case _INTEGRITY:
				return INTEGRITY;
			case _CONFIDENTIALITY:
				return CONFIDENTIALITY;
			default:
				return IT_ENUM_MAX;
		}
	}

	public int value()
	{
		return ___value;
	}

	private int ___value;

	private QOP(int value)
	{
		___value = value;
	}

	/**
	 * Returns the shared instance for the code rather than a copy, so reference comparison still
	 * holds.
	 */
	public Object clone()
	{
		return from_int(___value);
	}
}
