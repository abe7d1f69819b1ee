/*
 * Models an IDL enum as a class with a fixed set of shared instances, one per status code 0 to 5
 * plus a sentinel. from_int turns a wire integer back into the matching instance and value returns
 * the code, so the same code always maps to the same object through from_int.
 */
package com.gallerel.corba.IT_Binding;

public class ServerLocateRequestStatus
    implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _LOCATE_IN_PROGRESS = 0;
    public static final ServerLocateRequestStatus LOCATE_IN_PROGRESS =
                        new ServerLocateRequestStatus(_LOCATE_IN_PROGRESS);
    public static final int _LOCATE_UNKNOWN_OBJECT = 1;
    public static final ServerLocateRequestStatus LOCATE_UNKNOWN_OBJECT =
                        new ServerLocateRequestStatus(_LOCATE_UNKNOWN_OBJECT);
    public static final int _LOCATE_OBJECT_HERE = 2;
    public static final ServerLocateRequestStatus LOCATE_OBJECT_HERE =
                        new ServerLocateRequestStatus(_LOCATE_OBJECT_HERE);
    public static final int _LOCATE_OBJECT_FORWARD = 3;
    public static final ServerLocateRequestStatus LOCATE_OBJECT_FORWARD =
                        new ServerLocateRequestStatus(_LOCATE_OBJECT_FORWARD);
    public static final int _LOCATE_OBJECT_FORWARD_PERM = 4;
    public static final ServerLocateRequestStatus LOCATE_OBJECT_FORWARD_PERM =
                        new ServerLocateRequestStatus(_LOCATE_OBJECT_FORWARD_PERM);
    public static final int _LOCATE_SYSTEM_EXCEPTION = 5;
    public static final ServerLocateRequestStatus LOCATE_SYSTEM_EXCEPTION =
                        new ServerLocateRequestStatus(_LOCATE_SYSTEM_EXCEPTION);
    /**
     * Sentinel returned for any code outside 0 to 5; its value is Integer.MAX_VALUE, so writing it
     * never produces one of the six real codes.
     */
    public static final ServerLocateRequestStatus IT_ENUM_MAX =
                        new ServerLocateRequestStatus(Integer.MAX_VALUE);

    public static ServerLocateRequestStatus from_int(int value)
    {
        // Example: from_int(3) returns LOCATE_OBJECT_FORWARD, while from_int(6) or from_int(-1)
        // fall to the default and return IT_ENUM_MAX.
        switch (value)
        {
            case _LOCATE_IN_PROGRESS:
                return LOCATE_IN_PROGRESS;
            case _LOCATE_UNKNOWN_OBJECT:
                return LOCATE_UNKNOWN_OBJECT;
            case _LOCATE_OBJECT_HERE:
                return LOCATE_OBJECT_HERE;
            case _LOCATE_OBJECT_FORWARD:
                return LOCATE_OBJECT_FORWARD;
            case _LOCATE_OBJECT_FORWARD_PERM:
                return LOCATE_OBJECT_FORWARD_PERM;
            case _LOCATE_SYSTEM_EXCEPTION:
                return LOCATE_SYSTEM_EXCEPTION;
            default:
                return IT_ENUM_MAX;
        }
    }

    public int value()
    {
        return ___value;
    }

    /**
     * Private, so the seven static constants are the only instances the constructor ever makes.
     */
    private ServerLocateRequestStatus(int value)
    {
        ___value = value;
    }

    public Object clone()
    {
        // Returns the shared instance for the same code rather than a new object, keeping identity
        // comparison with the constants valid.
        return from_int(___value);
    }

    private int ___value;
}
