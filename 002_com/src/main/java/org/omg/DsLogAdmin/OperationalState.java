/*
 * Java form of a two-state IDL enum. Each state is one shared instance behind a private
 * constructor, so callers may compare states with ==, and from_int maps an int back to that
 * instance.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class OperationalState implements IDLEntity
{
    public static final int _disabled = 0;
    public static final OperationalState disabled = new OperationalState(_disabled);
    public static final int _enabled = 1;
    public static final OperationalState enabled = new OperationalState(_enabled);
    public static final OperationalState IT_ENUM_MAX = new OperationalState(0x7fffffff);
    private int intValue;
    public static OperationalState from_int(int val)
    {
	switch (val)
	{
	case _disabled:
	    return disabled;
	case _enabled:
	    return enabled;
	}
	// Any other value, such as 5, yields IT_ENUM_MAX, whose value() is 2147483647.
	return IT_ENUM_MAX;
    }
    public int value()
    {
	return intValue;
    }
    private OperationalState(int value)
    {
	intValue = value;
    }
    public Object clone()
    {
	// Returns the shared instance for the same int, not a new object.
	return from_int(intValue);
    }
}
