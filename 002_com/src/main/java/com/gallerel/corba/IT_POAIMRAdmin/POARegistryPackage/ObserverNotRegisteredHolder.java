/*
 * Holds an ObserverNotRegistered for out and inout parameters and implements Streamable by
 * delegating: _read stores a newly decoded exception in value, _write encodes value, and _type
 * returns ObserverNotRegisteredHelper.type().
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

public final class ObserverNotRegisteredHolder implements org.omg.CORBA.portable.Streamable {

    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder() {
    }

    public ObserverNotRegisteredHolder(ObserverNotRegistered that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ObserverNotRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ObserverNotRegisteredHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ObserverNotRegisteredHelper.type();
    }

}
