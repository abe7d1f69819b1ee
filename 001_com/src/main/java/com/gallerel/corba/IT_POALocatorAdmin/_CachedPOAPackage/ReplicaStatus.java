package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Generated from IDL definition of enum "ReplicaStatus"
 */

public class ReplicaStatus
        implements IDLEntity
{
    /**
     * The int codes must match the positions in ReplicaStatusHelper's enum name list, since they
     * are sent as ulong ordinals.
     */
    public static final int _INACTIVE = 0;
    public static final ReplicaStatus INACTIVE = new ReplicaStatus(_INACTIVE);
    public static final int _ACTIVE = 1;
    public static final ReplicaStatus ACTIVE = new ReplicaStatus(_ACTIVE);
    public static final int _ACTIVATING = 2;
    public static final ReplicaStatus ACTIVATING = new ReplicaStatus(_ACTIVATING);
    public static final int _FAILED_ACTIVATION = 3;
    public static final ReplicaStatus FAILED_ACTIVATION = new ReplicaStatus(_FAILED_ACTIVATION);

    /**
     * This value is used to indicate that a ReplicaStatus
     * value is invalid. It can be checked for in a value's
     * <code>switch()</code> statement in order to complain
     * about an invalid value having been received.
     */
    public static final ReplicaStatus IT_ENUM_MAX = new ReplicaStatus(0x7fffffff);

    /**
     * Instances exist only as the constants above, so they can be compared with ==.
     */
    private        int __value;

    private ReplicaStatus (int value)
    {
        __value = value;
    } // ctor

    public int value ()
    {
        return __value;
    } // value

    /**
     * Returns the shared constant for this value, not a new copy.
     */
    public Object clone ()
    {
        return ReplicaStatus.from_int(__value);
    } // clone

    /**
     * Any code outside 0 to 3 is mapped to IT_ENUM_MAX instead of throwing; for example, a code of
     * 7 yields IT_ENUM_MAX, whose value is 0x7fffffff.
     */
    public static ReplicaStatus from_int (int value)
    {
        switch (value)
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
    } // from_int
}
