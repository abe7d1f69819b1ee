package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Wraps a Client_Session_Cache reference in a public value field for out and inout parameters.
 * _read, _write and _type go to Client_Session_CacheHelper, so the holder and the helper report
 * one type code.
 */
public final class Client_Session_CacheHolder implements org.omg.CORBA.portable.Streamable {
    public Client_Session_Cache value;

    public Client_Session_CacheHolder() {}

    public Client_Session_CacheHolder(final Client_Session_Cache a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = Client_Session_CacheHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        Client_Session_CacheHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return Client_Session_CacheHelper.type(); }

}
