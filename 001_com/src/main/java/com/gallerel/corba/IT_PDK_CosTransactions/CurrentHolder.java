/*
 * Streamable holder that carries a Current value as an out or inout argument; _read, _write and
 * _type forward to CurrentHelper, so reading or writing through it raises MARSHAL just as the
 * helper does.
 */
package com.gallerel.corba.IT_PDK_CosTransactions;

public final class CurrentHolder
    implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_PDK_CosTransactions.Current value;
    public CurrentHolder() {}
    public CurrentHolder(com.gallerel.corba.IT_PDK_CosTransactions.Current initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = CurrentHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        CurrentHelper.write(_stream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return CurrentHelper.type();
    }

}
