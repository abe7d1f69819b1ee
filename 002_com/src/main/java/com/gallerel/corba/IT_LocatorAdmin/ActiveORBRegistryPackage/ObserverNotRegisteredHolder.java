/*
 * Streamable holder that lets ObserverNotRegistered be passed as an out or inout argument; _read
 * and _write go through ObserverNotRegisteredHelper using the public value field.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

public final class ObserverNotRegisteredHolder implements org.omg.CORBA.portable.Streamable {
    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder() {
    }

    public ObserverNotRegisteredHolder(ObserverNotRegistered value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $in) {
        value = ObserverNotRegisteredHelper.read($in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $out) {
        // value must be set first, because the helper reads its id field.
        ObserverNotRegisteredHelper.write($out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ObserverNotRegisteredHelper.type();
    }

}
