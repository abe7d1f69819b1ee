/*
 * Streamable holder for an Observer reference passed as an out or inout argument; reading goes
 * through ObserverHelper.read, and therefore through narrow.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class ObserverHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_POAIMRAdmin.Observer value;
    public ObserverHolder() {}
    public ObserverHolder(com.gallerel.corba.IT_POAIMRAdmin.Observer initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = ObserverHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        ObserverHelper.write(_stream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ObserverHelper.type();
    }

}
