/*
 * Holds a ServicePendingStatus in the public value field so that it can be passed as a CORBA out
 * or inout argument. _read, _write and _type all delegate to ServicePendingStatusHelper, so the
 * holder uses exactly the helper's wire format.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServicePendingStatusHolder
    implements Streamable
{

    /**
     * Leaves value null until _read or a caller sets it.
     */
    public ServicePendingStatusHolder()
    {
    }

    public ServicePendingStatusHolder(ServicePendingStatus initial)
    {
        value = initial;
    }

    public void _read(InputStream in)
    {
        value = ServicePendingStatusHelper.read(in);
    }

    public TypeCode _type()
    {
        return ServicePendingStatusHelper.type();
    }

    public void _write(OutputStream out)
    {
        ServicePendingStatusHelper.write(out, value);
    }

    public ServicePendingStatus value;
}
