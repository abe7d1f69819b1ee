/*
 * Holds an EndpointState in a public value field as a Streamable out or inout parameter. _read and
 * _write move it as an unsigned long ordinal through EndpointStateHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class EndpointStateHolder
        implements org.omg.CORBA.portable.Streamable {
    public EndpointState value;

    public EndpointStateHolder() {}

    public EndpointStateHolder(EndpointState init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = EndpointStateHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        EndpointStateHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointStateHelper.type();
    }
}
