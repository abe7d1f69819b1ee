/*
 * Enum-style class for replica states: a fixed set of shared instances, each holding its ordinal,
 * with from_int mapping ordinals back to those same instances.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public class ReplicaStatus implements org.omg.CORBA.portable.IDLEntity
{
    public final static int _INACTIVE = 0;
    public final static ReplicaStatus INACTIVE = new ReplicaStatus(_INACTIVE);
    public final static int _ACTIVE = 1;
    public final static ReplicaStatus ACTIVE = new ReplicaStatus(_ACTIVE);
    public final static int _ACTIVATING = 2;
    public final static ReplicaStatus ACTIVATING = new ReplicaStatus(_ACTIVATING);
    public final static int _FAILED_ACTIVATION = 3;
    public final static ReplicaStatus FAILED_ACTIVATION = new ReplicaStatus(_FAILED_ACTIVATION);
    /**
     * from_int returns this for any unrecognised ordinal; its value is Integer.MAX_VALUE, so
     * from_int(7) yields this instance instead of throwing.
     */
    public final static ReplicaStatus IT_ENUM_MAX = new ReplicaStatus(Integer.MAX_VALUE);

    public static ReplicaStatus from_int(int _i)
    {
	switch(_i)
	{
	    case _INACTIVE:
		return INACTIVE;
	    case _ACTIVE:
		return ACTIVE;
	    case _ACTIVATING:
		return ACTIVATING;
	    case _FAILED_ACTIVATION:
		return FAILED_ACTIVATION;
	    default:
		return IT_ENUM_MAX;
	}
    }

    public int value()
    {
	return ___value;
    }

    private ReplicaStatus(int _i)
    {
	___value = _i;
    }

    private int ___value;

    public Object clone()
    {
	// Returns the shared constant instead of a new object, so comparison with == still works on
	// the result.
	return from_int(___value);
    }
}
