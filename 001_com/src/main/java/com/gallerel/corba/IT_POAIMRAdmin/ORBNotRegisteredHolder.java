/*
 * Streamable holder for an ORBNotRegistered exception value; _read, _write and _type delegate to
 * ORBNotRegisteredHelper, so its wire form is the repository ID followed by the name string.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class ORBNotRegisteredHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered value;
    public ORBNotRegisteredHolder() {}
    public ORBNotRegisteredHolder(com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = ORBNotRegisteredHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        ORBNotRegisteredHelper.write(_stream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ORBNotRegisteredHelper.type();
    }

}
