/*
 * Carries a DefaultComponent in the public value field as a Streamable, and hands streaming and
 * the TypeCode to DefaultComponentHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class DefaultComponentHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public DefaultComponent value;

    public DefaultComponentHolder() {}

    public DefaultComponentHolder(DefaultComponent init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        // The helper's read throws MARSHAL, so value is left as it was.
        value = DefaultComponentHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        DefaultComponentHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DefaultComponentHelper.type();
    }
}
