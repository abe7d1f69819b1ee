/*
 * Typesafe enumeration of interposition styles with one shared instance per value. from_int maps
 * an int back to its shared instance, so instances of the same value are the same object and can
 * be compared with ==.
 */
package com.gallerel.corba.ots;

public final class OTSInterpositionStyle
{

// instance data:
private int ___value;

// constructors:

private OTSInterpositionStyle(int value)
{
	___value = value;
}

// clone function:

public java.lang.Object clone()
{
	// Returns the shared instance rather than a new object, so STANDARD.clone() == STANDARD.
	return OTSInterpositionStyle.from_int(___value);
}

// string conversion:

public String toString()
{
	String ret = null;
	switch( ___value )
		{
		case _STANDARD:
			ret = new String("[OTSInterpositionStyle:_value=STANDARD]");
			break;
		case _PROXY:
			ret = new String("[OTSInterpositionStyle:_value=PROXY]");
			break;
		case _OPTIMIZED:
			ret = new String("[OTSInterpositionStyle:_value=OPTIMIZED]");
			break;
		default:
			// Reached only by IT_ENUM_MAX, since the constructor is private and only these four
			// instances exist.
			ret = new String("[OTSInterpositionStyle:_value=????]");
			break;
		}
	return ret;
}

// enum valueifier:

public int value()
{
	return ___value;
}

// instances:

public final static int _STANDARD = 0;
public final static OTSInterpositionStyle STANDARD
	= new OTSInterpositionStyle(_STANDARD);

public final static int _PROXY = 1;
public final static OTSInterpositionStyle PROXY
	= new OTSInterpositionStyle(_PROXY);

public final static int _OPTIMIZED = 2;
public final static OTSInterpositionStyle OPTIMIZED
	= new OTSInterpositionStyle(_OPTIMIZED);

/**
 * Sentinel holding Integer.MAX_VALUE; from_int returns it for any value outside 0 to 2, for
 * example from_int(5) or from_int(-1).
 */
public final static OTSInterpositionStyle IT_ENUM_MAX
	= new OTSInterpositionStyle(Integer.MAX_VALUE);

public static OTSInterpositionStyle from_int(int value)
{
	switch( value )
		{
		case 0:
			return OTSInterpositionStyle.STANDARD;
		case 1:
			return OTSInterpositionStyle.PROXY;
		case 2:
			return OTSInterpositionStyle.OPTIMIZED;
		default:
			return OTSInterpositionStyle.IT_ENUM_MAX;
		}
}

}
