/*
 * Streamable holder for a FullyQualifiedName string array used as an out or inout argument; _read,
 * _write and _type delegate to FullyQualifiedNameHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class FullyQualifiedNameHolder
    implements org.omg.CORBA.portable.Streamable
{
    public String[] value;
    public FullyQualifiedNameHolder() {}
    public FullyQualifiedNameHolder(String[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = FullyQualifiedNameHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        FullyQualifiedNameHelper.write(_stream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return FullyQualifiedNameHelper.type();
    }

}
