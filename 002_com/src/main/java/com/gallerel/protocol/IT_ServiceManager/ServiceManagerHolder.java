/*
 * Carries a ServiceManager reference as an out or inout parameter; _read, _write and _type all
 * delegate to ServiceManagerHelper, so streaming raises MARSHAL and the TypeCode is the helper's
 * cached one.
 */
package com.gallerel.protocol.IT_ServiceManager;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServiceManagerHolder implements Streamable
{
    public ServiceManager value;

    public ServiceManagerHolder() {
    }

    public ServiceManagerHolder(ServiceManager initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = ServiceManagerHelper.read(i);
    }

    public void _write(OutputStream o) {
        ServiceManagerHelper.write(o, value);
    }

    public TypeCode _type() {
        return ServiceManagerHelper.type();
    }
}
