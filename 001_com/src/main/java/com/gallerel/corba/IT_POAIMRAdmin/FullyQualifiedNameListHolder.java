/*
 * Streamable holder for a FullyQualifiedNameList (String[][]) passed as an out or inout argument;
 * each of its methods forwards to FullyQualifiedNameListHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class FullyQualifiedNameListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public String[][] value;
    public FullyQualifiedNameListHolder() {}
    public FullyQualifiedNameListHolder(String[][] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = FullyQualifiedNameListHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        FullyQualifiedNameListHelper.write(_stream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return FullyQualifiedNameListHelper.type();
    }

}
