/*
 * Represents a four-state pending status as fixed shared instances, each pairing a public int code
 * with one object. from_int maps a code back to its instance, so objects reached through from_int
 * or clone are always those same instances and can be compared with ==.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

import org.omg.CORBA.portable.IDLEntity;

public class ServicePendingStatus
    implements IDLEntity
{
    public static final int _SERVICE_PENDING_RUN = 0;
    public static final ServicePendingStatus SERVICE_PENDING_RUN = new ServicePendingStatus(0);
    public static final int _SERVICE_PENDING_PAUSE = 1;
    public static final ServicePendingStatus SERVICE_PENDING_PAUSE = new ServicePendingStatus(1);
    public static final int _SERVICE_PENDING_RESUME = 2;
    public static final ServicePendingStatus SERVICE_PENDING_RESUME = new ServicePendingStatus(2);
    public static final int _SERVICE_PENDING_SHUTDOWN = 3;
    public static final ServicePendingStatus SERVICE_PENDING_SHUTDOWN = new ServicePendingStatus(3);
    /**
     * Sentinel for any code outside 0 to 3: from_int returns it for inputs such as 7 or -1, so
     * callers get a non-null value and must test for it themselves.
     */
    public static final ServicePendingStatus IT_ENUM_MAX = new ServicePendingStatus(2147483647);

    public Object clone()
    {
        // Returns the shared instance rather than a copy, so x.clone() == x for every constant,
        // including IT_ENUM_MAX.
        return from_int(intValue);
    }

    public static ServicePendingStatus from_int(int value)
    {
        switch(value)
        {
        default:
            return IT_ENUM_MAX;

        case 0:
            return SERVICE_PENDING_RUN;

        case 1:
            return SERVICE_PENDING_PAUSE;

        case 2:
            return SERVICE_PENDING_RESUME;

        case 3:
            return SERVICE_PENDING_SHUTDOWN;
        }
    }

    public int value()
    {
        return intValue;
    }

    private ServicePendingStatus(int value)
    {
        intValue = value;
    }

    private int intValue;
}
