package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Public value wrapper for IONACurrent used as an out or inout argument. All marshalling and type
 * code queries go through IONACurrentHelper.
 */
public final class IONACurrentHolder implements org.omg.CORBA.portable.Streamable {
    public IONACurrent value;

    public IONACurrentHolder() {}

    public IONACurrentHolder(final IONACurrent a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IONACurrentHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IONACurrentHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IONACurrentHelper.type(); }

}
