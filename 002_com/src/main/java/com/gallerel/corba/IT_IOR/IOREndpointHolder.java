/*
 * Keeps an IOREndpoint in a public value field for use as a Streamable holder, passing stream and
 * TypeCode work to IOREndpointHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class IOREndpointHolder
        implements org.omg.CORBA.portable.Streamable {
    
    public IOREndpoint value;

    public IOREndpointHolder() {}

    public IOREndpointHolder(IOREndpoint init) {
        value = init;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = IOREndpointHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        // The helper's write throws MARSHAL regardless of value.
        IOREndpointHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return IOREndpointHelper.type();
    }
}
