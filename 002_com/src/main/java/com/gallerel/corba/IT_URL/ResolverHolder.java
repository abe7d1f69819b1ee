package com.gallerel.corba.IT_URL;

/**
 * Carries a Resolver in a public mutable field so it can be passed as an out or inout argument.
 * ResolverHelper does the reading, writing and type lookup.
 */
public final class ResolverHolder implements org.omg.CORBA.portable.Streamable {
    public Resolver value;

    public ResolverHolder() {
    }
    public ResolverHolder(Resolver initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        value = ResolverHelper.read(_in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        ResolverHelper.write(_out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return ResolverHelper.type();
    }
}
