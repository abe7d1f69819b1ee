/*
 * Carries an EndpointProfile in a public value field as a Streamable holder; reading, writing and
 * the TypeCode all go through EndpointProfileHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class EndpointProfileHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public EndpointProfile value;

    public EndpointProfileHolder() {}

    public EndpointProfileHolder(EndpointProfile init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        // The helper's read throws MARSHAL, so value is not replaced.
        value = EndpointProfileHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        EndpointProfileHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointProfileHelper.type();
    }
}
