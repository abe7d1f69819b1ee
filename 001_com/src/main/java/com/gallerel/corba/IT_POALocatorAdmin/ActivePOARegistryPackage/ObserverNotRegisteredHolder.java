/*
 * Holds an ObserverNotRegistered so it can be passed as an out or inout parameter, delegating its
 * stream reads, writes and TypeCode to ObserverNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

public final class ObserverNotRegisteredHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder() {
        // value stays null until _read fills it or the caller assigns it.
        this(null);
    }

    public ObserverNotRegisteredHolder(ObserverNotRegistered initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ObserverNotRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ObserverNotRegisteredHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ObserverNotRegisteredHelper.type();
    }

}
