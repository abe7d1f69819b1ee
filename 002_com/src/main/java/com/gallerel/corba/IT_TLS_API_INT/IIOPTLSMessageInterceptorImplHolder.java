package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Carries an IIOPTLSMessageInterceptorImpl reference in a mutable value field for out and inout
 * use. Reading, writing and the type code are all delegated to
 * IIOPTLSMessageInterceptorImplHelper, so the holder adds no marshalling of its own.
 */
public final class IIOPTLSMessageInterceptorImplHolder implements org.omg.CORBA.portable.Streamable {
    public IIOPTLSMessageInterceptorImpl value;

    public IIOPTLSMessageInterceptorImplHolder() {}

    public IIOPTLSMessageInterceptorImplHolder(final IIOPTLSMessageInterceptorImpl a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IIOPTLSMessageInterceptorImplHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IIOPTLSMessageInterceptorImplHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IIOPTLSMessageInterceptorImplHelper.type(); }

}
