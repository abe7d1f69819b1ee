/*
 * Represents a three-valued IDL enum as a class with one shared instance per value: local_only is
 * 0, if_no_local is 1 and always is 2. from_int maps incoming integers back to those instances.
 * The private constructor prevents callers from creating any others.
 */
package org.omg.CosTrading;

import org.omg.CORBA.portable.IDLEntity;

public class FollowOption implements IDLEntity
{

	// enum members
	public static final int _local_only = 0;
	public static final FollowOption local_only = new FollowOption (_local_only);
	public static final int _if_no_local = 1;
	public static final FollowOption if_no_local = new FollowOption (_if_no_local);
	public static final int _always = 2;
	public static final FollowOption always = new FollowOption (_always);
	/**
	 * Returned by from_int for any integer outside 0 to 2, for example 5 or -1.
	 */
	public static final FollowOption IT_ENUM_MAX = new FollowOption (Integer.MAX_VALUE);

	public static FollowOption from_int (final int value)
	{
		switch (value)
		{
			case _local_only:
				return local_only;
			case _if_no_local:
				return if_no_local;
			case _always:
				return always;
			default:
				return IT_ENUM_MAX;
		}
	}

	public int value ()
	{
		return ___value;
	}

	private int ___value;

	private FollowOption (final int value)
	{
		___value = value;
	}
	/**
	 * Returns the shared instance rather than a new object, so always.clone() == always.
	 */
	public Object clone()
	{
		return from_int(___value);
	}

}
