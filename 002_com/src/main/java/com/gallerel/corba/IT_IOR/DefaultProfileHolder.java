/*
 * Holds a DefaultProfile in a public value field so it can travel as a Streamable out or inout
 * parameter, with all stream and TypeCode work done by DefaultProfileHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class DefaultProfileHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public DefaultProfile value;

    public DefaultProfileHolder() {}

    public DefaultProfileHolder(DefaultProfile init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = DefaultProfileHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        // Writing through the helper throws MARSHAL whatever value holds.
        DefaultProfileHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DefaultProfileHelper.type();
    }
}
