/*
 * Streamable wrapper for passing ObserverNotRegistered as an out or inout value. Reading replaces
 * value with a freshly built exception, and writing needs value to be set.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObserverNotRegisteredHolder
implements Streamable {
    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder() {
    }

    public ObserverNotRegisteredHolder(ObserverNotRegistered observerNotRegistered) {
        this.value = observerNotRegistered;
    }

    @Override
    public void _read(InputStream inputStream) {
        this.value = ObserverNotRegisteredHelper.read(inputStream);
    }

    @Override
    public TypeCode _type() {
        return ObserverNotRegisteredHelper.type();
    }

    @Override
    public void _write(OutputStream outputStream) {
        ObserverNotRegisteredHelper.write(outputStream, this.value);
    }
}
