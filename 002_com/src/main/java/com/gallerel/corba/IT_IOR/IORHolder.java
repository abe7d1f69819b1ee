/*
 * Wraps an IOR in a public value field as a Streamable holder, delegating reading, writing and the
 * TypeCode to IORHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class IORHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public IOR value;

    public IORHolder() {}

    public IORHolder(IOR init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = IORHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        IORHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return IORHelper.type();
    }
}
