/*
 * Models the four lease advertisement error codes as shared instances paired with int constants 0
 * to 3. The constructor is private, so these and IT_ENUM_MAX are the only instances, and callers
 * may compare by identity or switch on value().
 */
package com.gallerel.corba.IT_Leasing;

public class LeaseAdvertisementError
	implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _NAMING_SERVICE_UNREACHABLE = 0;
	public static final LeaseAdvertisementError NAMING_SERVICE_UNREACHABLE = new LeaseAdvertisementError(_NAMING_SERVICE_UNREACHABLE);
	public static final int _LEASE_ALREADY_ADVERTISED = 1;
	public static final LeaseAdvertisementError LEASE_ALREADY_ADVERTISED = new LeaseAdvertisementError(_LEASE_ALREADY_ADVERTISED);
	public static final int _LEASE_ALREADY_BOUND_IN_NS = 2;
	public static final LeaseAdvertisementError LEASE_ALREADY_BOUND_IN_NS = new LeaseAdvertisementError(_LEASE_ALREADY_BOUND_IN_NS);
	public static final int _UNKNOWN_ERROR = 3;
	public static final LeaseAdvertisementError UNKNOWN_ERROR = new LeaseAdvertisementError(_UNKNOWN_ERROR);

	// returned by from_int for values outside the enumeration
	public static final LeaseAdvertisementError IT_ENUM_MAX = new LeaseAdvertisementError(java.lang.Integer.MAX_VALUE);
	private int ___value;


	/**
	 * Maps a wire integer back to its shared instance; any other input, such as 7 or -1, yields
	 * IT_ENUM_MAX, whose value() is Integer.MAX_VALUE, instead of throwing.
	 */
	public static LeaseAdvertisementError from_int(int value)
	{
		switch (value) {
			case _NAMING_SERVICE_UNREACHABLE:
				return NAMING_SERVICE_UNREACHABLE;
			case _LEASE_ALREADY_ADVERTISED:
				return LEASE_ALREADY_ADVERTISED;
			case _LEASE_ALREADY_BOUND_IN_NS:
				return LEASE_ALREADY_BOUND_IN_NS;
			case _UNKNOWN_ERROR:
				return UNKNOWN_ERROR;
			default:
				return IT_ENUM_MAX;
		}
	}

	public int value()
	{
		return ___value;
	}

	private LeaseAdvertisementError(int value)
	{
		___value = value;
	}

	/**
	 * Returns the same shared instance rather than a new object, so identity comparison still
	 * holds.
	 */
	public java.lang.Object clone()
	{
		return from_int(___value);
	}
}
