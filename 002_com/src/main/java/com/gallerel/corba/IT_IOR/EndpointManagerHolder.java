/*
 * Holds an EndpointManager in a public value field for use as a Streamable out or inout parameter,
 * delegating to EndpointManagerHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class EndpointManagerHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public EndpointManager value;

    public EndpointManagerHolder() {}

    public EndpointManagerHolder(EndpointManager init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = EndpointManagerHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        EndpointManagerHelper.write(ostream, value);
    }

    /**
     * Returns the helper's TypeCode, which is built on first use.
     */
    public org.omg.CORBA.TypeCode _type() {
        return EndpointManagerHelper.type();
    }
}
